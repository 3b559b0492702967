/*
 * Builds NewsViewModel instances. get delegates to the static provideInstance, which passes a
 * Repository from its provider to the constructor and then sets the AppHelpers field inherited
 * through BaseViewModel_MembersInjector. create wraps the two providers into a reusable factory,
 * and newNewsViewModel builds the view model from a repository alone.
 */
package com.fenrifen.hurriyetegazete.ui.main.news;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public NewsViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public NewsViewModel get() {
    return provideInstance(repositoryProvider, appHelpersProvider);
  }

  public static NewsViewModel provideInstance(Provider<Repository> repositoryProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // Constructor injection has to come first because the helpers field can only be assigned once
    // the object exists. Code running inside the constructor therefore cannot rely on the
    // AppHelpers value set on the next line.
    NewsViewModel instance = new NewsViewModel(repositoryProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static NewsViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new NewsViewModel_Factory(repositoryProvider, appHelpersProvider);
  }

  /**
   * Skips field injection, so the returned instance does not get the AppHelpers value that
   * provideInstance would assign.
   */
  public static NewsViewModel newNewsViewModel(Repository repository) {
    return new NewsViewModel(repository);
  }
}
