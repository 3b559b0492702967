/*
 * Fills the fields of an existing MainActivity from four providers. Three of the fields are
 * inherited and are set through the base activity injector's static setters. The Repository field
 * belongs to the activity itself and is written directly. The constructor and create only keep the
 * providers, and values are fetched in injectMembers with one get() per provider per call.
 */
package com.fenrifen.hurriyetegazete.ui.main;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.base.BaseActivity_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppHelpers> appHelpersProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Repository> repoProvider;

  /**
   * Parameter order (factory, preferences, helpers, repository) differs from the field declaration
   * order, and create forwards its arguments in this parameter order.
   */
  public MainActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppHelpers> appHelpersProvider, Provider<Repository> repoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appHelpersProvider = appHelpersProvider;
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppHelpers> appHelpersProvider, Provider<Repository> repoProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider, sharedPreferencesProvider, appHelpersProvider, repoProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    // The activity's own field is set last, after all three of the fields it inherits.
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Public and static so the Repository can be set without a provider. Because it assigns
   * instance.repo directly, that field must stay visible to this package for the code to compile.
   */
  public static void injectRepo(MainActivity instance,
      com.fenrifen.hurriyetegazete.repository.Repository repo) {
    instance.repo = repo;
  }
}
