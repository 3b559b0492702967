/*
 * Makes DownloadOptionsActivity injectable through dagger.android. It declares a child
 * subcomponent for the activity and adds that subcomponent's builder to the activity-injector map,
 * keyed by the DownloadOptionsActivity class.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.main.account.DownloadOptionsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeDownloadOptionsActivity$app_StoreRelease.DownloadOptionsActivitySubcomponent.class)
public abstract class ActivityModule_ContributeDownloadOptionsActivity$app_StoreRelease {
  /**
   * The constructor is private because this class only holds binding declarations and is never
   * instantiated.
   */
  private ActivityModule_ContributeDownloadOptionsActivity$app_StoreRelease() {}

  @Binds
  @IntoMap
  @ActivityKey(DownloadOptionsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      DownloadOptionsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DownloadOptionsActivitySubcomponent extends AndroidInjector<DownloadOptionsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DownloadOptionsActivity> {}
  }
}
