/*
 * Creates SplashViewModel instances. get delegates to provideInstance, which constructs the view
 * model with a Repository from its provider and then sets the inherited AppHelpers field through
 * BaseViewModel_MembersInjector. create bundles the two providers, and newSplashViewModel uses
 * only the constructor.
 */
package com.fenrifen.hurriyetegazete.ui.splash;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public SplashViewModel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public SplashViewModel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static SplashViewModel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // The helpers field is assigned only after construction finishes, so the constructor itself
    // cannot depend on it.
    SplashViewModel instance = new SplashViewModel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static SplashViewModel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new SplashViewModel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * Field injection is skipped, leaving AppHelpers without the value provideInstance would assign.
   */
  public static SplashViewModel newSplashViewModel(Repository repo) {
    return new SplashViewModel(repo);
  }
}
