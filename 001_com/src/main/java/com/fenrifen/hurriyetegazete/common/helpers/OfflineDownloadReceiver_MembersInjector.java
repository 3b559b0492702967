/*
 * Sets the appHelpers field of an OfflineDownloadReceiver that already exists, using a value from
 * the provider each time injectMembers runs.
 */
package com.fenrifen.hurriyetegazete.common.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineDownloadReceiver_MembersInjector
    implements MembersInjector<OfflineDownloadReceiver> {
  private final Provider<AppHelpers> appHelpersProvider;

  public OfflineDownloadReceiver_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<OfflineDownloadReceiver> create(
      Provider<AppHelpers> appHelpersProvider) {
    return new OfflineDownloadReceiver_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(OfflineDownloadReceiver instance) {
    injectAppHelpers(instance, appHelpersProvider.get());
  }

  /**
   * This is static so a caller that already holds an AppHelpers can assign it without a provider.
   * It writes the field directly and does not check for null.
   */
  public static void injectAppHelpers(OfflineDownloadReceiver instance, AppHelpers appHelpers) {
    instance.appHelpers = appHelpers;
  }
}
