/*
 * Creates FeedBackViewmodel instances for the Dagger graph. The Repository is passed to the
 * constructor, and the AppHelpers field inherited from the base view model is then set through
 * BaseViewModel_MembersInjector. Both providers are resolved on every get(), so each call builds a
 * new view model.
 */
package com.fenrifen.hurriyetegazete.ui.main.account;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackViewmodel_Factory implements Factory<FeedBackViewmodel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public FeedBackViewmodel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public FeedBackViewmodel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static FeedBackViewmodel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // The constructor has to run first, because member injection can only target an instance that
    // already exists.
    FeedBackViewmodel instance = new FeedBackViewmodel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static FeedBackViewmodel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new FeedBackViewmodel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * This path skips the AppHelpers injection, so a caller using it must supply that dependency
   * separately.
   */
  public static FeedBackViewmodel newFeedBackViewmodel(Repository repo) {
    return new FeedBackViewmodel(repo);
  }
}
