/*
 * Shows a horizontal cover flow of 32 image items under a banner ad and lets the user pick one as
 * a background. Picking a cover by tap or by menu stores a "bg3" key with the one-based position
 * in private preferences, then opens ShutterActivity. The first menu action also tries to open the
 * system live-wallpaper preview for HuntWallpaper, falling back to the general chooser. The title
 * switcher is only cleared while scrolling.
 */
package it.obvono.coverflowdemo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.coverflow.item.CoverFlowAdapter;
import app.coverflow.item.CoverItem;

import app.gesture.AdEventListener;

import it.obvono.coverflow.components.ui.containers.FeatureCoverFlow;

import java.util.ArrayList;

import naveen.loveclock.CircleActivity;
import naveen.loveclock.HuntWallpaper;
import naveen.loveclock.R;
import naveen.loveclock.ShutterActivity;

public class CoverFlowActivity extends Activity {

    public CoverFlowAdapter adapter;
    public TextSwitcher title;

    public ArrayList<CoverItem> items = new ArrayList<CoverItem>(0);
    public FeatureCoverFlow coverFlow;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coverflow);

        // The banner is built in code and given its unit id and size before loading, then added to
        // the root view group; AdEventListener receives its ad events.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        adView.setAdSize(AdSize.BANNER);
        AdEventListener adListener = new AdEventListener(this);
        adView.setAdListener(adListener);
        LinearLayout layout = (LinearLayout) findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(adView, params);
        // One default request is loaded each time onCreate runs.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Every cover uses the same title string and only the drawable differs, in order n1 to
        // n32, so list index i maps to drawable n(i+1).
        items.add(new CoverItem(R.drawable.n1, R.string.app_name));
        items.add(new CoverItem(R.drawable.n2, R.string.app_name));
        items.add(new CoverItem(R.drawable.n3, R.string.app_name));
        items.add(new CoverItem(R.drawable.n4, R.string.app_name));
        items.add(new CoverItem(R.drawable.n5, R.string.app_name));
        items.add(new CoverItem(R.drawable.n6, R.string.app_name));
        items.add(new CoverItem(R.drawable.n7, R.string.app_name));
        items.add(new CoverItem(R.drawable.n8, R.string.app_name));
        items.add(new CoverItem(R.drawable.n9, R.string.app_name));
        items.add(new CoverItem(R.drawable.n10, R.string.app_name));
        items.add(new CoverItem(R.drawable.n11, R.string.app_name));
        items.add(new CoverItem(R.drawable.n12, R.string.app_name));
        items.add(new CoverItem(R.drawable.n13, R.string.app_name));
        items.add(new CoverItem(R.drawable.n14, R.string.app_name));
        items.add(new CoverItem(R.drawable.n15, R.string.app_name));
        items.add(new CoverItem(R.drawable.n16, R.string.app_name));
        items.add(new CoverItem(R.drawable.n17, R.string.app_name));
        items.add(new CoverItem(R.drawable.n18, R.string.app_name));
        items.add(new CoverItem(R.drawable.n19, R.string.app_name));
        items.add(new CoverItem(R.drawable.n20, R.string.app_name));
        items.add(new CoverItem(R.drawable.n21, R.string.app_name));
        items.add(new CoverItem(R.drawable.n22, R.string.app_name));
        items.add(new CoverItem(R.drawable.n23, R.string.app_name));
        items.add(new CoverItem(R.drawable.n24, R.string.app_name));
        items.add(new CoverItem(R.drawable.n25, R.string.app_name));
        items.add(new CoverItem(R.drawable.n26, R.string.app_name));
        items.add(new CoverItem(R.drawable.n27, R.string.app_name));
        items.add(new CoverItem(R.drawable.n28, R.string.app_name));
        items.add(new CoverItem(R.drawable.n29, R.string.app_name));
        items.add(new CoverItem(R.drawable.n30, R.string.app_name));
        items.add(new CoverItem(R.drawable.n31, R.string.app_name));

        items.add(new CoverItem(R.drawable.n32, R.string.app_name));
        
        // The factory supplies the views the TextSwitcher alternates between, and the slide
        // animations play when its text changes.
        title = (TextSwitcher) findViewById(R.id.title);
        title.setFactory(new ViewSwitcher.ViewFactory() {
            
            @Override
            public View makeView() {
                return LayoutInflater.from(CoverFlowActivity.this).inflate(R.layout.item_title, null);
            }
        });
        Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        title.setInAnimation(in);
        title.setOutAnimation(out);

        adapter = new CoverFlowAdapter(this);
        // The adapter shares this activity's list rather than a copy, so later changes to items
        // show up in the adapter.
        adapter.items = items;
        coverFlow = (FeatureCoverFlow) findViewById(R.id.coverflow);
        coverFlow.setAdapter(adapter);

        coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes items directly, matching the adapter's order, so the toast
                // shows that cover's title.
                Toast.makeText(CoverFlowActivity.this, getResources().getString(items.get(position).titleRes), Toast.LENGTH_SHORT).show();

                // The background choice goes into the private "cube2settings" preferences.
                SharedPreferences settings = getSharedPreferences("cube2settings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Positions are zero-based, so the first cover stores "bg31" and the tenth stores
                // "bg310".
                editor.putString("set_background", "bg3"+(position+1));
                // commit writes synchronously, so the value is stored before ShutterActivity is
                // launched.
                editor.commit();

                // Any exception from launching is swallowed, so a failed start leaves only the
                // toast and the saved setting.
                try {
                    startActivity(new Intent(CoverFlowActivity.this, ShutterActivity.class));
                } catch (Exception e) {

                }
            }
        });
        coverFlow.setOnScrollPositionListener(new FeatureCoverFlow.OnScrollPositionListener() {
            
            // Each scroll clears the title, and nothing in this listener sets it again.
            public void onScrolling() {
                title.setText("");
            }

            
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true shows the inflated menu.
        getMenuInflater().inflate(R.menu.menu_coverflow_activity, menu);
        return true;

    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_settings) {

            // Uses the same key as a tap, but takes the cover flow's current scroll position, with
            // the same one-based offset.
            SharedPreferences settings = getSharedPreferences("cube2settings", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("set_background", "bg3"+(coverFlow.getScrollPosition()+1));
            editor.commit();

            // Launched before the wallpaper intents and outside their try blocks.
            startActivity(new Intent(this, ShutterActivity.class));


            Intent intent = new Intent();
            try {
                // From Jelly Bean on, the change-live-wallpaper action can name a specific
                // wallpaper service; earlier releases only get the generic chooser.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    final String ACTION_CHANGE_LIVE_WALLPAPER = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER";
                    final String EXTRA_LIVE_WALLPAPER_COMPONENT = "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT";
                    intent.setAction(ACTION_CHANGE_LIVE_WALLPAPER);
                    // The component's package comes from CircleActivity's Java package, and its
                    // class is HuntWallpaper's canonical name.
                    intent.putExtra(EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(CircleActivity.class.getPackage().getName(), HuntWallpaper.class.getCanonicalName()));
                    // If no activity handles this action, the exception lands in the outer catch,
                    // which opens the general chooser.
                    startActivityForResult(intent, 0);
                    intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                } else {
                    try {
                        intent = new Intent();
                        intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                        startActivity(intent);
                        // The toast appears only after the chooser has launched, since a missing
                        // handler skips it.
                        Toast.makeText(getApplicationContext(), "Set Diwali Clocks", Toast.LENGTH_SHORT).show();
                    }
                    catch(ActivityNotFoundException e){}
                }
            } catch (Exception ex) {
                // Without the preview for this wallpaper, the general chooser opens.
                try {
                    startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
                } catch (ActivityNotFoundException notFound) {
                }
            }
            // Returning true marks the item handled whichever intent succeeded.
            return true;

        } else if (id == R.id.action_settings2) {


            // Same save as the first action, then only ShutterActivity is opened, and a missing
            // activity is ignored.
            SharedPreferences settings = getSharedPreferences("cube2settings", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("set_background", "bg3"+(coverFlow.getScrollPosition()+1));
            editor.commit();

            try {
                startActivity(new Intent(this, ShutterActivity.class));
            } catch (ActivityNotFoundException e) {

            }
            return true;
        }
        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
