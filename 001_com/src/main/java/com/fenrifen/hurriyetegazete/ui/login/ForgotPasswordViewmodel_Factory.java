/*
 * Builds ForgotPasswordViewmodel instances. get() delegates to provideInstance, which constructs
 * the object with a Repository taken from its provider and then sets an AppHelpers on it through
 * BaseViewModel_MembersInjector, so each returned instance has both.
 */
package com.fenrifen.hurriyetegazete.ui.login;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewmodel_Factory implements Factory<ForgotPasswordViewmodel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public ForgotPasswordViewmodel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public ForgotPasswordViewmodel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static ForgotPasswordViewmodel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // Construction runs before AppHelpers is injected, so the constructor must not depend on that
    // member when the object is built here.
    ForgotPasswordViewmodel instance = new ForgotPasswordViewmodel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static ForgotPasswordViewmodel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new ForgotPasswordViewmodel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * Builds without member injection; AppHelpers must be set separately, for example with
   * ForgotPasswordViewmodel_MembersInjector.
   */
  public static ForgotPasswordViewmodel newForgotPasswordViewmodel(Repository repo) {
    return new ForgotPasswordViewmodel(repo);
  }
}
