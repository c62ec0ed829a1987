package app.gesture;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/**
 * The ad listener every screen gives its banner and interstitial; screens subclass it for the
 * events they act on.
 */
public class AdEventListener extends AdListener {

    public final Activity activity;

    public AdEventListener(Activity activity) {
        this.activity = activity;
    }
}
