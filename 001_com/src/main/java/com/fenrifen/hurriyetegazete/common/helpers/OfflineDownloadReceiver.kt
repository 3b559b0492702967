/*
 * Starts the offline download for the Newspaper carried in the broadcast's "newspaper" extra:
 * DeleteCachaTask is executed first, then an ImageWorkerTask for that newspaper.
 */
package com.fenrifen.hurriyetegazete.common.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenrifen.hurriyetegazete.model.response.Newspaper
import dagger.android.AndroidInjection
import javax.inject.Inject

class OfflineDownloadReceiver : BroadcastReceiver() {

    @Inject
    lateinit var appHelpers: AppHelpers

    override fun onReceive(context: Context?, intent: Intent?) {
        AndroidInjection.inject(this, context)

        // A broadcast without this extra is ignored, but a null intent throws at the !!.
        val newspaper = intent!!.getParcelableExtra<Newspaper>("newspaper")

        if (newspaper == null)
        {
            return
        }

        DeleteCachaTask(context!!).execute()

        //Resimleri arka planda indir
        ImageWorkerTask(newspaper, context,appHelpers).execute()
    }
}
