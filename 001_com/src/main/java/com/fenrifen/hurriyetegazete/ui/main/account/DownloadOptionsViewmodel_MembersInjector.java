/*
 * Sets the inherited AppHelpers field on a DownloadOptionsViewmodel that already exists, fetching
 * from the provider on each injectMembers call.
 */
package com.fenrifen.hurriyetegazete.ui.main.account;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadOptionsViewmodel_MembersInjector implements MembersInjector<DownloadOptionsViewmodel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public DownloadOptionsViewmodel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<DownloadOptionsViewmodel> create(
      Provider<AppHelpers> appHelpersProvider) {
    return new DownloadOptionsViewmodel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(DownloadOptionsViewmodel instance) {
    // Delegates to the base view model's setter, because the field is declared in the base class,
    // not in this one.
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
