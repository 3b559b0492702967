/*
 * Sets the one injectable member of an existing ForgotPasswordViewmodel. On each injectMembers
 * call it fetches an AppHelpers from the stored provider and hands it to
 * BaseViewModel_MembersInjector. The Repository supplied at construction is not touched here.
 */
package com.fenrifen.hurriyetegazete.ui.login;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordViewmodel_MembersInjector implements MembersInjector<ForgotPasswordViewmodel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public ForgotPasswordViewmodel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<ForgotPasswordViewmodel> create(
      Provider<AppHelpers> appHelpersProvider) {
    return new ForgotPasswordViewmodel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordViewmodel instance) {
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
