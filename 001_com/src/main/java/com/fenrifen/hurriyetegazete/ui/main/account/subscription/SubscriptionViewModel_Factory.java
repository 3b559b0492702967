/*
 * Produces SubscriptionViewModel instances for dependency injection. get() resolves the Repository
 * provider for the constructor, then passes the AppHelpers provider's value to
 * BaseViewModel_MembersInjector to fill the inherited field. No instance is cached, so every get()
 * call constructs a new view model.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public SubscriptionViewModel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static SubscriptionViewModel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // The object must exist before its base field can be injected, so the constructor call comes
    // first.
    SubscriptionViewModel instance = new SubscriptionViewModel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static SubscriptionViewModel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new SubscriptionViewModel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * Only the repository is supplied here. The AppHelpers injection done in provideInstance is not
   * applied.
   */
  public static SubscriptionViewModel newSubscriptionViewModel(Repository repo) {
    return new SubscriptionViewModel(repo);
  }
}
