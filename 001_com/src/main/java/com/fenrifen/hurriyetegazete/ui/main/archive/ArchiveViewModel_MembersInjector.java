/*
 * Assigns the inherited AppHelpers member of an ArchiveViewModel after it has been built. It
 * relies on the base view model's injector because that class declares the field.
 */
package com.fenrifen.hurriyetegazete.ui.main.archive;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchiveViewModel_MembersInjector implements MembersInjector<ArchiveViewModel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public ArchiveViewModel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<ArchiveViewModel> create(Provider<AppHelpers> appHelpersProvider) {
    return new ArchiveViewModel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(ArchiveViewModel instance) {
    // The provider is queried per injection, so the value is not fixed when this injector is
    // created.
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
