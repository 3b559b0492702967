/*
 * Builds ArchiveViewModel objects for the injection graph. get() resolves the Repository provider
 * for the constructor, then the AppHelpers provider, whose value BaseViewModel_MembersInjector
 * stores in the inherited field. A new view model is created on every call.
 */
package com.fenrifen.hurriyetegazete.ui.main.archive;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArchiveViewModel_Factory implements Factory<ArchiveViewModel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public ArchiveViewModel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public ArchiveViewModel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static ArchiveViewModel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // Construction has to come first, because the AppHelpers injection writes into this instance.
    ArchiveViewModel instance = new ArchiveViewModel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static ArchiveViewModel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new ArchiveViewModel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * This returns a view model built from the repository alone. The caller is responsible for the
   * AppHelpers that provideInstance would inject.
   */
  public static ArchiveViewModel newArchiveViewModel(Repository repo) {
    return new ArchiveViewModel(repo);
  }
}
