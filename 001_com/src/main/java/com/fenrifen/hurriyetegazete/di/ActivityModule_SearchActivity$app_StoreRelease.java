/*
 * Makes SearchActivity injectable through dagger.android. It declares a child subcomponent for the
 * activity and adds that subcomponent's builder to the activity-injector map, keyed by the
 * SearchActivity class.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.search.SearchActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_SearchActivity$app_StoreRelease.SearchActivitySubcomponent.class)
public abstract class ActivityModule_SearchActivity$app_StoreRelease {
  private ActivityModule_SearchActivity$app_StoreRelease() {}

  @Binds
  @IntoMap
  @ActivityKey(SearchActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SearchActivitySubcomponent.Builder builder);

  /**
   * The subcomponent adds no modules, so SearchActivity receives only bindings visible from the
   * parent component.
   */
  @Subcomponent
  public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchActivity> {}
  }
}
