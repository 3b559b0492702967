/*
 * Makes DetailActivity injectable through dagger.android. It declares a child subcomponent for it
 * and binds that subcomponent's builder into the activity-injector map under the DetailActivity
 * class key.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.detail.DetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeDetailActivity$app_StoreRelease.DetailActivitySubcomponent.class)
public abstract class ActivityModule_ContributeDetailActivity$app_StoreRelease {
  private ActivityModule_ContributeDetailActivity$app_StoreRelease() {}

  /**
   * When a DetailActivity asks to be injected, the builder found under this key seeds that
   * instance and builds the subcomponent that fills its fields.
   */
  @Binds
  @IntoMap
  @ActivityKey(DetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      DetailActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DetailActivitySubcomponent extends AndroidInjector<DetailActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DetailActivity> {}
  }
}
