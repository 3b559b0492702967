/*
 * Makes FeedBackActivity injectable through dagger.android. It declares a child subcomponent for
 * the activity and binds that subcomponent's builder into the activity-injector map under the
 * FeedBackActivity class key.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.main.account.FeedBackActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeFeedBackActivity$app_StoreRelease.FeedBackActivitySubcomponent.class)
public abstract class ActivityModule_ContributeFeedBackActivity$app_StoreRelease {
  private ActivityModule_ContributeFeedBackActivity$app_StoreRelease() {}

  @Binds
  @IntoMap
  @ActivityKey(FeedBackActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FeedBackActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FeedBackActivitySubcomponent extends AndroidInjector<FeedBackActivity> {
    /**
     * The builder inherits seeding and building from AndroidInjector.Builder, so the bound
     * instance is the FeedBackActivity being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FeedBackActivity> {}
  }
}
