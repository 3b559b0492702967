/*
 * Sets AppHelpers on a FeedBackViewmodel that already exists. It delegates to the base view
 * model's injector because the field is declared there, and this subclass has no injected members
 * of its own.
 */
package com.fenrifen.hurriyetegazete.ui.main.account;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackViewmodel_MembersInjector implements MembersInjector<FeedBackViewmodel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public FeedBackViewmodel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<FeedBackViewmodel> create(Provider<AppHelpers> appHelpersProvider) {
    return new FeedBackViewmodel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(FeedBackViewmodel instance) {
    // The provider is queried on every call, so injecting twice can assign a different AppHelpers
    // unless the provider caches.
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
