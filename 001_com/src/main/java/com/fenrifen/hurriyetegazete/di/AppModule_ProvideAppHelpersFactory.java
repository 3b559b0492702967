/*
 * Supplies AppHelpers by calling AppModule.provideAppHelpers with the Application from
 * appProvider. get, provideInstance and proxyProvideAppHelpers form a chain, each resolving one
 * more input. Nothing is cached here, so each get call runs the module method again.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Application;

import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppHelpersFactory implements Factory<AppHelpers> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideAppHelpersFactory(
      AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppHelpers get() {
    return provideInstance(module, appProvider);
  }

  public static AppHelpers provideInstance(
      AppModule module, Provider<Application> appProvider) {
    return proxyProvideAppHelpers(module, appProvider.get());
  }

  public static AppModule_ProvideAppHelpersFactory create(
      AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideAppHelpersFactory(module, appProvider);
  }

  /**
   * checkNotNull turns a null result from provideAppHelpers into a NullPointerException with the
   * message below, so injected classes never receive null.
   */
  public static AppHelpers proxyProvideAppHelpers(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideAppHelpers(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
