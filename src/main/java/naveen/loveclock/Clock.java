/*
 * Lets the user page through twenty clock faces over a saved background, stores the chosen face
 * and background in the "cube2settings" preferences, and then opens either a lock screen activity
 * or the live wallpaper picker. onCreate restores the background from "set_background", shows face
 * c1, and prepares a banner ad and an interstitial ad. The lock and setwall buttons write the
 * choice first. If the interstitial is loaded, they show it and record a pending action code in
 * adAction, and the interstitial's onAdClosed reads that code to finish the navigation. Without a
 * loaded ad, the same navigation starts at once.
 */
package naveen.loveclock;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import lib.common.util.ads.AdRequester;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.gesture.AdEventListener;

public class Clock extends Activity {

    /**
     * Banner ad created in onCreate and appended to the root view group.
     */
    public AdView adView;
    /**
     * Full-screen ad, null until onCreate runs; lock and setwall call it inside try blocks, so a
     * NullPointerException there is caught and the tap does nothing further.
     */
    public InterstitialAd interstitial = null;
    /**
     * Pending action for when the interstitial closes: 1 opens ShutterActivity, 2 opens
     * MainActivityLock, 3 opens the live wallpaper picker. onAdClosed then sets it to 123, which
     * matches none of these, so a later close launches nothing.
     */
    public int adAction = 0;
    /**
     * When nonzero, lock and setwall do not call show on a loaded interstitial, yet they still
     * record adAction.
     */
    public int adShownFlag = 0;
    /**
     * Set to 1 by the interstitial listener once isLoaded reports an ad.
     */
    public int adLoaded;
    public LinearLayout bgLayout;
    public FrameLayout fgLayout;
    /**
     * Inserted into the "Set ... Clock" toast shown when the general live wallpaper chooser opens
     * on older Android versions.
     */
    public String themeName = "Islamic";
    /**
     * Preference value of the current background; onCreate reads it and setwall writes it back.
     */
    public String bgKey = "bg31";

    // Index of the currently selected clock.
    public int clockIndex = 0;

    /**
     * Builds a click listener that, for the view imageview1, writes is=false and cam="1" into the
     * "cam" preferences; any other view id falls through the switch and does nothing.
     */
    public Clock() {
        View.OnClickListener listener = new View.OnClickListener() {

            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.imageview1:
                    SharedPreferences preferences = getSharedPreferences("cam",
                            MODE_PRIVATE);
                    Editor editor = preferences.edit();
                    editor.putBoolean("is", false);
                    editor.putString("cam", "1");
                    editor.commit();
                    break;
                }

            }

        };
    }

    /**
     * Opens this app's store page through a market: URI. If that startActivity throws, for example
     * with ActivityNotFoundException when no app handles the scheme, it retries with a web address
     * built by AdRequester.linkWithId from the Play Store prefix and the package name.
     */
    public void left(View v) {

        final String packageName = getPackageName();
        try {

            Uri uri = Uri.parse("market://details?id="
                    + packageName);
            Intent goInMarket = new Intent(Intent.ACTION_VIEW,
                    uri);
            startActivity(goInMarket);

        } catch (Exception e) {

            Uri uri = Uri
                    .parse(AdRequester.linkWithId(
                            "https://play.google.com/store/apps/details?id=", packageName));
            Intent goInMarket = new Intent(Intent.ACTION_VIEW,
                    uri);
            startActivity(goInMarket);
        }

    }

    /**
     * Saves the current face as set_clock, then goes to ShutterActivity, either at once or after a
     * loaded interstitial closes via adAction 1. The value is "clock3" followed by clockIndex + 1,
     * so index 0 gives "clock31" and index 12 gives "clock313". Any exception in the ad or launch
     * step is ignored.
     */
    public void lock(View v) {
        SharedPreferences preference = getSharedPreferences("cube2settings", MODE_PRIVATE);
        Editor editor = preference.edit();
        editor.putString("set_clock", "clock3" + (1 + clockIndex));
        editor.commit();
        try {
            if (interstitial.isLoaded()) {
                if(adShownFlag == 0) interstitial.show();
                // Recorded whether or not show was called, so ShutterActivity opens from
                // onAdClosed instead of from the else branch.
                adAction = 1;

            } else {
                Intent i = new Intent(Clock.this, ShutterActivity.class);
                startActivity(i);

            }
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sun);

        // The background layer shows the saved wallpaper image, and the foreground layer holds the
        // clock face that right cycles through.
        this.bgLayout = (LinearLayout) findViewById(R.id.yearbg);
        this.fgLayout = (FrameLayout) findViewById(R.id.yearfg);

        // adView
        adView = new AdView(this);
        // The banner uses the ad_unit_idb string, and the interstitial below uses ad_unit_id.
        adView.setAdUnitId(this.getResources().getString(R.string.ad_unit_idb));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdEventListener(this));


        LinearLayout layout = (LinearLayout) findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Appended as the last child of rootViewGroup, full width and as tall as the banner
        // content.
        layout.addView(adView, adParams);
        adView.loadAd(new AdRequest.Builder()
                .build());
        // fullView
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(this.getResources().getString(R.string.ad_unit_id));

        // Starts the first interstitial request; lock and setwall only show it after isLoaded
        // turns true.
        AdRequester.reload(interstitial);

        interstitial.setAdListener(new AdEventListener(this) {
            @Override
            public void onAdClosed() {
                // Dispatch on the code stored by lock or setwall before show; the three checks are
                // exclusive because adAction holds a single value.
                if (Clock.this.adAction == 1) {

                    startActivity(new Intent(Clock.this,
                            ShutterActivity.class));

                }
                if (Clock.this.adAction == 2) {

                    startActivity(new Intent(Clock.this,
                            MainActivityLock.class));

                }
                if (Clock.this.adAction == 3) {
                    Intent wallpaper = new Intent();
                    try {

                        // Android 4.1 and later can open the preview for one named live wallpaper
                        // component; earlier versions only have the general chooser.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            wallpaper
                                    .setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            wallpaper
                                    .putExtra(
                                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                            new ComponentName(Backs.class
                                                    .getPackage().getName(),
                                                    HuntWallpaper.class
                                                            .getCanonicalName()));
                            // Request code 0 is passed to startActivityForResult; any result
                            // arrives through onActivityResult.
                            startActivityForResult(wallpaper, 0);
                            wallpaper
                                    .setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        } else {
                            try {
                                wallpaper = new Intent();
                                wallpaper
                                        .setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                                // The chooser lists every installed live wallpaper, so the toast
                                // tells the user which theme to pick.
                                startActivity(wallpaper);
                                Toast.makeText(getApplicationContext(),
                                        "Set " + themeName + " Clock",
                                        Toast.LENGTH_SHORT).show();
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    } catch (Exception e) {
                        // Without the preview for this wallpaper, the general chooser opens.
                        try {
                            startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
                        } catch (ActivityNotFoundException notFound) {
                        }
                    }

                }
                // Resets the code so a later close does not repeat the navigation, then requests a
                // fresh ad for the next tap.
                Clock.this.adAction = 123;
                AdRequester.reload(interstitial);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Retries at once after a failed load, so every failure leads to another request.
                AdRequester.reload(interstitial);
            }

            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    // Checked again because the callback only updates the flag when isLoaded
                    // confirms the ad.
                    adLoaded = 1;
                }
            }
        });

        SharedPreferences preference = getSharedPreferences("cube2settings", MODE_PRIVATE);
        // Defaults to "bg31" when nothing is saved yet, which maps to drawable n1 below.
        bgKey = preference.getString("set_background", "bg31");
        String set_clock = preference.getString("set_clock", "clock31");

        // Maps each key to a drawable: bg31 through bg325 select n1 through n25, and bg326 selects
        // bg. For example, "bg37" selects n7. A key matching none of these leaves the layout's own
        // background from the XML.
        if (bgKey.equals("bg31"))
            bgLayout.setBackgroundResource(R.drawable.n1);
        if (bgKey.equals("bg32"))
            bgLayout.setBackgroundResource(R.drawable.n2);
        if (bgKey.equals("bg33"))
            bgLayout.setBackgroundResource(R.drawable.n3);
        if (bgKey.equals("bg34"))
            bgLayout.setBackgroundResource(R.drawable.n4);
        if (bgKey.equals("bg35"))
            bgLayout.setBackgroundResource(R.drawable.n5);
        if (bgKey.equals("bg36"))
            bgLayout.setBackgroundResource(R.drawable.n6);
        if (bgKey.equals("bg37"))
            bgLayout.setBackgroundResource(R.drawable.n7);
        if (bgKey.equals("bg38"))
            bgLayout.setBackgroundResource(R.drawable.n8);
        if (bgKey.equals("bg39"))
            bgLayout.setBackgroundResource(R.drawable.n9);
        if (bgKey.equals("bg310"))
            bgLayout.setBackgroundResource(R.drawable.n10);
        if (bgKey.equals("bg311"))
            bgLayout.setBackgroundResource(R.drawable.n11);
        if (bgKey.equals("bg312"))
            bgLayout.setBackgroundResource(R.drawable.n12);
        if (bgKey.equals("bg313"))
            bgLayout.setBackgroundResource(R.drawable.n13);

        if (bgKey.equals("bg314"))
            bgLayout.setBackgroundResource(R.drawable.n14);
        if (bgKey.equals("bg315"))
            bgLayout.setBackgroundResource(R.drawable.n15);
        if (bgKey.equals("bg316"))
            bgLayout.setBackgroundResource(R.drawable.n16);

        if (bgKey.equals("bg317"))
            bgLayout.setBackgroundResource(R.drawable.n17);
        if (bgKey.equals("bg318"))
            bgLayout.setBackgroundResource(R.drawable.n18);
        if (bgKey.equals("bg319"))
            bgLayout.setBackgroundResource(R.drawable.n19);
        if (bgKey.equals("bg320"))
            bgLayout.setBackgroundResource(R.drawable.n20);
        if (bgKey.equals("bg321"))
            bgLayout.setBackgroundResource(R.drawable.n21);
        if (bgKey.equals("bg322"))
            bgLayout.setBackgroundResource(R.drawable.n22);
        if (bgKey.equals("bg323"))
            bgLayout.setBackgroundResource(R.drawable.n23);
        if (bgKey.equals("bg324"))
            bgLayout.setBackgroundResource(R.drawable.n24);
        if (bgKey.equals("bg325"))
            bgLayout.setBackgroundResource(R.drawable.n25);

        if (bgKey.equals("bg326"))
            bgLayout.setBackgroundResource(R.drawable.bg);

        // Face c1 matches the starting clockIndex of 0, which lock and setwall save as "clock31".
        fgLayout.setBackgroundResource(R.drawable.c1);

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
     * Advances through twenty faces, c1 to c20, and wraps around. The index is raised only while
     * it is below 19, and the new index n shows drawable c(n+1). For example, 18 becomes 19 and
     * shows c20, and the next tap resets to 0 and shows c1.
     */
    public void right(View v) {

        if (clockIndex < 19) {
            clockIndex++;

            if (clockIndex == 0) {

                fgLayout.setBackgroundResource(R.drawable.c1);

            } else if (clockIndex == 1) {

                fgLayout.setBackgroundResource(R.drawable.c2);

            } else if (clockIndex == 2) {

                fgLayout.setBackgroundResource(R.drawable.c3);

            } else if (clockIndex == 3) {

                fgLayout.setBackgroundResource(R.drawable.c4);

            } else if (clockIndex == 4) {

                fgLayout.setBackgroundResource(R.drawable.c5);

            } else if (clockIndex == 5) {

                fgLayout.setBackgroundResource(R.drawable.c6);

            } else if (clockIndex == 6) {

                fgLayout.setBackgroundResource(R.drawable.c7);

            } else if (clockIndex == 7) {

                fgLayout.setBackgroundResource(R.drawable.c8);

            } else if (clockIndex == 8) {

                fgLayout.setBackgroundResource(R.drawable.c9);

            } else if (clockIndex == 9) {

                fgLayout.setBackgroundResource(R.drawable.c10);

            }

            if (clockIndex == 10) {

                fgLayout.setBackgroundResource(R.drawable.c11);

            } else if (clockIndex == 11) {

                fgLayout.setBackgroundResource(R.drawable.c12);

            }

            if (clockIndex == 12) {

                fgLayout.setBackgroundResource(R.drawable.c13);

            }

            if (clockIndex == 13) {

                fgLayout.setBackgroundResource(R.drawable.c14);

            }

            if (clockIndex == 14) {

                fgLayout.setBackgroundResource(R.drawable.c15);

            }

            if (clockIndex == 15) {

                fgLayout.setBackgroundResource(R.drawable.c16);

            }

            if (clockIndex == 16) {

                fgLayout.setBackgroundResource(R.drawable.c17);

            }

            if (clockIndex == 17) {

                fgLayout.setBackgroundResource(R.drawable.c18);

            }

            if (clockIndex == 18) {

                fgLayout.setBackgroundResource(R.drawable.c19);

            }

            if (clockIndex == 19) {

                fgLayout.setBackgroundResource(R.drawable.c20);

            }

        } else {
            // Wrap point: the index returns to 0 with face c1, keeping clockIndex within 0 to 19
            // for the "clock3" keys written by lock and setwall.
            clockIndex = 0;
            fgLayout.setBackgroundResource(R.drawable.c1);

        }

    }

    /**
     * Stores clockIndex as a decimal string under "pos", with is=false, in the "pos" preferences.
     * Unlike lock and setwall it does not add 1, so face c1 is saved as "0".
     */
    public void send(View v) {
        SharedPreferences preferences = getSharedPreferences("pos", MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean("is", false);
        editor.putString("pos", clockIndex + "");
        editor.commit();
    }

    /**
     * Saves the background and face, then opens the live wallpaper preview either now or after a
     * loaded interstitial closes via adAction 3. The save has its own try block, so a failure
     * while writing preferences still lets the picker open.
     */
    public void setwall(View v) {

        try {
            SharedPreferences preference = getSharedPreferences("cube2settings",
                    MODE_PRIVATE);
            Editor editor = preference.edit();

            // Writes bgKey unchanged unless it equals one of back31 through back316, in which case
            // "bg31" is written. A key read in onCreate such as "bg35" is therefore kept as it is.
            editor.putString(
                    "set_background",
                    !(bgKey.equals("back31") || bgKey.equals("back32")
                            || bgKey.equals("back33") || bgKey.equals("back34")
                            || bgKey.equals("back35") || bgKey.equals("back36")
                            || bgKey.equals("back37") || bgKey.equals("back38")
                            || bgKey.equals("back39")
                            || bgKey.equals("back310")
                            || bgKey.equals("back311")
                            || bgKey.equals("back312")
                            || bgKey.equals("back313")
                            || bgKey.equals("back314")
                            || bgKey.equals("back315") || bgKey
                                .equals("back316")) ? bgKey : "bg31");

            // Same encoding as lock: clockIndex 4 is stored as "clock35".
            editor.putString("set_clock", "clock3" + (1 + clockIndex));

            // commit writes synchronously, so the settings are stored before the wallpaper service
            // can be previewed.
            editor.commit();

        } catch (Exception ee) {
        }

        Intent wallpaper;
        try {
            if (interstitial.isLoaded()) {
                if(adShownFlag == 0) interstitial.show();
                adAction = 3;
            } else {

                wallpaper = new Intent();

                // On Android 4.1 and later this opens the preview of HuntWallpaper directly, with
                // the component package taken from Clock's package. Earlier versions get the
                // general chooser plus a toast naming the theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    wallpaper
                            .setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    wallpaper
                            .putExtra(
                                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    new ComponentName(Clock.class
                                            .getPackage().getName(),
                                            HuntWallpaper.class
                                                    .getCanonicalName()));
                    startActivityForResult(wallpaper, 0);
                    wallpaper
                            .setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                } else {
                    try {
                        wallpaper = new Intent();
                        wallpaper
                                .setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        startActivity(wallpaper);
                        Toast.makeText(getApplicationContext(),
                                "Set " + themeName + " Clock",
                                Toast.LENGTH_SHORT).show();
                    } catch (ActivityNotFoundException e) {
                    }
                }

            }
        } catch (Exception ignored) {
            // Without the preview for this wallpaper, the general chooser opens.
            try {
                startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
            } catch (ActivityNotFoundException notFound) {
            }
        }
    }
}
