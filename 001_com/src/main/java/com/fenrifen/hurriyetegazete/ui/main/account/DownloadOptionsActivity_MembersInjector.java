/*
 * Fills the three fields that an existing DownloadOptionsActivity inherits from its base activity:
 * the view model factory, the shared preferences and the app helpers. The constructor and create
 * only store the providers. injectMembers then fetches one value from each provider and passes it
 * to the base activity injector's static setters, in the order factory, preferences, helpers.
 */
package com.fenrifen.hurriyetegazete.ui.main.account;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.base.BaseActivity_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadOptionsActivity_MembersInjector implements MembersInjector<DownloadOptionsActivity> {
  private final Provider<AppHelpers> appHelpersProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The parameter order (factory, preferences, helpers) is the reverse of the field declarations,
   * and create forwards its arguments in this parameter order.
   */
  public DownloadOptionsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<DownloadOptionsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new DownloadOptionsActivity_MembersInjector(viewModelFactoryProvider, sharedPreferencesProvider, appHelpersProvider);
  }

  @Override
  public void injectMembers(DownloadOptionsActivity instance) {
    // Each provider is read once per call. The activity has no injectable field of its own, so
    // only the base setters run.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
