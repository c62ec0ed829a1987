/*
 * Shows a menu screen with a banner ad and three buttons. The buttons open a cover-flow picker,
 * the clock styles screen and the system live-wallpaper preview for HuntWallpaper. onCreate wires
 * everything in one pass. The interstitial created there only reloads itself after it closes or
 * fails to load, and no code here shows it. The back key finishes the activity.
 */
package naveen.loveclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

public class MainActivityLWP extends Activity {
	public AdView adView;
	public InterstitialAd interstitialAd = null;
	public Button b2;
	public Button b3;
	public Button b1;

	/**
	 * Opens ClockNeedleActivity. Its single View parameter matches the signature Android requires
	 * for a click handler named in a layout's onClick attribute.
	 */
	public void needle(View view) {
		Intent intent = new Intent(this, ClockNeedleActivity.class);
		startActivity(intent);
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The banner uses the ad_unit_idb string and the standard banner size. It is added as the
		// last child of rootViewGroup at full width before its first ad request is made.
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		adView.setAdSize(AdSize.BANNER);
		adView.setAdListener(new AdEventListener(MainActivityLWP.this));
		LinearLayout mainLayout = ((LinearLayout) this
				.findViewById(R.id.rootViewGroup));
		RelativeLayout.LayoutParams lllp;
		lllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mainLayout.addView(adView, lllp);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		// Closing the interstitial and failing to load it both pass the same instance to
		// AdRequester.reload, so it is requested again after either event. The empty onAdLoaded
		// replaces the inherited one.
		interstitialAd.setAdListener(new AdEventListener(MainActivityLWP.this) {
			@Override
			public void onAdLoaded() {
					
				
			}

			@Override
			public void onAdClosed() {
				AdRequester.reload(interstitialAd);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				AdRequester.reload(interstitialAd);
			}
		});
		b1 = (Button) findViewById(R.id.btn_gestureimage);

		b3 = (Button) findViewById(R.id.more);

		// The layout's "more" button gets its label at runtime, replacing whatever text the XML
		// gives it.
		b3.setText("Preview Live Wallpaper");
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivityLWP.this,
						it.obvono.coverflowdemo.CoverFlowActivity.class);
				MainActivityLWP.this.startActivity(i);

			}
		});
		b2 = (Button) findViewById(R.id.btn_imagemapgestureview);

		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent localIntent = new Intent();
				try {
					// From Jelly Bean on, the system can preview one specific wallpaper. The
					// component uses the Java package of Clock as its package name and
					// HuntWallpaper's canonical name as its class.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						localIntent
								.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
						localIntent
								.putExtra(
										"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
										new ComponentName(Clock.class
												.getPackage().getName(),
												HuntWallpaper.class
														.getCanonicalName()));

						// If no activity handles this action, startActivityForResult throws and
						// control drops to the outer catch, which opens the general chooser
						// instead.
						MainActivityLWP.this.startActivityForResult(
								localIntent, 0);
						localIntent
								.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
					}
					else {
						// Older devices only get the generic live wallpaper chooser
						try {
							// A fresh intent is used here, and a toast tells the user what to
							// pick. A missing chooser is ignored silently.
							localIntent = new Intent();
							localIntent
									.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
							MainActivityLWP.this.startActivity(localIntent);
							Toast.makeText(MainActivityLWP.this.getApplicationContext(), "Set Chrsitmas Clock", Toast.LENGTH_SHORT).show();
						} catch (ActivityNotFoundException localActivityNotFoundException) {
						}
					}
				} catch (Exception localException) {
					// Without the preview for this wallpaper, the general chooser opens.
					try {
						// A failure here is also swallowed, so the tap then does nothing.
						startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
					} catch (ActivityNotFoundException notFound) {
					}
				}

			}
		});
		b2.setText("Set Clock Styles");
		b2.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InlinedApi")
			public void onClick(View v) {

				Intent i = new Intent(MainActivityLWP.this, Clock.class);
				MainActivityLWP.this.startActivity(i);

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning false for every key leaves the event unconsumed, so default handling still
		// runs after finish().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

		}

		return false;

	}

	

}
