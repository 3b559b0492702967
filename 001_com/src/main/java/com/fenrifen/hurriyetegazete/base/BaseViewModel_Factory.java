/*
 * Builds BaseViewModel instances. get delegates to provideInstance, which constructs the model
 * with a Repository from its provider and then sets appHelpers through
 * BaseViewModel_MembersInjector, so both dependencies are filled before the model is returned.
 */
package com.fenrifen.hurriyetegazete.base;

import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
    private final Provider<AppHelpers> appHelpersProvider;
    private final Provider<Repository> mRepositoryProvider;

    public BaseViewModel_Factory(Provider<Repository> mRepository, Provider<AppHelpers> appHelpers) {
        this.mRepositoryProvider = mRepository;
        this.appHelpersProvider = appHelpers;
    }

    @Override // javax.inject.Provider
    public BaseViewModel get() {
        return provideInstance(this.mRepositoryProvider, this.appHelpersProvider);
    }

    /**
     * Each call makes a new BaseViewModel and asks both providers for fresh values.
     */
    public static BaseViewModel provideInstance(Provider<Repository> mRepository, Provider<AppHelpers> appHelpers) {
        BaseViewModel instance = new BaseViewModel(mRepository.get());
        BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpers.get());
        return instance;
    }

    public static BaseViewModel_Factory create(Provider<Repository> mRepository, Provider<AppHelpers> appHelpers) {
        return new BaseViewModel_Factory(mRepository, appHelpers);
    }

    /**
     * Only passes the repository; appHelpers is left as the constructor sets it, since no injector
     * runs here.
     */
    public static BaseViewModel newBaseViewModel(Repository mRepository) {
        return new BaseViewModel(mRepository);
    }
}
