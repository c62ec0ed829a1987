/*
 * Stateless static helpers: the link ones only join strings, and reload asks the given
 * interstitial for a new ad.
 */
package lib.common.util.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Builds store links and requests interstitials for the screens.
 */
public class AdRequester {

    /**
     * Plain concatenation, so a null prefix or id shows up as the text "null".
     */
    public static String linkWithId(String prefix, String id) {
        return prefix + id;
    }

    public static StringBuilder linkBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static void reload(InterstitialAd interstitialAd) {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
