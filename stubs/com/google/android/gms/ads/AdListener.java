/*
 * Stand-in for the Google Mobile Ads SDK, which is a service and is not rebuilt here. It never has
 * an ad. Callbacks for a listener of AdView and InterstitialAd; each does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
