/*
 * Makes the BroadcastReceiver OfflineAlarmManager injectable through dagger.android. It declares a
 * child subcomponent for the receiver and puts that subcomponent's builder into the
 * receiver-injector map, keyed by the OfflineAlarmManager class.
 */
package com.fenrifen.hurriyetegazete.di;

import android.content.BroadcastReceiver;

import com.fenrifen.hurriyetegazete.common.helpers.OfflineAlarmManager;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.BroadcastReceiverKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BroadcastReceiverModule_ContributeOfflineAlarmManagerReceiver$app_StoreRelease.OfflineAlarmManagerSubcomponent.class)
public abstract class BroadcastReceiverModule_ContributeOfflineAlarmManagerReceiver$app_StoreRelease {
  private BroadcastReceiverModule_ContributeOfflineAlarmManagerReceiver$app_StoreRelease() {}

  /**
   * When the receiver is injected, the builder found under this key creates the subcomponent. That
   * subcomponent then sets the receiver's repository and appHelpers fields through
   * OfflineAlarmManager_MembersInjector.
   */
  @Binds
  @IntoMap
  @BroadcastReceiverKey(OfflineAlarmManager.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(
      OfflineAlarmManagerSubcomponent.Builder builder);

  @Subcomponent
  public interface OfflineAlarmManagerSubcomponent
      extends AndroidInjector<OfflineAlarmManager> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OfflineAlarmManager> {}
  }
}
