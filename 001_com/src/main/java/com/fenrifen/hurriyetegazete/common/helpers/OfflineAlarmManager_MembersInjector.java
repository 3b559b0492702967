/*
 * Fills the repository and appHelpers fields of an OfflineAlarmManager that already exists, taking
 * one value from each provider. injectMembers asks both providers on every call and hands each
 * result to the matching static setter, which writes the field directly.
 */
package com.fenrifen.hurriyetegazete.common.helpers;

import com.fenrifen.hurriyetegazete.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineAlarmManager_MembersInjector
    implements MembersInjector<OfflineAlarmManager> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<AppHelpers> appHelpersProvider;

  public OfflineAlarmManager_MembersInjector(
      Provider<Repository> repositoryProvider, Provider<AppHelpers> appHelpersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<OfflineAlarmManager> create(
      Provider<Repository> repositoryProvider, Provider<AppHelpers> appHelpersProvider) {
    return new OfflineAlarmManager_MembersInjector(repositoryProvider, appHelpersProvider);
  }

  @Override
  public void injectMembers(OfflineAlarmManager instance) {
    // Repository is set before AppHelpers. Each injectMembers call asks the providers again, so
    // whether repeated calls get the same objects depends on how those providers are scoped.
    injectRepository(instance, repositoryProvider.get());
    injectAppHelpers(instance, appHelpersProvider.get());
  }

  public static void injectRepository(OfflineAlarmManager instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectAppHelpers(OfflineAlarmManager instance, AppHelpers appHelpers) {
    instance.appHelpers = appHelpers;
  }
}
