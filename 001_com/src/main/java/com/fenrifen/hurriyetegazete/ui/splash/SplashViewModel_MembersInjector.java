/*
 * Gives an existing SplashViewModel its inherited AppHelpers value. On each injectMembers call it
 * pulls a value from the stored provider and passes it to BaseViewModel_MembersInjector.
 */
package com.fenrifen.hurriyetegazete.ui.splash;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashViewModel_MembersInjector implements MembersInjector<SplashViewModel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public SplashViewModel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<SplashViewModel> create(Provider<AppHelpers> appHelpersProvider) {
    return new SplashViewModel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(SplashViewModel instance) {
    // Each call repeats the provider lookup, so a second injection can replace the field with a
    // different object.
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
