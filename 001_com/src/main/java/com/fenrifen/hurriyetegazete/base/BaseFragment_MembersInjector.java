/*
 * Fills the AppHelpers, shared preferences and view model factory fields of a BaseFragment,
 * following the same pattern as BaseActivity_MembersInjector with the order reversed. One Provider
 * per field is kept at construction. injectMembers asks each for a value, helpers first and
 * factory last, and hands it to a static setter that assigns the field.
 */
package com.fenrifen.hurriyetegazete.base;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<AppHelpers> appHelpersProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Arguments come as helpers, preferences, factory, and create forwards them in that same
     * order.
     */
    public BaseFragment_MembersInjector(Provider<AppHelpers> appHelpers, Provider<SharedPreferences> sharedPreferences, Provider<ViewModelProvider.Factory> viewModelFactory) {
        this.appHelpersProvider = appHelpers;
        this.sharedPreferencesProvider = sharedPreferences;
        this.viewModelFactoryProvider = viewModelFactory;
    }

    public static MembersInjector<BaseFragment> create(Provider<AppHelpers> appHelpers, Provider<SharedPreferences> sharedPreferences, Provider<ViewModelProvider.Factory> viewModelFactory) {
        return new BaseFragment_MembersInjector(appHelpers, sharedPreferences, viewModelFactory);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(BaseFragment instance) {
        // A fresh get call on every provider happens each time injectMembers runs, so injecting an
        // existing fragment again overwrites all three fields.
        injectAppHelpers(instance, this.appHelpersProvider.get());
        injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectAppHelpers(BaseFragment instance, AppHelpers appHelpers) {
        instance.appHelpers = appHelpers;
    }

    public static void injectSharedPreferences(BaseFragment instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    /**
     * Assigns without any null check, so a null factory passed here is stored as is.
     */
    public static void injectViewModelFactory(BaseFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
