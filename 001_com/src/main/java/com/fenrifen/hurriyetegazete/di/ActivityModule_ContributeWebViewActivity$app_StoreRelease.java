/*
 * Makes WebViewActivity injectable through dagger.android. It declares a child subcomponent for
 * the activity and binds that subcomponent's builder into the activity-injector map under the
 * WebViewActivity class key.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;

import com.fenrifen.hurriyetegazete.ui.common.WebViewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeWebViewActivity$app_StoreRelease.WebViewActivitySubcomponent.class)
public abstract class ActivityModule_ContributeWebViewActivity$app_StoreRelease {
  private ActivityModule_ContributeWebViewActivity$app_StoreRelease() {}

  @Binds
  @IntoMap
  @ActivityKey(WebViewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      WebViewActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    /**
     * The builder inherits seeding and building from AndroidInjector.Builder, so it holds the
     * WebViewActivity being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WebViewActivity> {}
  }
}
