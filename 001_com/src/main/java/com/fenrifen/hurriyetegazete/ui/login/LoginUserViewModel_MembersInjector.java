/*
 * Sets the one injectable member of a LoginUserViewModel that already exists. On each
 * injectMembers call it fetches an AppHelpers from the stored provider and passes it to
 * BaseViewModel_MembersInjector. The Repository given to the constructor is left untouched.
 */
package com.fenrifen.hurriyetegazete.ui.login;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginUserViewModel_MembersInjector implements MembersInjector<LoginUserViewModel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public LoginUserViewModel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<LoginUserViewModel> create(
      Provider<AppHelpers> appHelpersProvider) {
    return new LoginUserViewModel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(LoginUserViewModel instance) {
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
