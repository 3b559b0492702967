/*
 * Supplies SharedPreferences by passing the Application from appProvider to
 * AppModule.providePreferences. get goes through provideInstance, which resolves the Application
 * and then calls proxyProvidePreferences. This factory holds no instance, so each get call invokes
 * the module method again, and sharing depends on the module or scoping.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvidePreferencesFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, appProvider);
  }

  public static SharedPreferences provideInstance(
      AppModule module, Provider<Application> appProvider) {
    return proxyProvidePreferences(module, appProvider.get());
  }

  public static AppModule_ProvidePreferencesFactory create(
      AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvidePreferencesFactory(module, appProvider);
  }

  /**
   * If providePreferences returns null, checkNotNull throws a NullPointerException with the
   * message below, so callers never see null preferences.
   */
  public static SharedPreferences proxyProvidePreferences(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.providePreferences(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
