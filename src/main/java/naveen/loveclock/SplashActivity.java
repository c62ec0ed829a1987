/*
 * Shows a splash screen while an interstitial ad loads, then opens CircleActivity. A 4-second
 * delayed task either shows the ad, whose close callback opens CircleActivity, or opens
 * CircleActivity directly. The back key skips ahead and sets exitState so the delayed task does
 * not show the ad or open CircleActivity again.
 */
package naveen.loveclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

import lib.common.util.ads.AdRequester;

import com.google.android.gms.ads.InterstitialAd;

import app.gesture.AdEventListener;

public class SplashActivity extends Activity {
	public Handler handler;
	public InterstitialAd interstitialAd = null;
	/**
	 * Stays 0 until the back key is pressed, which sets it to 11. The delayed task checks it
	 * before acting.
	 */
	public int exitState=0;
	
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState); 
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	          
	        setContentView(R.layout.activity_splash);
	        
	     // Initialize the interstitial ad
	       
	        interstitialAd = new InterstitialAd(SplashActivity.this);
	        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
	        
	        AdRequester.reload(interstitialAd);
	        
	        // Closing the ad is the only path from the ad to CircleActivity. A failed load
	        // requests the ad again through AdRequester, so it may still be ready before the timer
	        // fires.
	        interstitialAd.setAdListener(new AdEventListener(this)
	        {
	        	public void onAdFailedToLoad(int errorCode) {
	        		super.onAdFailedToLoad(errorCode);
	        		AdRequester.reload(interstitialAd);
	        	}
	        	
	        	public void onAdLoaded() {
	        		interstitialAd.isLoaded();
	        	}
	        	
	        	public void onAdClosed() {
	        		Intent i  = new Intent(SplashActivity.this,CircleActivity.class);
		        	startActivity(i);
		        	finish();
	        	}
	        });
	        
	        
	        
			
			handler = new Handler();
			
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// A loaded ad is shown, and onAdClosed moves on. Otherwise CircleActivity
					// opens directly. If back was pressed first, neither happens.
					if(interstitialAd.isLoaded())
	        		{
						if(exitState == 0)
		        			interstitialAd.show();
	        		}
					else
					{
						Intent i  = new Intent(SplashActivity.this,CircleActivity.class);
			        	if(exitState == 0)
			        		startActivity(i);
			        	finish();
					}
						
				}
			}, 4000);
	    }
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
	        // Opens CircleActivity at once, and exitState keeps the pending task from opening it a
	        // second time.
	        if(keyCode == KeyEvent.KEYCODE_BACK){
		         exitState=11;
		         Intent i  = new Intent(SplashActivity.this,CircleActivity.class);
			        	
		        	startActivity(i);
		        	
		        	finish();
	        }
	        return false;

	}
}
