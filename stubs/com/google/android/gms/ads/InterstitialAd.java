// Stand-in for Google Mobile Ads' InterstitialAd. No ad service is reached: loadAd loads nothing,
// isLoaded() stays false and no listener is called by the stand-in itself. Only a test may set
// loaded, to see what a screen does with a ready ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public final Context context;
    public String adUnitId;
    public AdListener adListener;
    public boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad; closing it is reported to the listener at once, and the ad is used up. */
    public void show() {
        if (loaded) {
            loaded = false;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
