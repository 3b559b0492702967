/*
 * Makes SplashActivity injectable through dagger.android. It declares a child subcomponent for the
 * activity and binds that subcomponent's builder into the activity-injector map under the
 * SplashActivity class key.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.splash.SplashActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeSplashActivity$app_StoreRelease.SplashActivitySubcomponent.class)
public abstract class ActivityModule_ContributeSplashActivity$app_StoreRelease {
  /**
   * The constructor is private because the class only carries binding declarations and is never
   * created.
   */
  private ActivityModule_ContributeSplashActivity$app_StoreRelease() {}

  @Binds
  @IntoMap
  @ActivityKey(SplashActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
  }
}
