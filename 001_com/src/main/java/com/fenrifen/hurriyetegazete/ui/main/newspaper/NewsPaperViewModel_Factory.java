/*
 * Produces NewsPaperViewModel objects in two stages. The constructor receives a Repository, and
 * afterwards BaseViewModel_MembersInjector sets the inherited AppHelpers field. get and the static
 * provideInstance share that path; create only stores providers. newNewsPaperViewModel builds the
 * object with the constructor alone.
 */
package com.fenrifen.hurriyetegazete.ui.main.newspaper;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPaperViewModel_Factory implements Factory<NewsPaperViewModel> {
  private final Provider<Repository> repoProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public NewsPaperViewModel_Factory(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    this.repoProvider = repoProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  @Override
  public NewsPaperViewModel get() {
    return provideInstance(repoProvider, appHelpersProvider);
  }

  public static NewsPaperViewModel provideInstance(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    // The repository is fixed at construction, while the helpers value arrives only after the
    // constructor returns, so it is unavailable to any logic inside that constructor.
    NewsPaperViewModel instance = new NewsPaperViewModel(repoProvider.get());
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
    return instance;
  }

  public static NewsPaperViewModel_Factory create(Provider<Repository> repoProvider,
      Provider<AppHelpers> appHelpersProvider) {
    return new NewsPaperViewModel_Factory(repoProvider, appHelpersProvider);
  }

  /**
   * Returns an instance whose AppHelpers field has not been set by this method, unlike the result
   * of provideInstance.
   */
  public static NewsPaperViewModel newNewsPaperViewModel(Repository repo) {
    return new NewsPaperViewModel(repo);
  }
}
