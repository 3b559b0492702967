/*
 * Fills the three injectable members of a LoginFragment. injectMembers takes an AppHelpers, a
 * SharedPreferences and a view model factory from its providers, in that order, and passes each
 * one to the matching static helper of BaseFragment_MembersInjector. The same providers are reused
 * for every fragment this injector receives.
 */
package com.fenrifen.hurriyetegazete.ui.login;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.base.BaseFragment_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AppHelpers> appHelpersProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The parameters come in the order AppHelpers, SharedPreferences, view model factory, which is
   * the reverse of the order the activity injectors use.
   */
  public LoginFragment_MembersInjector(Provider<AppHelpers> appHelpersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appHelpersProvider = appHelpersProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<AppHelpers> appHelpersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LoginFragment_MembersInjector(appHelpersProvider, sharedPreferencesProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Every injected fragment triggers a fresh get() on each provider. If one of them throws, the
    // members after it stay unset.
    BaseFragment_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    BaseFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
