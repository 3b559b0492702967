/*
 * Supplies an ArchiveFilterActivity with three base-activity dependencies: a
 * ViewModelProvider.Factory, SharedPreferences and AppHelpers. All three are routed through
 * BaseActivity_MembersInjector because the fields belong to the base class. The activity is
 * instantiated by the framework, so injection is a separate step applied to the existing object.
 * The constructor and create() just hold the providers until injectMembers resolves them.
 */
package com.fenrifen.hurriyetegazete.ui.main.archive;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.base.BaseActivity_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchiveFilterActivity_MembersInjector implements MembersInjector<ArchiveFilterActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public ArchiveFilterActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<ArchiveFilterActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new ArchiveFilterActivity_MembersInjector(viewModelFactoryProvider, sharedPreferencesProvider, appHelpersProvider);
  }

  @Override
  public void injectMembers(ArchiveFilterActivity instance) {
    // Values are fetched from the providers at this point, in this order. Base activity code
    // relying on them needs this call to have completed beforehand.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
