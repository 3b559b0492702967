/*
 * Declares which activities can get member injection through Dagger's Android support. Each
 * abstract method makes Dagger generate a subcomponent and an injector factory for the activity
 * type it returns. AppComponent includes this module, so these factories join the injector map
 * that AndroidInjectionModule sets up.
 */
package com.fenrifen.hurriyetegazete.di

import com.fenrifen.hurriyetegazete.ui.common.WebViewActivity
import com.fenrifen.hurriyetegazete.ui.detail.DetailActivity
import com.fenrifen.hurriyetegazete.ui.login.LoginActivity
import com.fenrifen.hurriyetegazete.ui.main.MainActivity
import com.fenrifen.hurriyetegazete.ui.main.account.AboutActivity
import com.fenrifen.hurriyetegazete.ui.main.account.DownloadOptionsActivity
import com.fenrifen.hurriyetegazete.ui.main.account.FeedBackActivity
import com.fenrifen.hurriyetegazete.ui.main.account.PrivacyPolicyActivity
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity
import com.fenrifen.hurriyetegazete.ui.main.archive.ArchiveFilterActivity
import com.fenrifen.hurriyetegazete.ui.search.SearchActivity
import com.fenrifen.hurriyetegazete.ui.splash.SplashActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityModule {

    /**
     * Only the return type matters to Dagger; app code never calls these methods, and they need no
     * parameters or body.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeMainActivity(): MainActivity

    @ContributesAndroidInjector
    internal abstract fun contributeSplashActivity(): SplashActivity

    @ContributesAndroidInjector
    internal abstract fun contributeDetailActivity(): DetailActivity

    @ContributesAndroidInjector
    internal abstract fun contributeLoginActivity(): LoginActivity

    @ContributesAndroidInjector
    internal abstract fun contributeWebViewActivity(): WebViewActivity

    /**
     * An activity with no method here has no injector factory in the map, so a new activity with
     * injected fields needs its own method like these.
     */
    @ContributesAndroidInjector
    internal abstract fun searchActivity(): SearchActivity

    @ContributesAndroidInjector
    internal abstract fun contributeArchiveFilterActivity(): ArchiveFilterActivity


    @ContributesAndroidInjector
    internal abstract fun contributeDownloadOptionsActivity(): DownloadOptionsActivity

    @ContributesAndroidInjector
    internal abstract fun contributeSubscriptionActivity(): SubscriptionActivity

    @ContributesAndroidInjector
    internal abstract fun contributeFeedBackActivity(): FeedBackActivity

    @ContributesAndroidInjector
    internal abstract fun contributePrivacyPolicyActivity(): PrivacyPolicyActivity

    @ContributesAndroidInjector
    internal abstract fun contributeAboutActivity(): AboutActivity


}
