/*
 * Application class that sets up third-party SDKs when the process starts, then builds the Dagger
 * component and injects itself. From then on it hands out the activity, support-fragment and
 * broadcast-receiver injectors to dagger.android. Activity injection is driven from a lifecycle
 * callback instead of from each activity, so screens are injected as they are created. A static
 * reference captured at construction lets code without a Context obtain the application context.
 */
package com.fenrifen.hurriyetegazete.base

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.fenrifen.hurriyetegazete.JalrefenApplication
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.di.DaggerAppComponent
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

import com.android.billingclient.api.ProxyBillingActivity
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.facebook.FacebookActivity
import com.google.android.gms.ads.AdActivity

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class EGApp : JalrefenApplication(),
    HasActivityInjector,
    HasSupportFragmentInjector,
    HasBroadcastReceiverInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var appHelpers: AppHelpers

    @Inject
    lateinit
    var fragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit
    var broadcastReceiverInjector: DispatchingAndroidInjector<BroadcastReceiver>

    init {
        // Runs when the Application object is constructed, before onCreate, so getAppContext works
        // from then on; calling it before construction fails on the !!.
        Companion.instance = this;
    }

    companion object {
        private var instance: EGApp? = null
        fun getAppContext(): Context {
            return instance!!.applicationContext
        }

    }

    override fun onCreate() {
        super.onCreate()

        MultiDex.install(this);

        Purchases.debugLogsEnabled = true;
        Purchases.configure(
            PurchasesConfiguration.Builder(this, "goog_YOUR_REVENUECAT_API_KEY").build()
        )

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        GTMHelper.initializeGTM(this)


        // Populates every @Inject field of this class. It must come before the callbacks are
        // registered and before any call to the three injector getters, because those read the
        // lateinit fields.
        DaggerAppComponent.builder().application(this).build().inject(this)

        adjustSdk()
        // Activities are injected in onActivityCreated, before the Activity's own onCreate body.
        // The listed library activities have no Dagger bindings; neither have the older version's
        // screens, which maybeInject leaves uninjected instead of throwing.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Skip Dagger injection for library-provided activities
                if (activity !is ProxyBillingActivity &&
                    activity !is FacebookActivity &&
                    activity !is CustomTabMainActivity &&
                    activity !is CustomTabActivity &&
                    activity !is AdActivity) {
                    // maybeInject returns false instead of throwing when no injector factory is
                    // bound for the activity's class.
                    dispatchingAndroidInjector.maybeInject(activity)
                }
            }
        })

    }

    /**
     * Gives every ActivityLifecycleCallbacks method an empty body, so the anonymous subclass in
     * onCreate overrides only onActivityCreated.
     */
    abstract class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
    }

    fun adjustSdk() {
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN",
            "production"
        )

        // Adjust.onCreate applies the config built just above; it is reached from onCreate after
        // Dagger injection has finished.
        Adjust.onCreate(config)
    }


    /**
     * dagger.android's AndroidInjection looks up these Has*Injector methods on the Application to
     * inject activities, support fragments and broadcast receivers.
     */
    override fun activityInjector(): AndroidInjector<Activity> {
        return dispatchingAndroidInjector
    }


    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentInjector
    }

    /**
     * Receivers that call AndroidInjection.inject in onReceive get their injector from this
     * method.
     */
    override fun broadcastReceiverInjector(): AndroidInjector<BroadcastReceiver> {
        return broadcastReceiverInjector
    }

}
