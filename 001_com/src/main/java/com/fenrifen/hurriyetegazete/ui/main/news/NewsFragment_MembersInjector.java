/*
 * Fills in the dependencies a NewsFragment inherits from its base fragment after the fragment
 * already exists. It stores three javax.inject providers, and injectMembers asks each one for a
 * value and passes it to the matching static setter of BaseFragment_MembersInjector. The values
 * are fetched only when injectMembers runs, not when this object is built, so each injection
 * receives whatever the providers return at that moment. Nothing here creates the fragment; the
 * caller supplies it.
 */
package com.fenrifen.hurriyetegazete.ui.main.news;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.base.BaseFragment_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<AppHelpers> appHelpersProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NewsFragment_MembersInjector(Provider<AppHelpers> appHelpersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appHelpersProvider = appHelpersProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<AppHelpers> appHelpersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NewsFragment_MembersInjector(appHelpersProvider, sharedPreferencesProvider, viewModelFactoryProvider);
  }

  /**
   * The order is app helpers, shared preferences, then the view model factory. Each get() runs
   * just before its setter, so a provider that throws leaves the fields set before it already
   * assigned and the later ones untouched.
   */
  @Override
  public void injectMembers(NewsFragment instance) {
    BaseFragment_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    BaseFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
