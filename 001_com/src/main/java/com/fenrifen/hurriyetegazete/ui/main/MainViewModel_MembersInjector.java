/*
 * Sets the inherited AppHelpers field on a MainViewModel that already exists, and fetches a value
 * from the provider on every injectMembers call.
 */
package com.fenrifen.hurriyetegazete.ui.main;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public MainViewModel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<MainViewModel> create(Provider<AppHelpers> appHelpersProvider) {
    return new MainViewModel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // The setter lives in the base view model injector, because the field is declared in the base
    // class.
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
