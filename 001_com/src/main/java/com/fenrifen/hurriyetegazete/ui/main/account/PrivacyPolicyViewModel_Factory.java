/*
 * Builds PrivacyPolicyViewModel objects in two steps. The Repository goes into the constructor,
 * then AppHelpers is written into the base view model field by BaseViewModel_MembersInjector. The
 * factory keeps only providers, so get() resolves both and returns a fresh instance on every call.
 */
package com.fenrifen.hurriyetegazete.ui.main.account;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPolicyViewModel_Factory implements Factory<PrivacyPolicyViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public PrivacyPolicyViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public PrivacyPolicyViewModel get() {
    return provideInstance(repositoryProvider, appHelpersProvider);
  }

  public static PrivacyPolicyViewModel provideInstance(Provider<Repository> repositoryProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // Construction comes before field injection because the member injector needs a live instance
    // to write into.
    PrivacyPolicyViewModel instance = new PrivacyPolicyViewModel(repositoryProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static PrivacyPolicyViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new PrivacyPolicyViewModel_Factory(repositoryProvider, appHelpersProvider);
  }

  /**
   * This skips the AppHelpers step that provideInstance performs, leaving that dependency to the
   * caller.
   */
  public static PrivacyPolicyViewModel newPrivacyPolicyViewModel(Repository repository) {
    return new PrivacyPolicyViewModel(repository);
  }
}
