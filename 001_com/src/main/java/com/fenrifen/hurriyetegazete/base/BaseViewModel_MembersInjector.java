/*
 * Sets the single appHelpers field of a BaseViewModel. injectMembers takes a value from the stored
 * Provider and passes it to the static injectAppHelpers, which BaseViewModel_Factory also calls
 * directly after constructing a model.
 */
package com.fenrifen.hurriyetegazete.base;

import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
    private final Provider<AppHelpers> appHelpersProvider;

    public BaseViewModel_MembersInjector(Provider<AppHelpers> appHelpers) {
        this.appHelpersProvider = appHelpers;
    }

    public static MembersInjector<BaseViewModel> create(Provider<AppHelpers> appHelpers) {
        return new BaseViewModel_MembersInjector(appHelpers);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(BaseViewModel instance) {
        // The provider is asked anew on every call.
        injectAppHelpers(instance, this.appHelpersProvider.get());
    }

    public static void injectAppHelpers(BaseViewModel instance, AppHelpers appHelpers) {
        instance.appHelpers = appHelpers;
    }
}
