/*
 * Builds DownloadOptionsViewmodel instances. The constructor receives the Repository, and the
 * inherited AppHelpers field is then filled through the base view model injector. get() delegates
 * to provideInstance, which reads both providers on every call, so no instance is shared between
 * calls.
 */
package com.fenrifen.hurriyetegazete.ui.main.account;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadOptionsViewmodel_Factory implements Factory<DownloadOptionsViewmodel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public DownloadOptionsViewmodel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public DownloadOptionsViewmodel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static DownloadOptionsViewmodel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // Construction comes before field injection, because the setter needs an existing object to
    // write into.
    DownloadOptionsViewmodel instance = new DownloadOptionsViewmodel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static DownloadOptionsViewmodel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new DownloadOptionsViewmodel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * Builds with the constructor only, so the result has no AppHelpers until something injects that
   * field separately.
   */
  public static DownloadOptionsViewmodel newDownloadOptionsViewmodel(
      com.fenrifen.hurriyetegazete.repository.Repository repo) {
    return new DownloadOptionsViewmodel(repo);
  }
}
