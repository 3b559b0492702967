/*
 * Supplies EGazDao by passing the AppDb from dbProvider to AppModule.provideDao. get delegates to
 * provideInstance, which resolves the database first and then calls proxyProvideDao. No instance
 * is kept here, so each get call runs provideDao again.
 */
package com.fenrifen.hurriyetegazete.di;

import com.fenrifen.hurriyetegazete.db.AppDb;
import com.fenrifen.hurriyetegazete.db.EGazDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDaoFactory implements Factory<EGazDao> {
  private final AppModule module;

  private final Provider<AppDb> dbProvider;

  public AppModule_ProvideDaoFactory(AppModule module, Provider<AppDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EGazDao get() {
    return provideInstance(module, dbProvider);
  }

  public static EGazDao provideInstance(AppModule module, Provider<AppDb> dbProvider) {
    return proxyProvideDao(module, dbProvider.get());
  }

  public static AppModule_ProvideDaoFactory create(AppModule module, Provider<AppDb> dbProvider) {
    return new AppModule_ProvideDaoFactory(module, dbProvider);
  }

  /**
   * A null DAO from provideDao fails here with a NullPointerException, rather than reaching the
   * classes that depend on it.
   */
  public static EGazDao proxyProvideDao(AppModule instance, AppDb db) {
    return Preconditions.checkNotNull(
        instance.provideDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
