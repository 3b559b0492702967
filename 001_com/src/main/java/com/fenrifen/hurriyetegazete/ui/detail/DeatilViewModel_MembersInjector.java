/*
 * Completes a DeatilViewModel that already exists. On each injectMembers call it takes an
 * AppHelpers from the stored provider and hands it to BaseViewModel_MembersInjector. Only that one
 * member is set here, and the Repository given to the constructor is left as it is.
 */
package com.fenrifen.hurriyetegazete.ui.detail;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeatilViewModel_MembersInjector implements MembersInjector<DeatilViewModel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public DeatilViewModel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<DeatilViewModel> create(
      Provider<AppHelpers> appHelpersProvider) {
    return new DeatilViewModel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(DeatilViewModel instance) {
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
