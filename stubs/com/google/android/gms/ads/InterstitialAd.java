// Stand-in for Google Mobile Ads' InterstitialAd. No ad service is reached: loadAd loads nothing
// and isLoaded() stays false. Only a test may set loaded, to see what a screen does with a ready
// ad; only showing such an ad calls the listener, with onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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

    /**
     * Shows a loaded ad, which is used up. The user closes it later: the close reaches the listener
     * from the main thread's queue, after the caller has returned.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
            });
        }
    }
}
