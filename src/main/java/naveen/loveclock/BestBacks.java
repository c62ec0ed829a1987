/*
 * Lets the user step through fixed pairs of background and clock images. It saves the chosen pair
 * to preferences, then opens a lock screen or the live wallpaper picker, with an interstitial ad
 * in between when one is loaded. right() moves backgroundIndex and sets backgroundNumber and
 * clockNumber. lock() and setwall() write these to the "cube2settings" store as "bg3"+n and
 * "clock3"+n. When an ad is shown, the next step is recorded in pendingAction and carried out by
 * the interstitial listener's onAdClosed, which then reloads the ad. onCreate must run first,
 * because it builds the views and ads that the click handlers use.
 */
package naveen.loveclock;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

public class BestBacks extends Activity {

	/**
	 * Loaded from R.string.app_name in onCreate and used in the toast shown when the general live
	 * wallpaper chooser opens.
	 */
	public String appName = "";
	/**
	 * Created and given its first load request in onCreate. lock() and setwall() show it only when
	 * isLoaded() is true, and its listener reloads it after a failed load or after it closes.
	 */
	public com.google.android.gms.ads.InterstitialAd interstitialAd = null;
	/**
	 * Set to 1 by the interstitial listener when a load finishes and the ad reports itself loaded.
	 */
	public int adReady;
	public AdView adView;

	public BestBacks() {
		new android.view.View.OnClickListener() {
			public void onClick(View v) {
				android.content.SharedPreferences mcamsave;
				android.content.SharedPreferences.Editor ecamsave;
				switch (v.getId()) {
				case R.id.imageview1:
					mcamsave = getSharedPreferences("cam", MODE_PRIVATE);
					ecamsave = mcamsave.edit();
					ecamsave.putBoolean("is", false);
					ecamsave.putString("cam", "1");
					ecamsave.commit();
					break;
				}
			}

		};
	}

	/**
	 * lock() and setwall() call show() only while this is 0.
	 */
	public int adShown = 0;
	/**
	 * Action to run once the interstitial closes: 1 opens ShutterActivity, 2 opens
	 * MainActivityLock, 3 opens the live wallpaper picker. onAdClosed then sets it to 123, which
	 * matches none, so a later close without a new request starts nothing.
	 */
	public int pendingAction = 0;
	public LinearLayout backgroundLayout;
	public FrameLayout clockLayout;
	/**
	 * Overwritten in onCreate by the stored "set_clock" value, or by "clock31" when none is
	 * stored.
	 */
	public String clockName = "clock31";
	/**
	 * Position in the cycle of pairs that right() steps through, from 0 to 23; send() stores it as
	 * text.
	 */
	public int backgroundIndex = 0;

	/**
	 * Stored as key suffixes: "bg3" + 2 gives "bg32", and "clock3" + 1 gives "clock31", the same
	 * value as the clockName default. They start as the first pair, n2 with c1, shown on opening.
	 */
	public int backgroundNumber = 2;
	public int clockNumber = 1;

	/**
	 * Opens this app's store page through the market: scheme. If starting that throws, for example
	 * ActivityNotFoundException when nothing handles the scheme, it retries with the web address,
	 * and a failure of that second start is not caught.
	 */
	public void left(View view) {
		String packageName = this.getPackageName();
		try {
			String url = "market://details?id=" + packageName;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		} catch (Exception e) {

			String url = "https://play.google.com/store/apps/details?id="
					+ packageName;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
	}

	/**
	 * Saves the current pair before going on, so the choice is stored whichever path follows; e.g.
	 * backgroundNumber 7 and clockNumber 2 are written as "bg37" and "clock32".
	 */
	public void lock(View view) {
		{
			SharedPreferences save_settings = getSharedPreferences(
					"cube2settings", MODE_PRIVATE);
			android.content.SharedPreferences.Editor editor = save_settings
					.edit();
			editor.putString("set_background", "bg3" + backgroundNumber);
			editor.putString("set_clock", "clock3" + clockNumber);
			editor.commit();
		}
		// With an ad loaded, opening ShutterActivity is deferred to onAdClosed through
		// pendingAction 1; otherwise it opens at once. Any exception here is swallowed, and the
		// press then has no further effect.
		try {
			if (interstitialAd.isLoaded()) {
				if (adShown == 0) {
					interstitialAd.show();
				}
				pendingAction = 1;
			} else {

				Intent lock = new Intent(this,
						ShutterActivity.class);
				startActivity(lock);

			}
		} catch (Exception e) {

		}
	}
	/**
	 * Key code 4 is KeyEvent.KEYCODE_BACK, which finishes the activity. Returning false for every
	 * key reports each event as unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case 4:
			finish();
			break;

		}

		return false;
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can't be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sun);
		appName = getString(R.string.app_name);
		backgroundLayout = (LinearLayout) findViewById(R.id.yearbg);
		clockLayout = (FrameLayout) findViewById(R.id.yearfg);
		// The banner is built in code, appended to rootViewGroup and then given one load request.
		adView  = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		adView.setAdSize(AdSize.BANNER);
		adView.setAdListener(new AdEventListener(this));
		LinearLayout rootViewGroup = (LinearLayout) this.findViewById(R.id.rootViewGroup);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		rootViewGroup.addView(adView, adParams);

		AdRequest adRequest =
                new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Create the InterstitialAd and set the adUnitId.
		interstitialAd = new InterstitialAd(this);

		// The interstitial uses a different ad unit string from the banner, and AdRequester.reload
		// issues its first load.
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		AdRequester.reload(interstitialAd);
		// Set an AdListener.
		interstitialAd.setAdListener(new AdEventListener(this) {
			@Override
			public void onAdLoaded() {
				// adReady becomes 1 only if the ad reports itself loaded when the callback
				// arrives.
				if (interstitialAd.isLoaded()) {
					adReady = 1;

				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// A failed load is retried straight away through AdRequester.reload.
				AdRequester.reload(interstitialAd);

			}

			@Override
			public void onAdClosed() {

				// Runs the action that lock() or setwall() deferred while the ad was on screen.
				// Each code is tested separately, so only the matching branch acts.
				if (pendingAction == 1) {
					Intent lock = new Intent(BestBacks.this,
							ShutterActivity.class);
					startActivity(lock);
				}
				if (pendingAction == 2) {
					Intent lock = new Intent(BestBacks.this,
							MainActivityLock.class);
					startActivity(lock);
				}

				if (pendingAction == 3) {

					Intent intent = new Intent();
					try {

						// From Jelly Bean on, asks the system to preview HuntWallpaper, named by
						// this package and its canonical class name. If starting that throws, the
						// outer catch opens the general chooser instead.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
							intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
							intent.putExtra(
									WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
									new ComponentName(BestBacks.class
											.getPackage().getName(),
											HuntWallpaper.class
													.getCanonicalName()));

							startActivityForResult(intent, 0);
							intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");

						} else {

							// Before Jelly Bean there is no direct preview action, so the general
							// chooser opens with a toast naming the app.
							try {
								intent = new Intent();
								intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");

								startActivity(intent);
								Toast.makeText(getApplicationContext(),
										"Set " + appName + " Clocks",
										Toast.LENGTH_SHORT).show();
							} catch (ActivityNotFoundException ex) {
							}

						}

					} catch (Exception ex) {
						// Without the preview for this wallpaper, the general chooser opens.
						try {
							startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
						} catch (ActivityNotFoundException notFound) {
						}
					}
				}
				{
					// Clears the deferred action with a value no branch matches and requests a
					// fresh ad, since a shown interstitial can't be shown again.
					pendingAction=123;
					AdRequester.reload(interstitialAd);
				}
			}

		});
		
		{
			 // Reads the clock key stored by lock() or setwall(), falling back to "clock31" when
			 // nothing has been saved.
			 SharedPreferences mWalpaper =getSharedPreferences("cube2settings", MODE_PRIVATE);
				android.content.SharedPreferences.Editor editr=mWalpaper.edit();{
					String WalpaperList = mWalpaper.getString("set_background", "bg31");
					clockName = mWalpaper.getString("set_clock", "clock31");
					backgroundLayout.setBackgroundResource(R.drawable.n1);
					// Maps the stored key clock3<k> to drawable c<k> for k from 1 to 20; e.g.
					// "clock312" selects c12. equals() needs an exact match, so "clock31" never
					// matches "clock310". A value matching none leaves the clock layout as it was.
					if (clockName.equals("clock31")) {
						clockLayout.setBackgroundResource(R.drawable.c1);
					}
					if (clockName.equals("clock32")) {

						clockLayout.setBackgroundResource(R.drawable.c2);
					}if (clockName.equals("clock33")) {
						clockLayout.setBackgroundResource(R.drawable.c3);
					}if (clockName.equals("clock34")) {
						clockLayout.setBackgroundResource(R.drawable.c4);
					}
					if (clockName.equals("clock35")) {

						clockLayout.setBackgroundResource(R.drawable.c5);
					}if (clockName.equals("clock36")) {
						clockLayout.setBackgroundResource(R.drawable.c6);
					}if (clockName.equals("clock37")) {
						clockLayout.setBackgroundResource(R.drawable.c7);
					}if (clockName.equals("clock38")) {
						clockLayout.setBackgroundResource(R.drawable.c8);
					}
					if (clockName.equals("clock39")) {

						clockLayout.setBackgroundResource(R.drawable.c9);
					}if (clockName.equals("clock310")) {
						clockLayout.setBackgroundResource(R.drawable.c10);
					}if (clockName.equals("clock311")) {
						clockLayout.setBackgroundResource(R.drawable.c11);
					}if (clockName.equals("clock312")) {
						clockLayout.setBackgroundResource(R.drawable.c12);
					}
					if (clockName.equals("clock313")) {

						clockLayout.setBackgroundResource(R.drawable.c13);
					}if (clockName.equals("clock314")) {
						clockLayout.setBackgroundResource(R.drawable.c14);
					}if (clockName.equals("clock315")) {
						clockLayout.setBackgroundResource(R.drawable.c15);
					}if (clockName.equals("clock316")) {
						clockLayout.setBackgroundResource(R.drawable.c16);
					}
					if (clockName.equals("clock317")) {

						clockLayout.setBackgroundResource(R.drawable.c17);
					}if (clockName.equals("clock318")) {
						clockLayout.setBackgroundResource(R.drawable.c18);
					}if (clockName.equals("clock319")) {
						clockLayout.setBackgroundResource(R.drawable.c19);
					}if (clockName.equals("clock320")) {
						clockLayout.setBackgroundResource(R.drawable.c20);
					}
					// Afterwards n2 and c1 are set, the pair that right() applies at index 0 and
					// that backgroundNumber and clockNumber start as.
					backgroundLayout.setBackgroundResource(R.drawable.n2);
					clockLayout.setBackgroundResource(R.drawable.c1);
				}
		}
	}

	/**
	 * Advances backgroundIndex and shows the pair fixed for the new value. It keeps
	 * backgroundNumber and clockNumber equal to the drawable numbers on screen, so lock() and
	 * setwall() save what is shown. Some pairs reuse a background or clock, e.g. n13 at indexes 2,
	 * 4 and 20.
	 */
	public void right(View view) {
		// Increments only while below 23, so values run from 1 to 23, and from 23 the next press
		// takes the else branch back to 0. E.g. 22 becomes 23 and shows n18 with c19, and the
		// press after that resets to n2 with c1.
		if (backgroundIndex < 23) {

			backgroundIndex += 1;
			if (backgroundIndex == 0) {
				backgroundLayout.setBackgroundResource(R.drawable.n2);
				clockLayout.setBackgroundResource(R.drawable.c1);
				backgroundNumber = 2;
				clockNumber = 1;
			}
			else if (backgroundIndex == 1) {
				backgroundLayout.setBackgroundResource(R.drawable.n7);
				clockLayout.setBackgroundResource(R.drawable.c2);
				backgroundNumber = 7;
				clockNumber = 2;
			}
			else if (backgroundIndex == 2) {
				backgroundLayout.setBackgroundResource(R.drawable.n13);
				clockLayout.setBackgroundResource(R.drawable.c3);
				backgroundNumber = 13;
				clockNumber = 3;
			}
			else if (backgroundIndex == 3) {
				backgroundLayout.setBackgroundResource(R.drawable.n19);
				clockLayout.setBackgroundResource(R.drawable.c4);
				backgroundNumber = 19;
				clockNumber = 4;
			}

			else if (backgroundIndex == 4) {
				backgroundLayout.setBackgroundResource(R.drawable.n13);
				clockLayout.setBackgroundResource(R.drawable.c5);
				backgroundNumber = 13;
				clockNumber = 5;
			}
			else if (backgroundIndex == 5) {
				backgroundLayout.setBackgroundResource(R.drawable.n17);
				clockLayout.setBackgroundResource(R.drawable.c6);
				backgroundNumber = 17;
				clockNumber = 6;

			} else if (backgroundIndex == 6) {
				backgroundLayout.setBackgroundResource(R.drawable.n2);
				clockLayout.setBackgroundResource(R.drawable.c7);
				backgroundNumber = 2;
				clockNumber = 7;
			}
			else if (backgroundIndex == 7) {
				backgroundLayout.setBackgroundResource(R.drawable.n5);
				clockLayout.setBackgroundResource(R.drawable.c9);
				backgroundNumber = 5;
				clockNumber = 9;
			} else if (backgroundIndex == 8) {
				backgroundLayout.setBackgroundResource(R.drawable.n19);
				clockLayout.setBackgroundResource(R.drawable.c10);
				backgroundNumber = 19;
				clockNumber = 10;
			} else if (backgroundIndex == 9) {
				backgroundLayout.setBackgroundResource(R.drawable.n8);
				clockLayout.setBackgroundResource(R.drawable.c11);
				backgroundNumber = 8;
				clockNumber = 11;
			}
			// The chain continues as separate if statements, but each tests one exact value, so a
			// single pair applies per press.
			if (backgroundIndex == 10) {
				backgroundLayout.setBackgroundResource(R.drawable.n15);
				clockLayout.setBackgroundResource(R.drawable.c12);
				backgroundNumber = 15;
				clockNumber = 12;
			} else if (backgroundIndex == 11) {
				backgroundLayout.setBackgroundResource(R.drawable.n18);
				clockLayout.setBackgroundResource(R.drawable.c13);
				backgroundNumber = 18;
				clockNumber = 13;
			}

			if (backgroundIndex == 12) {
				backgroundLayout.setBackgroundResource(R.drawable.n4);
				clockLayout.setBackgroundResource(R.drawable.c15);
				backgroundNumber = 4;
				clockNumber = 15;
			}

			if (backgroundIndex == 13) {
				backgroundLayout.setBackgroundResource(R.drawable.n25);
				clockLayout.setBackgroundResource(R.drawable.c16);
				backgroundNumber = 25;
				clockNumber = 16;
			}

			if (backgroundIndex == 14) {
				backgroundLayout.setBackgroundResource(R.drawable.n10);
				clockLayout.setBackgroundResource(R.drawable.c17);
				backgroundNumber = 10;
				clockNumber = 17;
			}
			if (backgroundIndex == 15) {
				backgroundLayout.setBackgroundResource(R.drawable.n12);
				clockLayout.setBackgroundResource(R.drawable.c18);
				backgroundNumber = 12;
				clockNumber = 18;
			}

			if (backgroundIndex == 16) {
				backgroundLayout.setBackgroundResource(R.drawable.n1);
				clockLayout.setBackgroundResource(R.drawable.c19);
				backgroundNumber = 1;
				clockNumber = 19;
			}

			if (backgroundIndex == 17) {
				backgroundLayout.setBackgroundResource(R.drawable.n23);
				clockLayout.setBackgroundResource(R.drawable.c20);
				backgroundNumber = 23;
				clockNumber = 20;
			}

			if (backgroundIndex == 18) {
				backgroundLayout.setBackgroundResource(R.drawable.n19);
				clockLayout.setBackgroundResource(R.drawable.c8);
				backgroundNumber = 19;
				clockNumber = 8;
			}
			if (backgroundIndex == 19) {
				backgroundLayout.setBackgroundResource(R.drawable.n9);
				clockLayout.setBackgroundResource(R.drawable.c14);
				backgroundNumber = 9;
				clockNumber = 14;
			}
			if (backgroundIndex == 20) {
				backgroundLayout.setBackgroundResource(R.drawable.n13);
				clockLayout.setBackgroundResource(R.drawable.c15);
				backgroundNumber = 13;
				clockNumber = 15;
			}
			else if (backgroundIndex == 21) {
				backgroundLayout.setBackgroundResource(R.drawable.n2);
				clockLayout.setBackgroundResource(R.drawable.c17);
				backgroundNumber = 2;
				clockNumber = 17;

			}
		
		if(backgroundIndex==22){
			backgroundLayout.setBackgroundResource(R.drawable.n11);
			clockLayout.setBackgroundResource(R.drawable.c8);
			backgroundNumber = 11;
			clockNumber = 8;
		}
		if(backgroundIndex==23)
		{
			backgroundLayout.setBackgroundResource(R.drawable.n18);
			clockLayout.setBackgroundResource(R.drawable.c19);
			backgroundNumber = 18;
			clockNumber = 19;
		}
		if(backgroundIndex==24)
		{
			backgroundLayout.setBackgroundResource(R.drawable.n25);
			
		}
		if(backgroundIndex==25)
		{
			backgroundLayout.setBackgroundResource(R.drawable.n25);
			
		}
		}
		else{
			// Wraps to 0 and shows its pair directly, without incrementing.
			backgroundIndex = 0;
			backgroundLayout.setBackgroundResource(R.drawable.n2);
			clockLayout.setBackgroundResource(R.drawable.c1);
			backgroundNumber =2;
			clockNumber = 1;
		}
	}
	/**
	 * Does the same save as lock(), but inside its own try, so a failure to save still lets the
	 * wallpaper step run.
	 */
	public void setwall(View view) {
		try {
			{
				SharedPreferences save_settings = getSharedPreferences(
						"cube2settings", MODE_PRIVATE);
				android.content.SharedPreferences.Editor editor = save_settings
						.edit();
				editor.putString("set_background", "bg3" + backgroundNumber);
				editor.putString("set_clock", "clock3" + clockNumber);
				editor.commit();
			}

		} catch (Exception e) {

		}
		try {
			// With an ad loaded, the picker waits for onAdClosed through pendingAction 3.
			// Otherwise it opens now, with the same Jelly Bean split and chooser fallback the
			// listener uses.
			if (interstitialAd.isLoaded()) {
				if (adShown == 0) {
					interstitialAd.show();
				}
				pendingAction = 3;
			}

			else {

				Intent intent = new Intent();
				try {

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
						intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
						intent.putExtra(
								WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
								new ComponentName(
										BestBacks.class.getPackage().getName(),
										HuntWallpaper.class.getCanonicalName()));

						startActivityForResult(intent, 0);
						intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");

					} else {

						try {
							intent = new Intent();
							intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");

							startActivity(intent);
							Toast.makeText(getApplicationContext(),
									"Set " + appName + " Clocks",
									Toast.LENGTH_SHORT).show();
						} catch (ActivityNotFoundException ex) {
						}

					}

				} catch (Exception ex) {
					// Without the preview for this wallpaper, the general chooser opens.
					try {
						startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
					} catch (ActivityNotFoundException notFound) {
					}
				}

			}

		} catch (Exception e) {

		}

		
	}
	/**
	 * Stores backgroundIndex as text under "pos", with "is" set to false, in the "pos"
	 * preferences; e.g. index 12 is saved as "12".
	 */
	public void send(View view) {
		android.content.SharedPreferences camsave;
		android.content.SharedPreferences.Editor ecamsave;
		{
			camsave = getSharedPreferences("pos", MODE_PRIVATE);
			ecamsave = camsave.edit();
			ecamsave.putBoolean("is", false);
			ecamsave.putString("pos", "" + backgroundIndex);
			ecamsave.commit();
		}
		return;
		
	}

}
