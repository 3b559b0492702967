/*
 * Produces AccountViewModel instances. The Repository is supplied to the constructor, and the
 * inherited AppHelpers field is set right after through the base view model injector. get() calls
 * provideInstance, which reads both providers anew, so each request gives a fresh view model.
 */
package com.fenrifen.hurriyetegazete.ui.main.account;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public AccountViewModel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public AccountViewModel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static AccountViewModel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // The AppHelpers field is set only after construction, so code in the constructor cannot read
    // it.
    AccountViewModel instance = new AccountViewModel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static AccountViewModel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new AccountViewModel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * Builds with the Repository alone and skips AppHelpers, which leaves that field for the caller
   * to inject.
   */
  public static AccountViewModel newAccountViewModel(
      com.fenrifen.hurriyetegazete.repository.Repository repo) {
    return new AccountViewModel(repo);
  }
}
