/*
 * Writes the single injected member, the inherited AppHelpers, into a SubscriptionViewModel that
 * has already been constructed. It forwards the work to the base view model's injector, which owns
 * that field.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionViewModel_MembersInjector implements MembersInjector<SubscriptionViewModel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public SubscriptionViewModel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<SubscriptionViewModel> create(
      Provider<AppHelpers> appHelpersProvider) {
    return new SubscriptionViewModel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(SubscriptionViewModel instance) {
    // The provider is asked again on every injection, so an unscoped binding can hand over a
    // different AppHelpers each time.
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
