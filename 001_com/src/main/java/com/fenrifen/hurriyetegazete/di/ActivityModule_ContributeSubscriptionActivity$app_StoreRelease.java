/*
 * Makes SubscriptionActivity injectable through dagger.android. It declares a child subcomponent
 * for the activity and puts that subcomponent's builder into the activity-injector map, keyed by
 * the SubscriptionActivity class.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeSubscriptionActivity$app_StoreRelease.SubscriptionActivitySubcomponent.class)
public abstract class ActivityModule_ContributeSubscriptionActivity$app_StoreRelease {
  private ActivityModule_ContributeSubscriptionActivity$app_StoreRelease() {}

  /**
   * Only this map entry links the builder to the key. A duplicate binding for SubscriptionActivity
   * elsewhere would be rejected as a clashing map key.
   */
  @Binds
  @IntoMap
  @ActivityKey(SubscriptionActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SubscriptionActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SubscriptionActivitySubcomponent extends AndroidInjector<SubscriptionActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SubscriptionActivity> {}
  }
}
