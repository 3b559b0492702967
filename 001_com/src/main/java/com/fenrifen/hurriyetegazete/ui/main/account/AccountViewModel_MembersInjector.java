/*
 * Sets the inherited AppHelpers field on an AccountViewModel that was built elsewhere, reading the
 * provider once per injectMembers call.
 */
package com.fenrifen.hurriyetegazete.ui.main.account;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountViewModel_MembersInjector implements MembersInjector<AccountViewModel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public AccountViewModel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<AccountViewModel> create(
      Provider<AppHelpers> appHelpersProvider) {
    return new AccountViewModel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(AccountViewModel instance) {
    // Delegates to the base view model injector's setter, since the field is declared in the base
    // class and not in this class.
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
