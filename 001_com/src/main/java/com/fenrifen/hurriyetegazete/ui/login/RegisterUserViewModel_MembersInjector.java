/*
 * Sets the AppHelpers field that RegisterUserViewModel inherits, on an instance that has already
 * been built, and reads the provider anew on each injectMembers call.
 */
package com.fenrifen.hurriyetegazete.ui.login;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterUserViewModel_MembersInjector implements MembersInjector<RegisterUserViewModel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public RegisterUserViewModel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<RegisterUserViewModel> create(
      Provider<AppHelpers> appHelpersProvider) {
    return new RegisterUserViewModel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(RegisterUserViewModel instance) {
    // Delegates to the base view model's setter, because the field is declared there rather than
    // in this class.
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
