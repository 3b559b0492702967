/*
 * Builds LoginUserViewModel instances. get() delegates to provideInstance, which constructs the
 * object with a Repository from its provider and then injects an AppHelpers through
 * BaseViewModel_MembersInjector, so each returned instance has both.
 */
package com.fenrifen.hurriyetegazete.ui.login;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUserViewModel_Factory implements Factory<LoginUserViewModel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public LoginUserViewModel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public LoginUserViewModel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static LoginUserViewModel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // The object exists before AppHelpers is injected, so on this path the constructor cannot use
    // that member.
    LoginUserViewModel instance = new LoginUserViewModel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static LoginUserViewModel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new LoginUserViewModel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * Member injection is skipped here, so AppHelpers has to be set separately, for example via
   * LoginUserViewModel_MembersInjector.
   */
  public static LoginUserViewModel newLoginUserViewModel(Repository repo) {
    return new LoginUserViewModel(repo);
  }
}
