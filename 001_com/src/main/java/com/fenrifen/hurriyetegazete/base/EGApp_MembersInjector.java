/*
 * Fills five fields of an EGApp: three DispatchingAndroidInjector instances, for activities,
 * broadcast receivers and AndroidX fragments, plus shared preferences and AppHelpers. The
 * constructor or create stores one Provider per field. injectMembers pulls a value from each, in
 * constructor order, and passes it to the matching static setter, which assigns the field
 * directly.
 */
package com.fenrifen.hurriyetegazete.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class EGApp_MembersInjector implements MembersInjector<EGApp> {
    private final Provider<AppHelpers> appHelpersProvider;
    /**
     * The three injector providers share the DispatchingAndroidInjector type and differ only in
     * the type argument. That argument is what lets the compiler catch a provider passed to the
     * wrong parameter.
     */
    private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;
    private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Parameter order is activity injector, receiver injector, fragment injector, preferences,
     * helpers. create takes and forwards them in that same order.
     */
    public EGApp_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjector, Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjector, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector, Provider<SharedPreferences> sharedPreferences, Provider<AppHelpers> appHelpers) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjector;
        this.broadcastReceiverInjectorProvider = broadcastReceiverInjector;
        this.fragmentInjectorProvider = fragmentInjector;
        this.sharedPreferencesProvider = sharedPreferences;
        this.appHelpersProvider = appHelpers;
    }

    public static MembersInjector<EGApp> create(Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjector, Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjector, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector, Provider<SharedPreferences> sharedPreferences, Provider<AppHelpers> appHelpers) {
        return new EGApp_MembersInjector(dispatchingAndroidInjector, broadcastReceiverInjector, fragmentInjector, sharedPreferences, appHelpers);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(EGApp instance) {
        // The activity, receiver and fragment injectors are set before preferences and helpers.
        // Each setter only assigns a field, so the order only decides when each provider is asked
        // for its value.
        injectDispatchingAndroidInjector(instance, this.dispatchingAndroidInjectorProvider.get());
        injectBroadcastReceiverInjector(instance, this.broadcastReceiverInjectorProvider.get());
        injectFragmentInjector(instance, this.fragmentInjectorProvider.get());
        injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
        injectAppHelpers(instance, this.appHelpersProvider.get());
    }

    public static void injectDispatchingAndroidInjector(EGApp instance, DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectBroadcastReceiverInjector(EGApp instance, DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
        instance.broadcastReceiverInjector = broadcastReceiverInjector;
    }

    /**
     * The Fragment type here is the AndroidX class imported above, not the platform
     * android.app.Fragment.
     */
    public static void injectFragmentInjector(EGApp instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectSharedPreferences(EGApp instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    /**
     * Like the other setters, this writes the field with no null check and can be called without
     * an injector instance.
     */
    public static void injectAppHelpers(EGApp instance, AppHelpers appHelpers) {
        instance.appHelpers = appHelpers;
    }
}
