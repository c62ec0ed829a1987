/*
 * Runs a launcher screen that shows a banner and an interstitial ad, then opens the wallpaper or
 * lock screen activity when the interstitial closes, or straight away when none is loaded. At
 * start it queues background tasks that read four lines of text and four bitmaps into fields. The
 * exit dialog built on Back reads those fields to fill and route four image slots that open store
 * pages. The fields adBlocked and pendingTarget are shared by the button handlers, the
 * interstitial listener and the exit dialog, so a click must set pendingTarget before the ad's
 * close callback reads it.
 */
package naveen.loveclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.gesture.AdEventListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class MainActivity extends Activity {
	public Button gestureButton, imageMapButton, moreButton;
	public InterstitialAd interstitialAd = null;
	public AdView bannerAd;
	/**
	 * adReady is 1 once an interstitial has loaded and goes back to 0 when a button uses it.
	 * adBlocked is 0 while interstitials may show; Back sets it to 11, and dismissing the exit
	 * dialog resets it. pendingTarget is 1 for the wallpaper screen and 2 for the lock
	 * screen; any other value, such as 123, starts nothing when an ad closes.
	 */
	public int adReady, adBlocked = 0, pendingTarget = 0;
	/**
	 * One dialog per image download: each is created and shown in its task's onPreExecute and
	 * dismissed in onPostExecute.
	 */
	public ProgressDialog oneProgress, tenProgress, threeProgress, fourProgress;
	/**
	 * Filled by the download tasks and null until a download finishes, or after it fails; the exit
	 * dialog only sets a slot's image when its bitmap is non-null.
	 */
	public Bitmap oneImage, tenImage, threeImage, fourImage, defaultImage;
	/**
	 * Each keeps its start value until its fetch task reads a line; the exit dialog sends any
	 * value of six characters or fewer, such as this start value, to a fixed package instead.
	 */
	public String linkOne = "h", linkTwo = "h", linkThree = "h", linkFour = "h",
			fallbackPackage = "h";
	/**
	 * Passed as args[0] to the matching download task.
	 */
	public String imageOneUrl = "http://content-host.example/one.jpg",
			imageThreeUrl = "http://content-host.example/three.jpg",
			imageFourUrl = "http://content-host.example/four.jpg",
			imageTenUrl = "http://content-host.example/ten.jpg";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Must run before setContentView, because Android rejects window feature requests once
		 // content has been added.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.hactivity_main);
		
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId(getResources().getString(R.string.ad_unit_idb));


		/*
		 * Give AdMob info to
		 * create Banner
		 */bannerAd.setAdSize(AdSize.BANNER);
		bannerAd.setAdListener(new AdEventListener(this));
		// The banner is attached to the root view group and loaded at once with a default request.
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.rootViewGroup);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ll.addView(bannerAd, params);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		bannerAd.loadAd(adRequest);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        // Loads the first interstitial; later ones are requested after each close or load failure,
        // so at most one ad is in flight from this code.
        requestNewInterstitial();
		interstitialAd.setAdListener(new AdEventListener(this) {
			@Override
			public void onAdClosed() {
				// pendingTarget was set by the button click that showed this ad, so closing the ad
				// continues to the screen the user chose.
				if (pendingTarget == 1) {
					Intent i = new Intent(MainActivity.this, MainActivityLWP.class);
					startActivity(i);
				}
				if (pendingTarget == 2) {
					Intent i = new Intent(MainActivity.this, MainActivityLock.class);
					startActivity(i);
				}
				// reset target so a later ad close starts no activity
				pendingTarget = 123;

				// Loads the next ad so a later click can show one again.
				requestNewInterstitial();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {

				super.onAdFailedToLoad(errorCode);
				// Retries at once after any failure, with no delay or retry limit.
				requestNewInterstitial();
			}
			@Override
			public void onAdLoaded() {
				// adReady records a loaded ad for other code; the buttons themselves check
				// isLoaded directly.
				if (interstitialAd.isLoaded()) {
					adReady = 1;
				}
			}
		});
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
		// Only on Android O and later: without overlay permission, the user is sent to the
		// settings screen and shown a long toast.
		if (!Settings.canDrawOverlays(MainActivity.this))
		{
			requestOverlayPermission();
			try {
				Toast toast = new Toast(MainActivity.this);
				Toast.makeText(MainActivity.this,
						"Do you want set Sri Kishna Theme  as Lock Screen & Falling on Screen"
								+ " Need to Enable Screen Overlay Permission require" , Toast.LENGTH_LONG).show();
				}
				catch (Exception e) 
				{
				e.printStackTrace();
				}}}
		// Link fetches are queued before image downloads; with the default execute they run one
		// after another on a background thread in this order. The " " argument is ignored by the
		// link tasks, and a failure to start one task does not stop the others.
		try{
			new LinkFourFetchTask().execute(" ");} catch(Exception es){}
    	try{
			new LinkThreeFetchTask().execute(" ");} catch(Exception es){}
    	try{
			new LinkTwoFetchTask().execute(" ");} catch(Exception es){} 
    	try{
			new LinkOneFetchTask().execute(" ");} catch(Exception es){} 
    	try{ new ImageOneDownloadTask().execute(imageOneUrl);} catch(Exception es){}
    	try{ new ImageTenDownloadTask().execute(imageTenUrl);} catch(Exception es){} 
    	try{ new ImageThreeDownloadTask().execute(imageThreeUrl);} catch(Exception es){}
    	try{ new ImageFourDownloadTask().execute(imageFourUrl);} catch(Exception es){} 
    
		gestureButton = (Button) findViewById(R.id.btn_gestureimage);
		moreButton = (Button) findViewById(R.id.more);
		gestureButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Three cases: the ad is loaded and not blocked, so it shows and the wallpaper
					// screen starts on close; the ad is loaded but blocked, so it does not show
					// and only pendingTarget is set; no ad is loaded, so the screen starts now.
					if (interstitialAd.isLoaded()) {
						if (adBlocked == 0) {
							interstitialAd.show();

						}
						adReady = 0;
						pendingTarget = 1;
					} else {
						Intent i = new Intent(MainActivity.this, MainActivityLWP.class);
						startActivity(i);
					}
				} catch (Exception e) {
					
				}

			}

		});
		imageMapButton = (Button) findViewById(R.id.btn_imagemapgestureview);

		moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the store listing of this app's own package.
				openAppInStore(getPackageName()); 
			}

		});

		imageMapButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {

					// Same flow as the gesture button, but pendingTarget 2 leads to the lock
					// screen when the ad closes.
					if (interstitialAd.isLoaded()) {
						if (adBlocked == 0) {
							interstitialAd.show();

						}
						adReady = 0;
						pendingTarget = 2;
					} else {
						Intent i = new Intent(MainActivity.this, MainActivityLock.class);
						startActivity(i);
					}
				} catch (Exception e) {
					
				}

			}
		});

	
	}
	/**
	 * Builds a default request and loads it into the shared interstitial; the outcome comes back
	 * through onAdLoaded or onAdFailedToLoad.
	 */
	private void requestNewInterstitial() {
		AdRequest adm = new AdRequest.Builder().build();
        interstitialAd.loadAd(adm);
		}
	

	/**
	 * Opens the system overlay permission screen for this package; onActivityResult matches the
	 * same request code 5469.
	 */
	public final void requestOverlayPermission() {
	    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));

	    startActivityForResult(intent, 5469);
	}
	
	/**
	 * Tries the market scheme first; if startActivity throws, for example because no app handles
	 * it, it opens the web store page. An exception from that second attempt reaches the caller,
	 * and the dialog slot handlers catch it.
	 */
	public void openAppInStore(String packName) {
		try {
		//try to redirect user to Google Play
		String url = "market://details?id=" + packName;
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
		}
		catch (Exception e) {//if Google Play is not installed, use default browser to navigate to the app page on Google Play
		String url = "https://play.google.com/store/apps/details?id=" + packName;
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i); }
		}
	/**
	 * Same two-step store opening as openAppInStore.
	 */
	public void openAppInStoreAlt(String packName) {
		try {
		//try to redirect user to Google Play
		String url = "market://details?id=" + packName;
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
		}
		catch (Exception e) {//if Google Play is not installed, use default browser to navigate to the app page on Google Play
		String url = "https://play.google.com/store/apps/details?id=" + packName;
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i); }
		}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Checks again when the user returns from the permission screen and reopens it while
	    // permission is still missing, so the user keeps returning to it until they grant it.
	    if (requestCode == 5469) {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	            if (!Settings.canDrawOverlays(MainActivity.this)) {
	            	 requestOverlayPermission();
	            }
	        }
	    }}

	/**
	 * Back builds and shows the exit dialog; other keys fall through to the final return.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder exitb;
			// Blocks interstitials while the dialog is up. However the dialog is dismissed, it goes
			// back to 0.
			adBlocked = 11;
			LayoutInflater mInflater = LayoutInflater.from(this);
			View mView = mInflater.inflate(R.layout.exitpage, null);
			exitb = new AlertDialog.Builder(this, R.style.NewDialog);
			exitb.setView(mView);
			exitb.setCancelable(true);
			final AlertDialog b = exitb.create();
			b.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					adBlocked = 0;
				}
			});
			final Window window = b.getWindow();
			final WindowManager.LayoutParams wlp = window.getAttributes();
			
			ImageView left1 = (ImageView) mView.findViewById(R.id.lefle11);
			ImageView left2 = (ImageView) mView.findViewById(R.id.lefle12);
			ImageView left3 = (ImageView) mView.findViewById(R.id.lefle13);
			ImageView left4 = (ImageView) mView.findViewById(R.id.lefle14);
			// Per slot, the downloaded bitmap is set first, then defaultImage replaces it when the
			// slot's link equals this app's package; if neither applies, the layout's own image
			// stays. left4 pairs with fourImage and linkFour, left2 with tenImage and linkTwo.
			if (fourImage != null) {
				left4.setImageBitmap(fourImage);
			}
			if (linkFour.equals(getPackageName())) {
				if (defaultImage != null) {
				
					left4.setImageBitmap(defaultImage);
				}
			}
			if (threeImage != null) {
				left3.setImageBitmap(threeImage);
			}
			if (linkThree.equals(getPackageName())) {
				if (defaultImage != null) {
				
					left3.setImageBitmap(defaultImage);
				}
			}
			if (tenImage != null) {
				left2.setImageBitmap(tenImage);
			}
			if (linkTwo.equals(getPackageName())) {
				if (defaultImage != null) {
				
					left2.setImageBitmap(defaultImage);
				}
			}
			if (oneImage != null) {
				left1.setImageBitmap(oneImage);
			}
			if (linkOne.equals(getPackageName())) {
				if (defaultImage != null) {
				
					left1.setImageBitmap(defaultImage);
				}
			}
			Animation animation_cycle;
			// One Animation instance drives all four slots, so they animate in step.
			animation_cycle = AnimationUtils.loadAnimation(this, R.anim.somet);
			left1.startAnimation(animation_cycle);
			left2.startAnimation(animation_cycle);
			left3.startAnimation(animation_cycle);
			left4.startAnimation(animation_cycle);
			ImageView exit = (ImageView) mView.findViewById(R.id.exit);
			ImageView yes = (ImageView) mView.findViewById(R.id.cancel);
			ImageView close = (ImageView) mView.findViewById(R.id.exit4);
			ImageView shareit = (ImageView) mView.findViewById(R.id.rate);
			
			// Both close and exit finish the activity and dismiss the dialog, and dismissing runs
			// the listener that resets adBlocked.
			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					finish();
					b.dismiss();
				}
			});
			shareit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {}
			});

			exit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					finish();
					b.dismiss();
				}
			});
			// Cancels the exit and lets interstitials show again.
			yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					adBlocked = 0;
					b.dismiss();
				
				}
			});
			// Routing example: a fetched linkOne of "com.abc.app" has 11 characters, more than 6,
			// and opens its own store page; if it equals this app's package, fallbackPackage is
			// opened instead; a value of six characters or fewer opens the fixed package. Store
			// errors are swallowed and the dialog is dismissed either way.
			left1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					try {
						if (linkOne.length() > 6) {
							if (linkOne.equals(getPackageName())) {
								openAppInStore(fallbackPackage);
							} else {
								openAppInStore(linkOne);
							}
						} else {
							openAppInStore("com.example.Transparent");
						}
					} catch (Exception e) {
					}

					b.dismiss();

				}
			});
			// Same routing rule for linkTwo, with its own fixed package.
			left2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					try {
						if (linkTwo.length() > 6) {
							if (linkTwo.equals(getPackageName())) {
								openAppInStore(fallbackPackage);
							} else {
								openAppInStore(linkTwo);
							}
						} else {
							openAppInStore("com.example.mycomputerthemefilemanager");
						}
					} catch (Exception e) {
					}
					b.dismiss();
				}
			});
			// Same routing rule for linkThree, with its own fixed package.
			left3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					try {
						if (linkThree.length() > 6) {
							if (linkThree.equals(getPackageName())) {
								openAppInStore(fallbackPackage);
							} else {
								openAppInStore(linkThree);
							}
						} else {
							openAppInStore("com.example.mypdfscanner");
						}
					} catch (Exception e) {
					}
					b.dismiss();
				}
			});
			// Same routing rule for linkFour, with its own fixed package.
			left4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					try {
						if (linkFour.length() > 6) {
							if (linkFour.equals(getPackageName())) {
								openAppInStore(fallbackPackage);
							} else {
								openAppInStore(linkFour);
							}
						} else {
							openAppInStore("com.example.Appbackup");
						}
					} catch (Exception e) {
					}
					b.dismiss();
				}
			});
			// Clears the dim behind the dialog and centres it; these edits take effect when
			// setAttributes runs before show.
			wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			wlp.gravity = Gravity.CENTER;

			b.setOnShowListener(new DialogInterface.OnShowListener() {

				@Override
				public void onShow(DialogInterface arg0) {
					// getIdentifier returns 0 when the platform has no such id, and findViewById
					// then finds nothing, hence the null check.
					int dividerId = getResources().getIdentifier(
							"titleDivider", "id", "android");
					View divider = b.findViewById(dividerId);
					if (divider != null) {
						divider.setBackgroundColor(Color.TRANSPARENT);
					}
				}
			});

			window.setAttributes(wlp);
			// A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn.
			b.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			b.show();
			// Returns false in both branches, after the dialog is shown.
			return false;
		}
		return false;
	}
	
	/**
	 * Downloads one bitmap off the UI thread into oneImage, with a progress dialog shown before
	 * the download and dismissed after it.
	 */
	public class ImageOneDownloadTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();

			oneProgress = new ProgressDialog(MainActivity.this);
			oneProgress.setMessage("Loading...");
			oneProgress.setIndeterminate(false);
			oneProgress.show();

		}

		@Override
		public Bitmap doInBackground(String... args) {
			Bitmap bitmap = null;
			try {
				// decodeStream gives null for data that is not a decodable image, and any
				// exception, such as a network failure, also leaves null.
				bitmap = BitmapFactory.decodeStream(new URL(args[0])
						.openStream());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		@Override
		public void onPostExecute(Bitmap result) {
			// A null result is stored too, so the exit dialog keeps the layout's image for that
			// slot.
			oneImage = result;

			oneProgress.dismiss();
		}

	}
	/**
	 * Same download pattern as ImageOneDownloadTask, writing tenImage and using tenProgress.
	 */
	public class ImageTenDownloadTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();

			tenProgress = new ProgressDialog(MainActivity.this);
			tenProgress.setMessage("Loading...");
			tenProgress.setIndeterminate(false);
			tenProgress.show();

		}

		@Override
		public Bitmap doInBackground(String... args) {
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeStream(new URL(args[0])
						.openStream());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		@Override
		public void onPostExecute(Bitmap result) {
			tenImage = result;

			tenProgress.dismiss();
		}

	}
	/**
	 * Same download pattern, writing threeImage and using threeProgress.
	 */
	public class ImageThreeDownloadTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();

			threeProgress = new ProgressDialog(MainActivity.this);
			threeProgress.setMessage("Loading...");
			threeProgress.setIndeterminate(false);
			threeProgress.show();

		}

		@Override
		public Bitmap doInBackground(String... args) {
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeStream(new URL(args[0])
						.openStream());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		@Override
		public void onPostExecute(Bitmap result) {
			threeImage = result;

			threeProgress.dismiss();
		}

	}
	/**
	 * Same download pattern, writing fourImage and using fourProgress.
	 */
	public class ImageFourDownloadTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();

			fourProgress = new ProgressDialog(MainActivity.this);
			fourProgress.setMessage("Loading...");
			fourProgress.setIndeterminate(false);
			fourProgress.show();

		}

		@Override
		public Bitmap doInBackground(String... args) {
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeStream(new URL(args[0])
						.openStream());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		@Override
		public void onPostExecute(Bitmap result) {
			fourImage = result;

			fourProgress.dismiss();
		}

	}
	/**
	 * Reads a remote text file line by line into linkOne and reports each line on the UI thread.
	 */
	public class LinkOneFetchTask extends AsyncTask<String, String, String> {
		@Override
		public void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		public String doInBackground(String... params) {
			try {
				URL url = new URL("http://content-host.example/link1.txt");

			
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(url.openStream()));

				// each line read is stored in the link field
				String line;
				// The field ends up holding the last line: a file with "a.b.c" then "x.y.z" leaves
				// linkOne as "x.y.z" after two toasts. An empty file leaves it unchanged, and an
				// exception keeps whatever line was stored last.
				while ((line = reader.readLine()) != null) {
					linkOne = line;
					publishProgress("msg msg: " + line);
				}
				

				reader.close();
			} catch (Exception e) {
			}

			return null;
		}

		/**
		 * Runs on the UI thread once for each published line, logging it and showing it as a long
		 * toast.
		 */
		public void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			Toast.makeText(getApplicationContext(), progress[0], Toast.LENGTH_LONG).show();
		}

		@Override
		public void onPostExecute(String result) {

		}

	}
	/**
	 * Same fetch pattern as LinkOneFetchTask, storing each line into linkTwo.
	 */
	public class LinkTwoFetchTask extends AsyncTask<String, String, String> {
		@Override
		public void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		public String doInBackground(String... params) {
			try {
				URL url = new URL("http://content-host.example/link2.txt");

			
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(url.openStream()));

				// each line read is stored in the link field
				String line;
				while ((line = reader.readLine()) != null) {
					linkTwo = line;
					publishProgress("msg msg: " + line);
				}
				

				reader.close();
			} catch (Exception e) {
			}

			return null;
		}

		public void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			Toast.makeText(getApplicationContext(), progress[0], Toast.LENGTH_LONG).show();
		}

		@Override
		public void onPostExecute(String result) {

		}

	}
	/**
	 * Same fetch pattern, storing each line into linkThree.
	 */
	public class LinkThreeFetchTask extends AsyncTask<String, String, String> {
		@Override
		public void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		public String doInBackground(String... params) {
			try {
				URL url = new URL("http://content-host.example/link3.txt");

			
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(url.openStream()));

				// each line read is stored in the link field
				String line;
				while ((line = reader.readLine()) != null) {
					linkThree = line;
					publishProgress("msg msg: " + line);
				}
				

				reader.close();
			} catch (Exception e) {
			}

			return null;
		}

		public void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			Toast.makeText(getApplicationContext(), progress[0], Toast.LENGTH_LONG).show();
		}

		@Override
		public void onPostExecute(String result) {

		}

	}
	/**
	 * Same fetch pattern, storing each line into linkFour.
	 */
	public class LinkFourFetchTask extends AsyncTask<String, String, String> {
		@Override
		public void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		public String doInBackground(String... params) {
			try {
				URL url = new URL("http://content-host.example/link4.txt");

			
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(url.openStream()));

				// each line read is stored in the link field
				String line;
				while ((line = reader.readLine()) != null) {
					linkFour = line;
					publishProgress("msg msg: " + line);
				}
				

				reader.close();
			} catch (Exception e) {
			}

			return null;
		}

		public void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			Toast.makeText(getApplicationContext(), progress[0], Toast.LENGTH_LONG).show();
		}

		@Override
		public void onPostExecute(String result) {

		}

	}
	
	/**
	 * Takes a View, matching the shape of a click handler, and sends a subject and this app's
	 * store page text through a chooser.
	 */
	public void shareit(View view) {
	     Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	     sharingIntent.setType("text/html");
	     sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ramadan Moon Clock");
	     sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+ getPackageName());
	     startActivity(Intent.createChooser(sharingIntent, "Send Email"));
	 }
	
	/**
	 * Opens the store listing of one fixed package through the alternate store helper.
	 */
	public void world(View view){
		 openAppInStoreAlt("com.wala.worldcup");
	
	}

}
