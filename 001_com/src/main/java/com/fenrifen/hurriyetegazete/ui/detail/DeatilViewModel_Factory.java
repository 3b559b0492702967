/*
 * Builds DeatilViewModel instances. get() takes a Repository from its provider for the
 * constructor, then takes an AppHelpers that BaseViewModel_MembersInjector sets on the new object,
 * so every instance this factory returns already has both.
 */
package com.fenrifen.hurriyetegazete.ui.detail;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeatilViewModel_Factory implements Factory<DeatilViewModel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public DeatilViewModel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public DeatilViewModel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static DeatilViewModel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // The object is constructed first and AppHelpers is set afterward, so on this path the
    // constructor cannot rely on that member.
    DeatilViewModel instance = new DeatilViewModel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static DeatilViewModel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new DeatilViewModel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * This skips member injection, so the caller must set AppHelpers itself, for example through
   * DeatilViewModel_MembersInjector.
   */
  public static DeatilViewModel newDeatilViewModel(Repository repo) {
    return new DeatilViewModel(repo);
  }
}
