/*
 * Runs the app's round home menu. The menu opens the live wallpaper and lock screen screens,
 * applies the live wallpaper, rates or shares the app, and on Back shows an exit dialog that
 * promotes four store listings. onCreate wires the menu, loads a banner ad and an interstitial ad,
 * asks for overlay permission on Android O and later, and starts eight background tasks: four read
 * a package name each into the LinkTarget fields, and four download bitmaps into the Image fields.
 * The exit dialog reads those fields when it opens, so it shows whatever has arrived by then. Menu
 * actions that show the interstitial store a code in pendingAction, and the interstitial's close
 * callback runs that action.
 */
package naveen.loveclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zhy.view.CircleMenuLayout;

import app.gesture.AdEventListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class CircleActivity extends Activity {
    /**
     * Round menu view from the layout; onCreate routes its item clicks by position, 0 to 5.
     */
    public CircleMenuLayout mCircleMenuLayout;
    /**
     * Created and first loaded in onCreate. The menu click handler calls isLoaded on it, so it has
     * to be assigned before the first click is handled.
     */
    public InterstitialAd interstitial = null;
    public AdView nad;
    /**
     * Set to 1 by the interstitial's load callback once an ad is ready, and back to 0 whenever a
     * menu click takes the ad path.
     */
    public int adState;
    /**
     * Code of the action to run when the interstitial closes: 1 opens MainActivityLWP, 2 opens
     * MainActivityLock and 3 calls setLiveWallpaper. After each close it becomes 123, which
     * matches none of them, so a later close with no new click does nothing.
     */
    public int pendingAction = 0;
    /**
     * This is nonzero only from the moment the exit dialog is built until it is dismissed, by any
     * of its buttons, Back or a touch outside. While it is nonzero, menu clicks skip showing the
     * interstitial but still record pendingAction.
     */
    public int adLock = 0;


    /**
     * Each dialog is created in one image task's onPreExecute and dismissed in that task's
     * onPostExecute. The pairing is offset: FirstImageLoadTask uses secondImageDialog,
     * SecondImageLoadTask uses thirdImageDialog, ThirdImageLoadTask uses fourthImageDialog and
     * FourthImageLoadTask uses firstImageDialog.
     */
    public ProgressDialog fourthImageDialog;
    public ProgressDialog firstImageDialog;
    public ProgressDialog secondImageDialog;
    public ProgressDialog thirdImageDialog;

    /**
     * Package names for the four exit-dialog slots, each overwritten by its own LinkFetchTask. The
     * initial "h" has length 1, which fails the length check in the icon click handlers, so until
     * a fetch succeeds each slot opens its own fixed package.
     */
    public String firstLinkTarget = "h";
    public String thirdLinkTarget = "h";
    public String secondLinkTarget = "h";
    public String fourthLinkTarget = "h";
    /**
     * Used in place of a slot's target whenever that target equals this app's own package name.
     */
    public String fallbackLinkTarget = "h";
    
    /**
     * Shown instead of a slot's downloaded image when that slot's target is this app's own
     * package. While it is null, the slot keeps its downloaded image even in that case.
     */
    public Bitmap fallbackImage;
    /**
     * Each is set on the main thread by one image task's onPostExecute. It is null until that task
     * finishes, and it is also null after a failed download.
     */
    public Bitmap fourthImage;
    public Bitmap thirdImage;
    public Bitmap secondImage;
    public Bitmap firstImage;

    /**
     * Each URL goes to one image task: firstImageUrl to FirstImageLoadTask, secondImageUrl to
     * SecondImageLoadTask, and so on.
     */
    public String firstImageUrl = "http://content.example/one.jpg";
    public String thirdImageUrl = "http://content.example/three.jpg";
    public String fourthImageUrl = "http://content.example/four.jpg";
    public String secondImageUrl = "http://content.example/ten.jpg";
     

    /**
     * Labels by position. The click listener handles indices 0 to 5 in this order, so reordering
     * the labels means changing the if blocks as well.
     */
    public String[] menuItems = new String[]{"   Live Wallpaper", "Lock Screen", "Apply LWP", "Preview Lock", "Rate it",
            "Share App"};

    /**
     * Icons paired with menuItems by index, in the same order.
     */
    public int[] menuItemIcons = new int[]{R.drawable.mwall3,
            R.drawable.mlock,
            R.drawable.maply3, R.drawable.mpreviw,
            R.drawable.mstar3, R.drawable.msharw3};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cractivity_main02);

        mCircleMenuLayout = (CircleMenuLayout) findViewById(R.id.id_menulayout);
        mCircleMenuLayout.setMenuItemIconsAndTexts(menuItemIcons, menuItems);

        mCircleMenuLayout
                .setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {

                    @Override
                    public void itemClick(View view,
                                                  int pos) {

                        // When an interstitial is ready, the live wallpaper screen opens only from
                        // onAdClosed, after the ad is dismissed; otherwise it opens at once.
                        if (pos == 0) {

                            // If adLock is nonzero, the ad is not shown but pendingAction is still
                            // set, so the screen waits for a later interstitial close.
                            if (interstitial.isLoaded()) {
                                if (adLock == 0) {
                                    interstitial.show();
                                }
                                adState = 0;
                                pendingAction = 1;
                            } else {

                                startActivity(new Intent(CircleActivity.this, MainActivityLWP.class));
                            }
                        }

                        if (pos == 1) {


                            // On Android O and later the lock screen needs the
                            // draw-over-other-apps permission. Without it, the click only sends
                            // the user to the settings screen and nothing else opens.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                if (!Settings.canDrawOverlays(CircleActivity.this)) {
                                    ensureOverlayPermission(CircleActivity.this);
                                } else {
                                    // Any exception here is swallowed, so a failed launch leaves
                                    // the menu as it was.
                                    try {
                                        if (interstitial.isLoaded()) {
                                            if (adLock == 0) {
                                                interstitial.show();
                                            }
                                            adState = 0;
                                            pendingAction = 2;
                                        } else {

                                            startActivity(new Intent(CircleActivity.this, MainActivityLock.class));
                                        }
                                    } catch (Exception e) {
                                    }

                                }
                            } else {


                                // Before O the overlay check is skipped, and the same ad-or-open
                                // choice runs directly.
                                try {
                                    if (interstitial.isLoaded()) {
                                        if (adLock == 0) {
                                            interstitial.show();
                                        }
                                        adState = 0;
                                        pendingAction = 2;
                                    } else {

                                        startActivity(new Intent(CircleActivity.this, MainActivityLock.class));
                                    }
                                } catch (Exception e) {
                                }

                            }

                        }


                        // Applying the live wallpaper follows the same pattern, using code 3.
                        if (pos == 2) {

                            if (interstitial.isLoaded()) {
                                if (adLock == 0) {
                                    interstitial.show();
                                }
                                adState = 0;
                                pendingAction = 3;
                            } else {

                                setLiveWallpaper();
                            }

                        }


                        if (pos == 3) {
                            // The lock preview opens directly, with no ad step.
                            startActivity(new Intent(CircleActivity.this, ShutterActivity.class));

                        }
                        if (pos == 4) {

                            // Opens this app's own store listing so the user can rate it.
                            openStoreListing(getPackageName());
                        }

                        if (pos == 5) {


                            // Shares a message carrying this app's Play Store web address through
                            // the system chooser.
                            Intent ih = new Intent(android.content.Intent.ACTION_SEND);
                            ih.setType("text/html");
                            ih.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ramadan Moon Clock");
                            ih.putExtra(
                                    android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName() + "");

                            startActivity(Intent.createChooser(ih, "Send Email"));

                        }
                    }

                    // Clicks on the menu's center are ignored.
                    @Override
                    public void itemCenterClick(View view) {
                    }
                });


        // The banner is built in code, appended full width to the rootViewGroup layout, and then
        // requested.
        nad = new AdView(this);


        nad.setAdUnitId(getResources().getString(R.string.ad_unit_idb));

        nad.setAdSize(AdSize.BANNER);


        nad.setAdListener(new AdEventListener(this));

        LinearLayout ll = (LinearLayout) findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll.addView(nad, params);
        nad.loadAd(new AdRequest.Builder().build());


        // The interstitial is loaded once here, and reloaded after every close and every failed
        // load.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));


        interstitial.loadAd(new AdRequest.Builder().build());


        // The listener extends AdEventListener. The three overrides below replace its close,
        // failed-load and loaded handling; only onAdFailedToLoad also calls the parent.
        interstitial.setAdListener(new AdEventListener(this) {
            @Override
            public void onAdClosed() {

                // Run the action that was deferred while the interstitial was showing
                if (pendingAction == 1) {
                    startActivity(new Intent(CircleActivity.this, MainActivityLWP.class));
                }

                if (pendingAction == 2) {

                    startActivity(new Intent(CircleActivity.this, MainActivityLock.class));
                }

                if (pendingAction == 3) {

                    setLiveWallpaper();
                }

                // Clearing the code to 123 keeps the same action from running again on a later
                // close.
                pendingAction = 123;

                // A shown interstitial can't be shown again, so a fresh ad is requested right
                // after it closes, ready for the next menu click.
                interstitial.loadAd(new AdRequest.Builder().build());


            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Each failure sends a new request at once, with no delay and no retry limit.
                interstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    adState = 1;
                }
            }
        });


        // At startup on O and later, missing overlay permission opens the settings screen, and a
        // long toast explains why.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (!Settings.canDrawOverlays(this)) {
                requestOverlayPermission();




                try {
                    Toast toast = new Toast(this);
                    Toast.makeText(this, "Do you want set Sri Kishna Theme  as Lock Screen & Falling on Screen Need to Enable Screen Overlay Permission require", Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                    e.printStackTrace();

                }


            }
        }


        if (true) {

            try {
                // Four link fetches and then four image downloads are started. Each execute call
                // runs its task's onPreExecute right away on this thread, so all four progress
                // dialogs appear during onCreate. The background parts run one after another on
                // AsyncTask's shared serial executor, in this order.
                new LinkFetchTask4().execute(" ");
            } catch (Exception e) {


            }

            try {
                new LinkFetchTask3().execute(" ");
            } catch (Exception e) {


            }


            try {
                new LinkFetchTask2().execute(" ");
            } catch (Exception e) {


            }


            try {
                new LinkFetchTask1().execute(" ");
            } catch (Exception e) {


            }

            try {
                new FirstImageLoadTask().execute(new String[]{firstImageUrl});
            } catch (Exception e) {


            }

            try {
                new SecondImageLoadTask().execute(new String[]{secondImageUrl});
            } catch (Exception e) {


            }


            try {
                new ThirdImageLoadTask().execute(new String[]{thirdImageUrl});
            } catch (Exception e) {


            }


            try {
                new FourthImageLoadTask().execute(new String[]{fourthImageUrl});
            } catch (Exception e) {


            }

        }

    }

    /**
     * Opens the system overlay permission screen for this package. onActivityResult matches
     * request code 5469 to ask again if permission is still not granted.
     */
    public final void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + this.getPackageName()));

        startActivityForResult(intent, 5469);
    }
    

    
   
    
    // Reads the package name promoted in the first slot of the exit dialog
    public class LinkFetchTask1 extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... aurl) {
            try {

                URL u = new URL("http://content.example/link1.txt");
                InputStream is = u.openStream();
                BufferedReader dis = new BufferedReader(new InputStreamReader(is));
                String line;
                // Each line read overwrites firstLinkTarget, so only the last line of the file is
                // kept; for example, lines "a" then "b" leave "b". An empty file or a network
                // error leaves the previous value. The field is written on the background thread
                // and read later on the main thread.
                while ((line = dis.readLine()) != null) {
                    firstLinkTarget = line;
                    // publishProgress hands each line to onProgressUpdate on the main thread,
                    // which logs it and shows it as a long toast.
                    publishProgress("msg msg: " + line);

                }
                dis.close();

            } catch (Exception e) {
            }

            return null;
        }


        @Override
        public void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            Toast.makeText(getApplicationContext(), values[0], Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPostExecute(String unused) {


        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }



    
    /**
     * Works like LinkFetchTask1, but fills secondLinkTarget from its own file.
     */
    public class LinkFetchTask2 extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... aurl) {
            try {

                URL u = new URL("http://content.example/link2.txt");
                InputStream is = u.openStream();
                BufferedReader dis = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = dis.readLine()) != null) {
                    secondLinkTarget = line;
                    publishProgress("msg msg: " + line);

                }
                dis.close();

            } catch (Exception e) {
            }

            return null;
        }


        @Override
        public void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            Toast.makeText(getApplicationContext(), values[0], Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPostExecute(String unused) {


        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }


     /**
      * Works like LinkFetchTask1, but fills thirdLinkTarget from its own file.
      */
     public class LinkFetchTask3 extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... aurl) {
            try {

                URL u = new URL("http://content.example/link3.txt");
                InputStream is = u.openStream();
                BufferedReader dis = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = dis.readLine()) != null) {
                    thirdLinkTarget = line;
                    publishProgress("msg msg: " + line);

                }
                dis.close();

            } catch (Exception e) {
            }

            return null;
        }


        @Override
        public void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            Toast.makeText(getApplicationContext(), values[0], Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPostExecute(String unused) {


        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
    
    
       /**
        * Works like LinkFetchTask1, but fills fourthLinkTarget from its own file.
        */
       public class LinkFetchTask4 extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... aurl) {
            try {

                URL u = new URL("http://content.example/link4.txt");
                InputStream is = u.openStream();
                BufferedReader dis = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = dis.readLine()) != null) {
                    fourthLinkTarget = line;
                    publishProgress("msg msg: " + line);

                }
                dis.close();

            } catch (Exception e) {
            }

            return null;
        }


        @Override
        public void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            Toast.makeText(getApplicationContext(), values[0], Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPostExecute(String unused) {


        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    
    


    /**
     * This opens the system screen for applying this app's live wallpaper. A device without that
     * screen gets the general live wallpaper chooser; without both, nothing opens.
     */
    public final void setLiveWallpaper() {


        final Intent intent = new Intent();

        try {
            // From Jelly Bean on, the change-wallpaper screen opens with this app's HuntWallpaper
            // component. The component's package comes from this class's Java package name, not
            // from getPackageName().
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(CircleActivity.class.getPackage().getName(),
                                HuntWallpaper.class.getCanonicalName()));
                // onActivityResult has no case for request code 0, so this result is ignored.
                startActivityForResult(intent, 0);
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            } else {

                // Older releases lack the direct wallpaper screen, so the general chooser opens
                // and a short toast follows.
                try {
                    Intent intent1 = new Intent();
                    intent1.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    startActivity(intent1);
                    Toast.makeText(getApplicationContext(), "Set Diwali Clocks", Toast.LENGTH_SHORT).show();
                } catch (ActivityNotFoundException exception) {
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
    /**
     * Tries the store app's market scheme first. If starting it throws, for example when no store
     * app is installed, the same listing opens as a web page. The package name is URI-encoded in
     * both forms.
     */
    public void openStoreListing(String packageName) {
        try {


            String rateUrl = "market://details?id=" + Uri.encode(packageName);


            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(rateUrl));
            startActivity(viewIntent);

        } catch (Exception e) {

            String rateUrl1 = "https://play.google.com/store/apps/details?id=" + Uri.encode(packageName);

            Intent viewIntent1 = new Intent("android.intent.action.VIEW", Uri.parse(rateUrl1));
            startActivity(viewIntent1);


        }

    }

    

    /**
     * Static entry used by the menu listener; it only forwards to requestOverlayPermission on the
     * given activity.
     */
    public static void ensureOverlayPermission(CircleActivity circleMenuActivity) {

        circleMenuActivity.requestOverlayPermission();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ask again until the overlay permission has been granted
        switch (requestCode) {
            case 5469:
                // The check is guarded for M, where canDrawOverlays first exists, while the
                // request itself is only sent on O and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {

                        requestOverlayPermission();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back builds and shows the exit dialog instead of calling finish; leaving happens only
        // from the dialog's close or exit buttons. Each press builds a new dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            adLock = 11;
            final View exitLayoutView
                    = LayoutInflater.from(CircleActivity.this).inflate(R.layout.exitpage, null);
            AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(CircleActivity.this, R.style.NewDialog);
            exitDialogBuilder.setView(exitLayoutView);
            exitDialogBuilder.setCancelable(true);
            final AlertDialog dialog = exitDialogBuilder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    adLock = 0;
                }
            });
            // The window attributes are read here, changed further down, and written back with
            // setAttributes before show.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            final ImageView firstAppIcon = (ImageView) exitLayoutView.findViewById(R.id.lefle11);
            final ImageView secondAppIcon = (ImageView) exitLayoutView.findViewById(R.id.lefle12);
            final ImageView thirdAppIcon = (ImageView) exitLayoutView.findViewById(R.id.lefle13);
            final ImageView fourthAppIcon = (ImageView) exitLayoutView.findViewById(R.id.lefle14);

            // Each slot shows its downloaded image once one has arrived. If that slot's target is
            // this app's own package and fallbackImage is set, the fallback replaces it. When
            // neither applies, for example after a failed download, the icon keeps its layout
            // image.
            if (fourthImage != null)
                fourthAppIcon.setImageBitmap(fourthImage);

            
             if(fourthLinkTarget.equals(getPackageName())){

if (fallbackImage != null)
                fourthAppIcon.setImageBitmap(fallbackImage);

                
            }
            if (thirdImage != null)
                thirdAppIcon.setImageBitmap(thirdImage);

        
            
            if(thirdLinkTarget.equals(getPackageName())){

if (fallbackImage != null)
                thirdAppIcon.setImageBitmap(fallbackImage);

                
            }if (secondImage != null)
                secondAppIcon.setImageBitmap(secondImage);

      
            if(secondLinkTarget.equals(getPackageName())){

if (fallbackImage != null)
                secondAppIcon.setImageBitmap(fallbackImage);

                
            }if (firstImage != null)
                firstAppIcon.setImageBitmap(firstImage);

            
            if(firstLinkTarget.equals(getPackageName())){

if (fallbackImage != null)
                firstAppIcon.setImageBitmap(fallbackImage);

                
            }

            // One Animation instance is started on all four icons, so they animate together.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.somet);
            firstAppIcon.startAnimation(anim);
            secondAppIcon.startAnimation(anim);
            thirdAppIcon.startAnimation(anim);
            fourthAppIcon.startAnimation(anim);


            final ImageView exitButton = (ImageView) exitLayoutView.findViewById(R.id.exit);
            final ImageView cancelButton = (ImageView) exitLayoutView.findViewById(R.id.cancel);
            final ImageView closeButton = (ImageView) exitLayoutView.findViewById(R.id.exit4);
            final ImageView rateButton = (ImageView) exitLayoutView.findViewById(R.id.rate);
            // Close and exit both finish the activity and then dismiss the dialog, and the dismiss
            // still runs the listener that clears adLock.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    finish();
                    dialog.dismiss();

                }
            });


            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                    dialog.dismiss();

                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dismiss listener clears adLock again right after this.
                    adLock = 0;

                    dialog.dismiss();

                }
            });

            // Picks the package to open. A target longer than six characters is used, unless it is
            // this app's own package, in which case fallbackLinkTarget is used instead. A shorter
            // target, such as the initial "h", falls back to this slot's fixed name. The dialog
            // closes whether or not the store launch worked.
            firstAppIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        String x;
                        if (firstLinkTarget.length() > 6) {

                            if(firstLinkTarget.equals(getPackageName())){
                              x = fallbackLinkTarget;
                            }else{
                                x = firstLinkTarget;
                            }
                            
                        } else {
                            x = "com.example.transparent";
                        }
                        openStoreListing(x);

                    } catch (Exception e) {
                    }


                    dialog.dismiss();
                }
            });

            // Makes the same choice as the first slot, using secondLinkTarget and its own fixed
            // package.
            secondAppIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    try {
                        String x;
                        if (secondLinkTarget.length() > 6) {
                            
                             if(secondLinkTarget.equals(getPackageName())){
                              x = fallbackLinkTarget;
                            }else{
                                x = secondLinkTarget;
                            }
                            
                        } else {
                            x = "com.example.mycomputerthemefilemanager";
                        }
                        openStoreListing(x);

                    } catch (Exception e) {
                    }


                    dialog.dismiss();

                }
            });
            // Makes the same choice as the first slot, using thirdLinkTarget and its own fixed
            // package.
            thirdAppIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    try {
                        String x;
                        if (thirdLinkTarget.length() > 6) {
                             if(thirdLinkTarget.equals(getPackageName())){
                              x = fallbackLinkTarget;
                            }else{
                                x = thirdLinkTarget;
                            }
                            
                        } else {
                            x = "com.example.mypdfscanner";
                        }
                        openStoreListing(x);

                    } catch (Exception e) {
                    }


                    dialog.dismiss();

                }
            });

            // Makes the same choice as the first slot, using fourthLinkTarget and its own fixed
            // package.
            fourthAppIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        String x;
                        if (fourthLinkTarget.length() > 6) {
                             if(fourthLinkTarget.equals(getPackageName())){
                              x = fallbackLinkTarget;
                            }else{
                                x = fourthLinkTarget;
                            }
                            
                        } else {
                            x = "com.example.appbackup";
                        }
                        openStoreListing(x);

                    } catch (Exception e) {
                    }


                    dialog.dismiss();

                }
            });


            // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed, and the dialog
            // is centered.
            wlp.flags = wlp.flags & (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            wlp.gravity = Gravity.CENTER;

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    // The platform's title divider is looked up by name at show time. Where it
                    // exists it is made transparent; where it doesn't, the null check skips it.
                    int titleDividerId = getResources().getIdentifier("titleDivider", "id", "android");
                    View titleDivider = dialog.findViewById(titleDividerId);
                    if (titleDivider != null)
                        titleDivider.setBackgroundColor(Color.TRANSPARENT);
                }
            });

            window.setAttributes(wlp);
            // A transparent window background lets only the inflated layout's own drawing show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();

            return false;
        }
        return false;
    }

    
    
     /**
      * Downloads and decodes one bitmap from the URL passed to execute; any failure is printed and
      * yields null. The cast to String[] holds because onCreate passes a String[], which becomes
      * the varargs array.
      */
     public class FirstImageLoadTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            String urlmy = ((String[]) objects)[0];
            Bitmap imgBitmap = null;

            try {
                URL url = new URL(urlmy);
                imgBitmap = BitmapFactory.decodeStream(url.openStream());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return imgBitmap;
        }


        @Override
        public void onPostExecute(Object imgBitmap) {
            // Runs on the main thread. A null result is stored too, and the exit dialog treats it
            // as no image.
            firstImage = (Bitmap) imgBitmap;

            secondImageDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Created here and dismissed in onPostExecute, so the dialog stays up for the length
            // of the download.
            secondImageDialog = new ProgressDialog(CircleActivity.this);
            secondImageDialog.setMessage("Loading...");
            secondImageDialog.setIndeterminate(false);
            secondImageDialog.show();
        }


    }
    
     /**
      * Does the same download as FirstImageLoadTask, storing into secondImage and using
      * thirdImageDialog.
      */
     public class SecondImageLoadTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            String urlmy = ((String[]) objects)[0];
            Bitmap imgBitmap = null;

            try {
                URL url = new URL(urlmy);
                imgBitmap = BitmapFactory.decodeStream(url.openStream());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return imgBitmap;
        }


        @Override
        public void onPostExecute(Object imgBitmap) {
            secondImage = (Bitmap) imgBitmap;

            thirdImageDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            thirdImageDialog = new ProgressDialog(CircleActivity.this);
           thirdImageDialog.setMessage("Loading...");
            thirdImageDialog.setIndeterminate(false);
            thirdImageDialog.show();
        }


    }
    
     /**
      * Does the same download as FirstImageLoadTask, storing into thirdImage and using
      * fourthImageDialog.
      */
     public class ThirdImageLoadTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            String urlmy = ((String[]) objects)[0];
            Bitmap imgBitmap = null;

            try {
                URL url = new URL(urlmy);
                imgBitmap = BitmapFactory.decodeStream(url.openStream());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return imgBitmap;
        }


        @Override
        public void onPostExecute(Object imgBitmap) {
            thirdImage = (Bitmap) imgBitmap;

            fourthImageDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            fourthImageDialog = new ProgressDialog(CircleActivity.this);
            fourthImageDialog.setMessage("Loading...");
            fourthImageDialog.setIndeterminate(false);
            fourthImageDialog.show();
        }


    }
    
    
     /**
      * Does the same download as FirstImageLoadTask, storing into fourthImage and using
      * firstImageDialog.
      */
     public class FourthImageLoadTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            String urlmy = ((String[]) objects)[0];
            Bitmap imgBitmap = null;

            try {
                URL url = new URL(urlmy);
                imgBitmap = BitmapFactory.decodeStream(url.openStream());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return imgBitmap;
        }


        @Override
        public void onPostExecute(Object imgBitmap) {
            fourthImage = (Bitmap) imgBitmap;

            firstImageDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            firstImageDialog = new ProgressDialog(CircleActivity.this);
            firstImageDialog.setMessage("Loading...");
            firstImageDialog.setIndeterminate(false);
            firstImageDialog.show();
        }


    }

    
    
}
