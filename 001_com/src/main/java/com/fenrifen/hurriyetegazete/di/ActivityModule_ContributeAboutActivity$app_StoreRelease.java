/*
 * Makes AboutActivity injectable through dagger.android. It declares a child subcomponent for the
 * activity and adds that subcomponent's builder to the activity-injector map under the
 * AboutActivity class key.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.main.account.AboutActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeAboutActivity$app_StoreRelease.AboutActivitySubcomponent.class)
public abstract class ActivityModule_ContributeAboutActivity$app_StoreRelease {
  private ActivityModule_ContributeAboutActivity$app_StoreRelease() {}

  /**
   * Only the map entry is contributed. A second binding for the AboutActivity key anywhere in the
   * graph would be rejected as a duplicate map key.
   */
  @Binds
  @IntoMap
  @ActivityKey(AboutActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AboutActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutActivity> {}
  }
}
