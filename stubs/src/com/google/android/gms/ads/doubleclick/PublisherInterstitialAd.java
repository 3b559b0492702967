// Stand-in for Google Mobile Ads in this build: an ad service with no ads, so every load ends in no fill.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    public PublisherInterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is ever there: the listener hears of the failed load on the main thread. */
    public void loadAd(PublisherAdRequest request) {
        AdListener listener = adListener;
        if (listener != null) mainHandler.post(() -> listener.onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NO_FILL));
    }

    /** Shows the loaded ad; none is ever loaded, so nothing is shown. */
    public void show() {
        Log.w("Ads", "The interstitial has not loaded.");
    }
}
