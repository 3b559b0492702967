/*
 * Makes LoginActivity injectable through dagger.android. It declares a child subcomponent for the
 * activity and adds that subcomponent's builder to the activity-injector map, keyed by the
 * LoginActivity class.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.login.LoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeLoginActivity$app_StoreRelease.LoginActivitySubcomponent.class)
public abstract class ActivityModule_ContributeLoginActivity$app_StoreRelease {
  private ActivityModule_ContributeLoginActivity$app_StoreRelease() {}

  /**
   * The key must match the activity's class exactly. A lookup for any other activity class never
   * reaches this builder.
   */
  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
