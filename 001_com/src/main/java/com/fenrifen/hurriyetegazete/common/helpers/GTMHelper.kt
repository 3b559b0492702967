/*
 * Wraps Google Tag Manager. initializeGTM loads the container and stores the resulting holder in
 * ContainerHolderSingleton. logScreen and logEvent push maps onto the TagManager data layer, where
 * container tags listening for those event names act on them. The two logging methods get their
 * context from EGApp instead of taking one as a parameter.
 */
package com.fenrifen.hurriyetegazete.common.helpers

import com.google.android.gms.tagmanager.ContainerHolder
import com.google.android.gms.tagmanager.DataLayer
import com.google.android.gms.tagmanager.TagManager
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.EGApp
import java.util.concurrent.TimeUnit

class GTMHelper {

    companion object {

        fun initializeGTM(jalrefenApplication: EGApp) {


            TagManager.getInstance(jalrefenApplication).setVerboseLoggingEnabled(false)
            // Load the GTM container, with the default container in res/raw as fallback
            val pendingResult = TagManager.getInstance(jalrefenApplication)
                    .loadContainerPreferNonDefault(jalrefenApplication.getString(R.string.gtm_id),
                            R.raw.gtm_container)
            // The callback waits up to 10000 ms. The holder is stored even when the load failed,
            // then refreshed so that a network copy can later replace the bundled default.
            pendingResult.setResultCallback({ containerHolder: ContainerHolder ->
                ContainerHolderSingleton.setContainerHolder(containerHolder)
                if (!containerHolder.status.isSuccess) {
                    ContainerHolderSingleton.getContainerHolder().refresh()
                }
            }, 10000, TimeUnit.MILLISECONDS)
        }

        /**
         * Pushes an openScreen event carrying the given screen name.
         */
        fun logScreen(screenName:String){
            val dataLayer: DataLayer =  TagManager.getInstance(EGApp.getAppContext()).getDataLayer()
            val eventDataMap:Map<String, Any> = mapOf(
                    "event" to "openScreen",
                    "screenName" to screenName
            )
            dataLayer.push(eventDataMap)
        }

        /**
         * Pushes a gaEvent with category, action and label keys. Pushing the map is what fires any
         * tag triggered by that event name.
         */
        fun logEvent(category:String,action:String,label:String){
            val dataLayer: DataLayer =  TagManager.getInstance(EGApp.getAppContext()).getDataLayer()
            val eventDataMap:Map<String, Any> = mapOf(
                    "event" to "gaEvent",
                    "eventCategory" to category,
                    "eventAction" to action,
                    "eventLabel" to label
            )
            dataLayer.push(eventDataMap)
        }
    }
}
