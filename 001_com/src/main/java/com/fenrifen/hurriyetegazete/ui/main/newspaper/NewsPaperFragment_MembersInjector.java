/*
 * Completes a NewsPaperFragment that has already been constructed by setting three fields it
 * inherits from its base fragment. The constructor and create only keep the providers.
 * injectMembers later asks each provider for a value and forwards it to
 * BaseFragment_MembersInjector's static setters. Because the lookup happens per injection rather
 * than once up front, a provider that returns new objects gives each fragment its own value.
 */
package com.fenrifen.hurriyetegazete.ui.main.newspaper;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.base.BaseFragment_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsPaperFragment_MembersInjector implements MembersInjector<NewsPaperFragment> {
  private final Provider<AppHelpers> appHelpersProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NewsPaperFragment_MembersInjector(Provider<AppHelpers> appHelpersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appHelpersProvider = appHelpersProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewsPaperFragment> create(Provider<AppHelpers> appHelpersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NewsPaperFragment_MembersInjector(appHelpersProvider, sharedPreferencesProvider, viewModelFactoryProvider);
  }

  /**
   * The setters run in a fixed order: app helpers, shared preferences, view model factory. If any
   * get() throws, the fields assigned before it stay set and the remaining ones are skipped.
   */
  @Override
  public void injectMembers(NewsPaperFragment instance) {
    BaseFragment_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    BaseFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
