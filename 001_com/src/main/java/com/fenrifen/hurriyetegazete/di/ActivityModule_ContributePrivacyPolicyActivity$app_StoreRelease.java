/*
 * Makes PrivacyPolicyActivity injectable through dagger.android. It declares a child subcomponent
 * for the activity and adds that subcomponent's builder to the activity-injector map, keyed by the
 * PrivacyPolicyActivity class.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.main.account.PrivacyPolicyActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributePrivacyPolicyActivity$app_StoreRelease.PrivacyPolicyActivitySubcomponent.class)
public abstract class ActivityModule_ContributePrivacyPolicyActivity$app_StoreRelease {
  private ActivityModule_ContributePrivacyPolicyActivity$app_StoreRelease() {}

  /**
   * A fresh subcomponent is built from this builder for each PrivacyPolicyActivity instance that
   * is injected.
   */
  @Binds
  @IntoMap
  @ActivityKey(PrivacyPolicyActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PrivacyPolicyActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PrivacyPolicyActivitySubcomponent extends AndroidInjector<PrivacyPolicyActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PrivacyPolicyActivity> {}
  }
}
