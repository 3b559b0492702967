/*
 * Builds RegisterUserViewModel instances in two steps. The Repository goes in through the
 * constructor, and AppHelpers is then set through the base view model's injector. get() delegates
 * to provideInstance, which reads both providers on every call, so each get() returns a new view
 * model.
 */
package com.fenrifen.hurriyetegazete.ui.login;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterUserViewModel_Factory implements Factory<RegisterUserViewModel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public RegisterUserViewModel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public RegisterUserViewModel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static RegisterUserViewModel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // Constructor injection must come first, because the AppHelpers field can only be set on an
    // instance that already exists.
    RegisterUserViewModel instance = new RegisterUserViewModel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static RegisterUserViewModel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new RegisterUserViewModel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * Uses the constructor alone and leaves the inherited AppHelpers field unset, so a caller of
   * this method has to fill that field separately.
   */
  public static RegisterUserViewModel newRegisterUserViewModel(
      com.fenrifen.hurriyetegazete.repository.Repository repo) {
    return new RegisterUserViewModel(repo);
  }
}
