/*
 * Assigns the AppHelpers field that NewsPaperViewModel inherits. It keeps a single provider and,
 * on each injectMembers call, passes that provider's current value to
 * BaseViewModel_MembersInjector.
 */
package com.fenrifen.hurriyetegazete.ui.main.newspaper;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsPaperViewModel_MembersInjector implements MembersInjector<NewsPaperViewModel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public NewsPaperViewModel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<NewsPaperViewModel> create(Provider<AppHelpers> appHelpersProvider) {
    return new NewsPaperViewModel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(NewsPaperViewModel instance) {
    // A repeated call fetches from the provider again and overwrites the field, possibly with a
    // different object.
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
