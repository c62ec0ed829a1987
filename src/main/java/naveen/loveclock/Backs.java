/*
 * Lets the user page through 26 backgrounds behind the saved clock face, save the chosen
 * background, and open the shutter screen or the live wallpaper picker, with a banner and an
 * interstitial ad along the way. onCreate builds both ads, reads the clock name from the
 * cube2settings preferences and shows the first background. right() advances backgroundIndex,
 * which lock, setwall and send then persist. When the interstitial is loaded, lock and setwall
 * show it and record the next step in pendingAction, and the ad's onAdClosed callback performs
 * that step. Otherwise they perform it at once.
 */
package naveen.loveclock;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Backs extends Activity {

	/**
	 * lock and setwall show the interstitial only while this is 0.
	 */
	public int adDisplayCount = 0;
	/**
	 * Created in onCreate; lock and setwall call isLoaded on it inside try blocks, and the
	 * listener reloads it.
	 */
	public InterstitialAd interstitialAd = null;

	public String appName = "";
	public int pendingAction = 0; // 1 - shutter, 2 - lock screen, 3 - live wallpaper
	/**
	 * Set to 1 by onAdLoaded once the interstitial reports itself loaded.
	 */
	public int adReady;

	// For banner Ad
	public AdView bannerAd;
	/**
	 * The yearbg layout, whose background right() swaps.
	 */
	public LinearLayout backgroundLayout;

	/**
	 * Replaced in onCreate by the set_clock preference; it chooses which c drawable the clock
	 * layout shows.
	 */
	public String clockName = "clock31";
	public FrameLayout clockLayout;
	/**
	 * Zero-based position, 0 to 25, showing drawable n(index+1). It is saved as bg3 followed by
	 * index+1 in lock and setwall, and as the plain index in send.
	 */
	public int backgroundIndex = 0;

	public Backs() {
		new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int clickedElement = v.getId();

				if (clickedElement == R.id.imageview1) {
					SharedPreferences pref = getSharedPreferences("cam", MODE_PRIVATE);
					SharedPreferences.Editor ed = pref.edit();
					ed.putBoolean("is", false);
					ed.putString("cam", "1");
					ed.commit();
				}
			}

		};
	}

	/**
	 * Opens this app's own store listing, trying the market: scheme first and falling back to the
	 * web link if starting it throws.
	 */
	public void left(View view) {
		final String packageName = this.getPackageName();
		try {
			final String url = "market://details?id=" + packageName;
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			this.startActivity(intent);
		} catch (final Exception e) {
			final String url = AdRequester.linkWithId(
					"https://play.google.com/store/apps/details?id=", packageName);
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			this.startActivity(intent);
		}
	}

	public void lock(View view) {
		String PREF_NAME = "cube2settings";
		SharedPreferences pref = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		SharedPreferences.Editor ed = pref.edit();
		// Saves the one-based background as a name, e.g. backgroundIndex 4 gives bg35. commit
		// writes synchronously, so the value is stored before the shutter or the ad appears.
		ed.putString("set_background", "bg3" + (backgroundIndex + 1));
		ed.commit();
		
		try {
			// With an ad loaded, the shutter opens only after the ad closes, through pendingAction
			// 1 in onAdClosed. Without an ad it opens at once. Any exception is swallowed, leaving
			// the user on this screen.
			if (this.interstitialAd.isLoaded()) {
				if (adDisplayCount == 0)
					this.interstitialAd.show();
				pendingAction = 1;
			} else {
				startActivity(new Intent(this, ShutterActivity.class));
			}
		} catch (Exception e) {
		}
	}

	public void setwall(View view) {
		try {
			String PREF_NAME = "cube2settings";
			SharedPreferences pref = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
			SharedPreferences.Editor ed = pref.edit();
			// Same background name as in lock, e.g. index 0 gives bg31.
			ed.putString("set_background", "bg3" + (backgroundIndex + 1));
			ed.commit();

		} catch (Exception e) {
		}

		try {
			// A loaded ad defers the wallpaper step to onAdClosed through pendingAction 3, which
			// repeats the branch below.
			if (this.interstitialAd.isLoaded()) {
				if (adDisplayCount == 0)
					this.interstitialAd.show();
				pendingAction = 3;
			} else {
				// Set the wallpaper
				final Intent intent = new Intent();
				// From Jelly Bean on, ACTION_CHANGE_LIVE_WALLPAPER opens the preview for
				// HuntWallpaper directly. HuntWallpaper is named by this class's package and its
				// canonical class name. Older versions get the general live wallpaper chooser and
				// a toast naming the app.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(
							WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							new ComponentName(Backs.class.getPackage()
									.getName(), HuntWallpaper.class
									.getCanonicalName()));
					this.startActivityForResult(intent, 0);
					intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				} else {
					try {
						final Intent chooser = new Intent();
						chooser
								.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
						this.startActivity(chooser);
						Toast.makeText(
								getApplicationContext(),
								"Set "
										+ this.appName + " Clocks",
								Toast.LENGTH_SHORT).show();
					} catch (final ActivityNotFoundException e) {
					}
				}
			}
		} catch (final Exception e) {
			// Without the preview for this wallpaper, the general chooser opens.
			try {
				startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
			} catch (ActivityNotFoundException notFound) {
			}
		}
	}

	public void send(View view) {
		// Saves backgroundIndex as a decimal string under pos, with is set to false, e.g. index 7
		// is stored as "7".
		SharedPreferences pref = getSharedPreferences("pos",MODE_PRIVATE);
		SharedPreferences.Editor ed = pref.edit();
		ed.putBoolean("is", false);
		ed.putString("pos", "" +backgroundIndex);
		ed.commit();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must come before setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sun);
		this.appName = this.getString(R.string.app_name);

		// These two views are kept in fields because right() and the clock lookup below change
		// their backgrounds.
		this.backgroundLayout = (LinearLayout) this.findViewById(R.id.yearbg);
		clockLayout = (FrameLayout) this.findViewById(R.id.yearfg);

		// Setup banner Ad
		this.bannerAd = new AdView(this);
		this.bannerAd
				.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		this.bannerAd.setAdSize(AdSize.BANNER);
		// Ad events for the banner go to an AdEventListener bound to this activity.
		this.bannerAd.setAdListener(new AdEventListener(Backs.this));

		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout linearLayout = (LinearLayout) this
				.findViewById(R.id.rootViewGroup);
		// The banner is attached in code to rootViewGroup at full width and wrapped height, then
		// loadAd requests its first ad.
		linearLayout.addView(bannerAd, rl);

		this.bannerAd.loadAd(new AdRequest.Builder().build());

		// Setup Interstitial Ad
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getResources().getString(
				R.string.ad_unit_id));
		// The first interstitial is requested through AdRequester here. The listener below
		// requests another after each close and each failed load.
		if (this.interstitialAd != null) {
			AdRequester.reload(this.interstitialAd);
		}

		this.interstitialAd.setAdListener(new AdEventListener(this) {

			@Override
			public void onAdClosed() {
				// Runs the step that lock or setwall deferred: 1 opens the shutter, 2 opens
				// MainActivityLock, and 3 opens the live wallpaper preview. Step 3 uses the same
				// version split and chooser fallback as setwall.
				if (pendingAction == 1) {
					startActivity(new Intent(Backs.this,
							ShutterActivity.class));
				}
				if (pendingAction == 2) {
					startActivity(new Intent(Backs.this, MainActivityLock.class));
				}
				if (pendingAction == 3) {
					// Set the wallpaper
					final Intent intent = new Intent();
					try {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
							intent.putExtra(
									WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
									new ComponentName(Backs.class.getPackage()
											.getName(),
											HuntWallpaper.class
													.getCanonicalName()));

							startActivityForResult(intent, 0);
							intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");

						} else {
							try {
								final Intent chooser = new Intent();
								chooser
										.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
								startActivity(chooser);
								Toast.makeText(
										getApplicationContext(),
										"Set "
												+ appName + " Clocks",
										Toast.LENGTH_SHORT).show();
							} catch (final ActivityNotFoundException e) {
							}
						}
					} catch (final Exception e) {
						// Without the preview for this wallpaper, the general chooser opens.
						try {
							startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
						} catch (ActivityNotFoundException notFound) {
						}
					}
				}
				// 123 matches none of the branches above, so a later close without a new tap does
				// not repeat the step. A fresh interstitial is then requested.
				pendingAction = 123;
				AdRequester.reload(interstitialAd);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failed load triggers another reload straight away.
				super.onAdFailedToLoad(errorCode);
				AdRequester.reload(interstitialAd);
			}

			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					adReady = 1;
				}
			}
		});
		String PREF_NAME = "cube2settings";
		SharedPreferences preferences = this.getSharedPreferences(PREF_NAME,
				MODE_PRIVATE);
		// Falls back to clock31 when no clock has been saved.
		clockName= preferences.getString("set_clock",
		"clock31");

		// Show the first background and the selected clock face
		backgroundLayout.setBackgroundResource(R.drawable.n1);
		// Matches are exact, so clock31 and clock310 do not clash: clock3 followed by k, for k
		// from 1 to 20, selects drawable ck. A name outside that set leaves the background from
		// the layout.
		if(clockName.equals("clock31"))
		clockLayout.setBackgroundResource(R.drawable.c1);
		if(clockName.equals("clock32"))
		clockLayout.setBackgroundResource(R.drawable.c2);
		if(clockName.equals("clock33"))
		clockLayout.setBackgroundResource(R.drawable.c3);
		if(clockName.equals("clock34"))
		clockLayout.setBackgroundResource(R.drawable.c4);
		if(clockName.equals("clock35"))
		clockLayout.setBackgroundResource(R.drawable.c5);
		if(clockName.equals("clock36"))
		clockLayout.setBackgroundResource(R.drawable.c6);
		if(clockName.equals("clock37"))
		clockLayout.setBackgroundResource(R.drawable.c7);
		if(clockName.equals("clock38"))
		clockLayout.setBackgroundResource(R.drawable.c8);
		if(clockName.equals("clock39"))
		clockLayout.setBackgroundResource(R.drawable.c9);
		if(clockName.equals("clock310"))
		clockLayout.setBackgroundResource(R.drawable.c10);
		if(clockName.equals("clock311"))
		clockLayout.setBackgroundResource(R.drawable.c11);
		if(clockName.equals("clock312"))
		clockLayout.setBackgroundResource(R.drawable.c12);
		if(clockName.equals("clock313"))
		clockLayout.setBackgroundResource(R.drawable.c13);
		if(clockName.equals("clock314"))
		clockLayout.setBackgroundResource(R.drawable.c14);
		if(clockName.equals("clock315"))
		clockLayout.setBackgroundResource(R.drawable.c15);
		if(clockName.equals("clock316"))
		clockLayout.setBackgroundResource(R.drawable.c16);
		if(clockName.equals("clock317"))
		clockLayout.setBackgroundResource(R.drawable.c17);
		if(clockName.equals("clock318"))
		clockLayout.setBackgroundResource(R.drawable.c18);
		if(clockName.equals("clock319"))
		clockLayout.setBackgroundResource(R.drawable.c19);
		if(clockName.equals("clock320"))
		clockLayout.setBackgroundResource(R.drawable.c20);

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back finishes this screen. Returning false passes every key on to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	public void right(View view) {
		// Steps forward one background and shows n(index+1), wrapping after the last. For example,
		// index 24 becomes 25 and shows n26, and the next tap resets it to 0 and shows n1.
		if (this.backgroundIndex < 25) {
			this.backgroundIndex = this.backgroundIndex + 1;
			if (this.backgroundIndex == 0) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n1);
			}

			if (this.backgroundIndex == 1) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n2);
			}

			if (this.backgroundIndex == 2) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n3);
			}

			if (this.backgroundIndex == 3) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n4);
			}

			if (this.backgroundIndex == 4) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n5);
			}
			if (this.backgroundIndex == 5) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n6);
			}
			if (this.backgroundIndex == 6) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n7);
			}
			if (this.backgroundIndex == 7) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n8);
			}
			if (this.backgroundIndex == 8) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n9);
			}
			if (this.backgroundIndex == 9) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n10);
			}
			if (this.backgroundIndex == 10) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n11);
			}
			if (this.backgroundIndex == 11) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n12);
			}
			if (this.backgroundIndex == 12) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n13);
			}
			if (this.backgroundIndex == 13) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n14);
			}
			if (this.backgroundIndex == 14) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n15);
			}
			if (this.backgroundIndex == 15) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n16);
			}
			if (this.backgroundIndex == 16) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n17);
			}
			if (this.backgroundIndex == 17) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n18);
			}
			if (this.backgroundIndex == 18) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n19);
			}
			if (this.backgroundIndex == 19) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n20);
			}
			if (this.backgroundIndex == 20) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n21);
			}
			if (this.backgroundIndex == 21) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n22);
			}
			if (this.backgroundIndex == 22) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n23);
			}
			if (this.backgroundIndex == 23) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n24);
			}
			if (this.backgroundIndex == 24) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n25);
			}
			if (this.backgroundIndex == 25) {
				this.backgroundLayout.setBackgroundResource(R.drawable.n26);
			}

		} else {
			this.backgroundIndex = 0;
			this.backgroundLayout.setBackgroundResource(R.drawable.n1);
		}

	}

}
