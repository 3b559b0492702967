/*
 * Creates MainViewModel instances. The Repository is passed to the constructor, and the inherited
 * AppHelpers field is set afterwards through the base view model injector. get() and
 * provideInstance fetch from both providers each time, so every call produces a separate view
 * model.
 */
package com.fenrifen.hurriyetegazete.ui.main;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public MainViewModel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public MainViewModel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static MainViewModel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // The constructor needs the Repository, so it is fetched before the AppHelpers value that is
    // set on the finished object.
    MainViewModel instance = new MainViewModel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static MainViewModel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new MainViewModel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * Takes the Repository directly and runs only the constructor, so the AppHelpers field of the
   * result remains unset until something injects it.
   */
  public static MainViewModel newMainViewModel(
      com.fenrifen.hurriyetegazete.repository.Repository repo) {
    return new MainViewModel(repo);
  }
}
