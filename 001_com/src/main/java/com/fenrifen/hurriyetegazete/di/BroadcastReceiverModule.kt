/*
 * Makes OfflineAlarmManager and OfflineDownloadReceiver injectable: for each receiver type, Dagger
 * generates a subcomponent, which AppComponent takes in through this module.
 */
package com.fenrifen.hurriyetegazete.di

import com.fenrifen.hurriyetegazete.common.helpers.OfflineAlarmManager
import com.fenrifen.hurriyetegazete.common.helpers.OfflineDownloadReceiver

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BroadcastReceiverModule {

    @ContributesAndroidInjector()
    internal abstract fun contributeOfflineAlarmManagerReceiver(): OfflineAlarmManager
    @ContributesAndroidInjector
    internal abstract fun contributeOfflineDownloadReceiver(): OfflineDownloadReceiver
}
