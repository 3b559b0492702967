/*
 * Fills the three inherited dependencies of a PrivacyPolicyActivity: the view-model factory,
 * SharedPreferences and AppHelpers. Each one is set through BaseActivity_MembersInjector, since
 * the fields live in the base activity. The Android framework constructs activities, so injection
 * happens after construction through injectMembers rather than through a constructor. create() and
 * the constructor only store the providers, and nothing is resolved until injectMembers runs.
 */
package com.fenrifen.hurriyetegazete.ui.main.account;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.base.BaseActivity_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyActivity_MembersInjector implements MembersInjector<PrivacyPolicyActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public PrivacyPolicyActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<PrivacyPolicyActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new PrivacyPolicyActivity_MembersInjector(viewModelFactoryProvider, sharedPreferencesProvider, appHelpersProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyActivity instance) {
    // Each provider is resolved at injection time. Base activity code that reads these fields has
    // to run after this method, or it will see them unassigned.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
