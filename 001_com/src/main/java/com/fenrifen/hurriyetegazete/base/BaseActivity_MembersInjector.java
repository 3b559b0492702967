/*
 * Fills the view model factory, shared preferences and AppHelpers fields of a BaseActivity. The
 * constructor or create keeps one Provider per field. injectMembers then asks each provider for a
 * value, in the order factory, preferences, helpers, and passes it to the matching static setter,
 * which assigns the field directly.
 */
package com.fenrifen.hurriyetegazete.base;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<AppHelpers> appHelpersProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Parameter order is factory, preferences, helpers, which is the reverse of
     * BaseFragment_MembersInjector. The differing generic types make a swapped argument a compile
     * error.
     */
    public BaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<SharedPreferences> sharedPreferences, Provider<AppHelpers> appHelpers) {
        this.viewModelFactoryProvider = viewModelFactory;
        this.sharedPreferencesProvider = sharedPreferences;
        this.appHelpersProvider = appHelpers;
    }

    public static MembersInjector<BaseActivity> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<SharedPreferences> sharedPreferences, Provider<AppHelpers> appHelpers) {
        return new BaseActivity_MembersInjector(viewModelFactory, sharedPreferences, appHelpers);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(BaseActivity instance) {
        // Every call to injectMembers asks all three providers again. Whether they hand back the
        // same object each time is up to the provider.
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
        injectAppHelpers(instance, this.appHelpersProvider.get());
    }

    /**
     * Static, so one field can be set without an injector instance. The value is stored with no
     * null check.
     */
    public static void injectViewModelFactory(BaseActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSharedPreferences(BaseActivity instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void injectAppHelpers(BaseActivity instance, AppHelpers appHelpers) {
        instance.appHelpers = appHelpers;
    }
}
