/*
 * Supplies AppDb by handing the Application from appProvider to AppModule.provideDb. get runs
 * provideInstance, which resolves the Application and then calls proxyProvideDb. Nothing is
 * stored, so each get call asks the module for a database again.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Application;

import com.fenrifen.hurriyetegazete.db.AppDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDbFactory implements Factory<AppDb> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideDbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDb get() {
    return provideInstance(module, appProvider);
  }

  public static AppDb provideInstance(AppModule module, Provider<Application> appProvider) {
    return proxyProvideDb(module, appProvider.get());
  }

  public static AppModule_ProvideDbFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideDbFactory(module, appProvider);
  }

  /**
   * A null database from provideDb is rejected with a NullPointerException that carries the
   * message below.
   */
  public static AppDb proxyProvideDb(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
