/*
 * Builds Repository instances for Dagger from four providers: a DAO, an ApiService,
 * SharedPreferences and AppHelpers. create wraps the providers once; each get call then asks every
 * provider for its current value and passes the results to the Repository constructor in a fixed
 * order. newRepository offers the same construction to callers that already hold the four
 * dependencies.
 */
package com.fenrifen.hurriyetegazete.repository;

import android.content.SharedPreferences;

import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.db.EGazDao;
import com.fenrifen.hurriyetegazete.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Repository_Factory implements Factory<Repository> {
    private final Provider<EGazDao> repoDaoProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<AppHelpers> appHelpersProvider;

    public Repository_Factory(Provider<EGazDao> repoDaoProvider, Provider<ApiService> apiServiceProvider,
            Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppHelpers> appHelpersProvider) {
        this.repoDaoProvider = repoDaoProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.appHelpersProvider = appHelpersProvider;
    }

    /**
     * Every call builds a new Repository; any sharing of one instance must come from whatever
     * wraps this factory.
     */
    @Override
    public Repository get() {
        return provideInstance(repoDaoProvider, apiServiceProvider, sharedPreferencesProvider, appHelpersProvider);
    }

    /**
     * Providers are read left to right with the DAO first, so a provider that throws stops
     * construction before any Repository exists.
     */
    public static Repository provideInstance(Provider<EGazDao> repoDaoProvider,
            Provider<ApiService> apiServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AppHelpers> appHelpersProvider) {
        return new Repository(repoDaoProvider.get(), apiServiceProvider.get(), sharedPreferencesProvider.get(), appHelpersProvider.get());
    }

    public static Repository_Factory create(Provider<EGazDao> repoDaoProvider,
            Provider<ApiService> apiServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AppHelpers> appHelpersProvider) {
        return new Repository_Factory(repoDaoProvider, apiServiceProvider, sharedPreferencesProvider, appHelpersProvider);
    }

    /**
     * Bypasses providers entirely and passes the arguments straight to the constructor, in the
     * same order provideInstance uses.
     */
    public static Repository newRepository(EGazDao repoDao, ApiService apiService,
            SharedPreferences sharedPreferences, AppHelpers appHelpers) {
        return new Repository(repoDao, apiService, sharedPreferences, appHelpers);
    }
}
