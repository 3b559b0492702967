/*
 * Sets the inherited AppHelpers field on an existing NewsViewModel. It takes a value from the
 * stored provider and hands it to BaseViewModel_MembersInjector; create and the constructor only
 * keep that provider for later calls.
 */
package com.fenrifen.hurriyetegazete.ui.main.news;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsViewModel_MembersInjector implements MembersInjector<NewsViewModel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public NewsViewModel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<NewsViewModel> create(Provider<AppHelpers> appHelpersProvider) {
    return new NewsViewModel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(NewsViewModel instance) {
    // The provider is asked again on every call, so injecting the same instance twice may assign a
    // different object.
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
