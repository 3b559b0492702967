/*
 * Shows the wrapped interstitial as soon as it finishes loading, calling the base callback first.
 */
package com.fenrifen.hurriyetegazete.ui.detail

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd

class DetailActivityOnCreateClosure internal constructor(private val ad: PublisherInterstitialAd) : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        ad.show()
    }
}
