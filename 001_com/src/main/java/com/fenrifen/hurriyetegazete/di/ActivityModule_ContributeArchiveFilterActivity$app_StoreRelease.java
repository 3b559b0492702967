/*
 * Makes ArchiveFilterActivity injectable through dagger.android. It declares a child subcomponent
 * for the activity and puts that subcomponent's builder into the activity-injector map, keyed by
 * the ArchiveFilterActivity class.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.main.archive.ArchiveFilterActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeArchiveFilterActivity$app_StoreRelease.ArchiveFilterActivitySubcomponent.class)
public abstract class ActivityModule_ContributeArchiveFilterActivity$app_StoreRelease {
  private ActivityModule_ContributeArchiveFilterActivity$app_StoreRelease() {}

  @Binds
  @IntoMap
  @ActivityKey(ArchiveFilterActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ArchiveFilterActivitySubcomponent.Builder builder);

  /**
   * The subcomponent lists no modules of its own, so ArchiveFilterActivity is filled only from
   * bindings visible in the parent component.
   */
  @Subcomponent
  public interface ArchiveFilterActivitySubcomponent extends AndroidInjector<ArchiveFilterActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ArchiveFilterActivity> {}
  }
}
