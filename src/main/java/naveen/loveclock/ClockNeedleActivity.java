/*
 * Offers six clock-hand styles; tapping one stores "needle1" through "needle6" under set_needle in
 * the "cube2settings" preferences and closes the screen. onCreate places a banner ad in the root
 * view group and configures an interstitial whose close handler starts MainActivityLWP or
 * MainActivityLock according to adAction, then requests another ad. The remaining buttons share a
 * store link through a chooser or open a store page, falling back from the market: scheme to the
 * web address.
 */
package naveen.loveclock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lib.common.util.ads.AdRequester;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.gesture.AdEventListener;

public class ClockNeedleActivity extends Activity {

    public AdView adView;
    /**
     * Full-screen ad; its listener retries after a failed load and reloads after each close.
     */
    public InterstitialAd interstitial = null;

    /**
     * Pending action read when the interstitial closes: 1 opens MainActivityLWP and 2 opens
     * MainActivityLock. It is reset to 123 afterwards so repeated closes launch nothing.
     */
    public int adAction = 0;
    /**
     * Set to 1 once the interstitial reports a loaded ad.
     */
    public int adLoaded;

    /**
     * Opens the store page for package appName through the market: scheme. When that startActivity
     * throws, it retries with the web address from AdRequester.linkWithId.
     */
    public void openStore(final String appName) {
        try {

            Uri uri = Uri.parse("market://details?id="
                    + appName);
            Intent goInMarket = new Intent(Intent.ACTION_VIEW,
                    uri);
            startActivity(goInMarket);
        } catch (Exception e) {
            Uri uri = Uri
                    .parse(AdRequester.linkWithId("https://play.google.com/store/apps/details?id=", appName));
            Intent goInMarket = new Intent(Intent.ACTION_VIEW,
                    uri);
            startActivity(goInMarket);

        }

    }

    /**
     * clock1 to clock6 differ only in the stored value. Each commits needleN synchronously before
     * finish closes the activity, so the value is saved by the time the previous screen resumes.
     */
    public void clock1(View v) {
        SharedPreferences preference = getSharedPreferences("cube2settings",
                MODE_PRIVATE);
        Editor editor = preference.edit();
        editor.putString("set_needle", "needle1");
        editor.commit();
        finish();
    }

    public void clock2(View v) {
        SharedPreferences preference = getSharedPreferences("cube2settings",
                MODE_PRIVATE);
        Editor editor = preference.edit();
        editor.putString("set_needle", "needle2");
        editor.commit();
        finish();

    }

    public void clock3(View v) {
        SharedPreferences preference = getSharedPreferences("cube2settings",
                MODE_PRIVATE);
        Editor editor = preference.edit();
        editor.putString("set_needle", "needle3");
        editor.commit();
        finish();

    }

    public void clock4(View v) {
        SharedPreferences preference = getSharedPreferences("cube2settings",
                MODE_PRIVATE);
        Editor editor = preference.edit();
        editor.putString("set_needle", "needle4");
        editor.commit();
        finish();
    }

    public void clock5(View v) {
        SharedPreferences preference = getSharedPreferences("cube2settings",
                MODE_PRIVATE);
        Editor editor = preference.edit();
        editor.putString("set_needle", "needle5");
        editor.commit();
        finish();
    }

    public void clock6(View v) {
        SharedPreferences preference = getSharedPreferences("cube2settings",
                MODE_PRIVATE);
        Editor editor = preference.edit();
        editor.putString("set_needle", "needle6");
        editor.commit();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.clockneedle);

        // adView
        adView = new AdView(this);
        adView.setAdUnitId(this.getResources().getString(R.string.ad_unit_idb));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdEventListener(this));

        LinearLayout layout = (LinearLayout) findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Appended as the last child of rootViewGroup, full width and as tall as the banner.
        layout.addView(adView, adParams);
        adView.loadAd(new AdRequest.Builder()
                .build());
        // fullView
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(this.getResources().getString(R.string.ad_unit_id));

        interstitial.setAdListener(new AdEventListener(this) {
            @Override
            public void onAdClosed() {
                if (ClockNeedleActivity.this.adAction == 1) {

                    startActivity(new Intent(ClockNeedleActivity.this,
                            MainActivityLWP.class));

                }
                if (ClockNeedleActivity.this.adAction == 2) {

                    startActivity(new Intent(ClockNeedleActivity.this,
                            MainActivityLock.class));

                }
                ClockNeedleActivity.this.adAction = 123;

                // Resets the code, then requests a new interstitial so the next show has an ad
                // ready.
                AdRequester.reload(interstitial);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Retries at once, so every failed load triggers another request.
                AdRequester.reload(interstitial);
            }

            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    adLoaded = 1;
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity. Every key returns false, so none is reported as handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
        }
        return false;
    }

    /**
     * Sends a share intent with subject "Ramadan Moon Clock" and a Play Store link for this
     * package, made by appending getPackageName to the builder from AdRequester.linkBuilder. The
     * chooser lists any app that accepts text/html.
     */
    public void shareit(View v) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/html");
        email.putExtra(Intent.EXTRA_SUBJECT, "Ramadan Moon Clock");
        email.putExtra(
                Intent.EXTRA_TEXT,
                AdRequester.linkBuilder("https://play.google.com/store/apps/details?id=")
                        .append(getPackageName()).toString());
        startActivity(Intent.createChooser(email, "Send Email"));

    }

    /**
     * Opens the store page of a fixed package through openStore, with the same web fallback.
     */
    public void world(View v) {

        openStore("com.wala.worldcup");

    }

}
