/*
 * Logs each ad lifecycle callback under the "ADS STATUS" tag and shows the activity's interstitial
 * once loading finishes. Every override calls the base AdListener method before logging.
 */
package com.fenrifen.hurriyetegazete.ui.detail

import android.util.Log
import com.google.android.gms.ads.AdListener

class DetailActivityOnCreateOnPageSelectedClosure internal constructor(private val activity: DetailActivity) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        Log.d("ADS STATUS", "onAdClicked")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Log.d("ADS STATUS", "onAdClosed")
    }

    /**
     * The integer error code is only logged, so a failed load shows nothing and is not retried
     * here.
     */
    override fun onAdFailedToLoad(p0: Int) {
        super.onAdFailedToLoad(p0)
        Log.d("ADS STATUS", "onAdFailedToLoad : $p0")

    }

    override fun onAdImpression() {
        super.onAdImpression()
        Log.d("ADS STATUS", "onAdImpression")

    }

    override fun onAdLeftApplication() {
        super.onAdLeftApplication()
        Log.d("ADS STATUS", "onAdLeftApplication")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("ADS STATUS", "onAdLoaded")
        // Looks up the ad through the activity at callback time instead of keeping its own
        // reference.
        activity.mPublisherInterstitialAd.show()
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Log.d("ADS STATUS", "onAdOpened")

    }
}
