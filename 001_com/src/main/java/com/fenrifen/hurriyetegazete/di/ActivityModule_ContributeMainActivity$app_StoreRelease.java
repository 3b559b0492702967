/*
 * Makes MainActivity injectable through dagger.android. It declares a child subcomponent for it
 * and binds that subcomponent's builder into the activity-injector map under the MainActivity
 * class key.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeMainActivity$app_StoreRelease.MainActivitySubcomponent.class)
public abstract class ActivityModule_ContributeMainActivity$app_StoreRelease {
  private ActivityModule_ContributeMainActivity$app_StoreRelease() {}

  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  /**
   * The subcomponent has no modules, so everything MainActivity needs must be bound in the parent
   * component.
   */
  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
