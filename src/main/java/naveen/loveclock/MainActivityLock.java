/*
 * Runs the app's main menu: a banner ad, an interstitial that can play before two of the buttons
 * navigate, an overlay-permission prompt and a lock-screen on/off toggle. The themes and preview
 * buttons store their destination in pendingTarget and show a loaded interstitial. The listener's
 * onAdClosed then reads that value to start MainActivityLWP or ShutterActivity, and with no loaded
 * ad the buttons navigate at once. The toggle state lives in the cube2settings preferences under
 * set_back; onCreate reads it to label the button and start MyService.
 */
package naveen.loveclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import lib.common.util.ads.AdRequester;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.gesture.AdEventListener;

public class MainActivityLock extends Activity {

    public AdView adView;

    public InterstitialAd interstitialAd = null;

    /**
     * Set to 1 by onAdLoaded when the interstitial reports loaded, and back to 0 whenever a button
     * uses the ad. The click handlers check isLoaded directly rather than this field.
     */
    public int adReady;

    /**
     * While this is 0 the click handlers may show the interstitial. The back key sets it to 11, so
     * no ad is shown while the activity finishes.
     */
    public int adBlockFlag = 0;

    /**
     * Tells onAdClosed which screen to open: 1 for MainActivityLWP, 2 for ShutterActivity. Any
     * other value, such as the 123 written after each close, opens nothing.
     */
    public int pendingTarget = 0;


    public Button lockToggleButton;

    public Button themesButton;

    public Button previewButton;

    @SuppressLint("InlinedApi")

    public final void requestOverlayPermission() {

        // Opens the system page where the user lets this package draw over other apps.
        // onActivityResult matches the same request code.
        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 0x155D);

    }

    @SuppressLint("InlinedApi")
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {

        super.onActivityResult(reqCode, resultCode, data);

        if (reqCode == 0x155D) {
            Context context = MainActivityLock.this;

            // Coming back without the permission on Android M or later reopens the settings page,
            // so the user keeps landing there until it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {

                requestOverlayPermission();

            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.mainactivity_main);

        adView = new AdView(this);

        adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));

        adView.setAdSize(AdSize.BANNER);

        adView.setAdListener(new AdEventListener(MainActivityLock.this));

        LinearLayout mainLayout = ((LinearLayout) this.findViewById(R.id.rootViewGroup));


        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        mainLayout.addView(adView, rllp);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));


        // The first reload is made here. After that, the listener attached below calls reload
        // again after each close.
        AdRequester.reload(interstitialAd);

        interstitialAd.setAdListener(new AdEventListener(MainActivityLock.this) {

            @Override
            public void onAdClosed() {
                // Open the screen that was requested before the ad was shown
                if (pendingTarget == 1) {
                    Intent i = new Intent(MainActivityLock.this, MainActivityLWP.class);
                    MainActivityLock.this.startActivity(i);

                }
                if (pendingTarget == 2) {
                    Intent i = new Intent(MainActivityLock.this, ShutterActivity.class);

                    MainActivityLock.this.startActivity(i);

                }
                // Writing a value that matches neither branch stops a later close from repeating
                // the last navigation.
                pendingTarget = 123;

                AdRequester.reload(interstitialAd);

            }

            @Override
            public void onAdLoaded() {

                if (interstitialAd.isLoaded()) {

                    adReady = 1;

                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                super.onAdFailedToLoad(errorCode);

            }
        });

        Context context = MainActivityLock.this;

        // The first prompt is made only from Android O on. The toast explains why the settings
        // page just opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Settings.canDrawOverlays(context)) {

            requestOverlayPermission();

            try {

                // Any exception from the toast is caught and printed, so it cannot abort onCreate.
                Toast.makeText(context, "Do you want set Sri Kishna Theme  as Lock Screen & Falling on Screen Need to Enable Screen Overlay Permission require", Toast.LENGTH_LONG).show();

            } catch (Exception localException) {

                localException.printStackTrace();

            }

        }


        themesButton = (Button) findViewById(R.id.btn_gestureimage);

        previewButton = (Button) findViewById(R.id.more);

        themesButton.setText("Select Clock Themes");

        themesButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                try {

                    // With a loaded ad, navigation waits: pendingTarget 1 makes onAdClosed open
                    // MainActivityLWP once the ad is dismissed. Exceptions are swallowed, so a
                    // failure leaves the tap without effect.
                    if (interstitialAd.isLoaded()) {

                        if (adBlockFlag == 0)

                            interstitialAd.show();

                        adReady = 0;

                        pendingTarget = 1;

                    } else {

                        Intent i = new Intent(MainActivityLock.this, MainActivityLWP.class);

                        MainActivityLock.this.startActivity(i);

                    }

                } catch (Exception localexception2) {

                }
            }
        });

        lockToggleButton = (Button) findViewById(R.id.btn_imagemapgestureview);

        previewButton.setText("Preview Lock Screen");

        previewButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // On O and later, the preview needs the overlay permission. Without it the tap
                // only asks for the permission, and a tap after granting goes on to the ad or the
                // screen.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (!Settings.canDrawOverlays(MainActivityLock.this))) {
                    MainActivityLock.requestOverlayPermissionFrom(MainActivityLock.this);
                } else {
                    try {
                        if (interstitialAd.isLoaded()) {
                            if (adBlockFlag == 0)

                                interstitialAd.show();
                            adReady = 0;
                            // Target 2 makes onAdClosed open ShutterActivity once the ad is
                            // dismissed.
                            pendingTarget = 2;
                        } else {
                            Intent i = new Intent(MainActivityLock.this, ShutterActivity.class);
                            MainActivityLock.this.startActivity(i);

                        }
                    } catch (Exception localexception1) {

                    }
                }
            }
        });

        SharedPreferences mysharedpref5 = getSharedPreferences("cube2settings",

                Activity.MODE_PRIVATE);

        SharedPreferences.Editor e5 = mysharedpref5.edit();

        // A missing set_back key counts as "on", so on first launch the lock service starts and
        // the button offers to turn it off. The label always names the action the next tap
        // performs.
        if (mysharedpref5.getString("set_back", "on").equals("on")) {

            lockToggleButton.setText("Lock Screen Off");

            startService(new Intent(MainActivityLock.this, MyService.class));

        } else {

            lockToggleButton.setText("Lock Screen On");

        }


        lockToggleButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                SharedPreferences mysharedpref6 = MainActivityLock.this.getSharedPreferences("cube2settings",

                        Activity.MODE_PRIVATE);

                SharedPreferences.Editor e6 = mysharedpref6.edit();

                // The handler re-reads the stored value instead of trusting the label. Turning off
                // only writes "off" and relabels. Turning on writes "on", then opens
                // ShutterActivity and starts MyService. commit() writes synchronously before those
                // steps.
                if (mysharedpref6.getString("set_back", "on").equals("on")) {

                    lockToggleButton.setText("Lock Screen On");

                    SharedPreferences.Editor e5 = mysharedpref6.edit();

                    e5.putString("set_back", "off");

                    e5.commit();


                } else {

                    SharedPreferences.Editor e5 = mysharedpref6.edit();

                    e5.putString("set_back", "on");

                    e5.commit();

                    lockToggleButton.setText("Lock Screen Off");

                    Intent i = new Intent(MainActivityLock.this, ShutterActivity.class);

                    MainActivityLock.this.startActivity(i);


                    startService(new Intent(MainActivityLock.this, MyService.class));

                }

            }

        });


    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Setting adBlockFlag before finishing keeps the click handlers from showing an
            // interstitial during shutdown.
            adBlockFlag = 11;
            finish();

        }

        // False is returned for every key, so default key handling still runs.
        return false;

    }

    /**
     * Forwards to requestOverlayPermission on the given activity. The preview button's handler
     * requests the permission through this method.
     */
    public static void requestOverlayPermissionFrom(MainActivityLock contextref) {

        contextref.requestOverlayPermission();

    }


}
