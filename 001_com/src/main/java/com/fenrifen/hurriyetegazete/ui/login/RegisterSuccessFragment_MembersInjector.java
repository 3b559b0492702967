/*
 * Fills the fields that a RegisterSuccessFragment inherits from its base fragment once the
 * fragment already exists. The constructor and create only store the three providers, and no value
 * is fetched until injectMembers runs. Then each provider is asked once and its value goes to the
 * matching static setter of the base fragment injector.
 */
package com.fenrifen.hurriyetegazete.ui.login;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.base.BaseFragment_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterSuccessFragment_MembersInjector implements MembersInjector<RegisterSuccessFragment> {
  private final Provider<AppHelpers> appHelpersProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Parameter order matches the field order (AppHelpers, SharedPreferences,
   * ViewModelProvider.Factory), and create forwards its arguments in that same order.
   */
  public RegisterSuccessFragment_MembersInjector(Provider<AppHelpers> appHelpersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appHelpersProvider = appHelpersProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegisterSuccessFragment> create(
      Provider<AppHelpers> appHelpersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegisterSuccessFragment_MembersInjector(appHelpersProvider, sharedPreferencesProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegisterSuccessFragment instance) {
    // Every setter called here belongs to the base fragment, so the fragment has no field of its
    // own to fill. Each get() runs once per call, so an unscoped provider may hand over a new
    // object on each injection.
    BaseFragment_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    BaseFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
