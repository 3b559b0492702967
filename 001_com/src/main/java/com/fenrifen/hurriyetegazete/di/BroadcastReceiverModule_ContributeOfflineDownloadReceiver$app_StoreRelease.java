/*
 * Makes the BroadcastReceiver OfflineDownloadReceiver injectable through dagger.android. It
 * declares a child subcomponent for the receiver and adds that subcomponent's builder to the
 * receiver-injector map under the OfflineDownloadReceiver class key.
 */
package com.fenrifen.hurriyetegazete.di;

import android.content.BroadcastReceiver;

import com.fenrifen.hurriyetegazete.common.helpers.OfflineDownloadReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.BroadcastReceiverKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BroadcastReceiverModule_ContributeOfflineDownloadReceiver$app_StoreRelease.OfflineDownloadReceiverSubcomponent.class)
public abstract class BroadcastReceiverModule_ContributeOfflineDownloadReceiver$app_StoreRelease {
  private BroadcastReceiverModule_ContributeOfflineDownloadReceiver$app_StoreRelease() {}

  /**
   * When the receiver is injected, the builder under this key creates the subcomponent. That
   * subcomponent sets the receiver's appHelpers field through
   * OfflineDownloadReceiver_MembersInjector, so AppHelpers must be bound in the parent component.
   */
  @Binds
  @IntoMap
  @BroadcastReceiverKey(OfflineDownloadReceiver.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(
      OfflineDownloadReceiverSubcomponent.Builder builder);

  @Subcomponent
  public interface OfflineDownloadReceiverSubcomponent
      extends AndroidInjector<OfflineDownloadReceiver> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OfflineDownloadReceiver> {}
  }
}
