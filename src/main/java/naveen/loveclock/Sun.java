/*
 * Shows a background and foreground image pair and keeps an index, position, which right steps
 * from 0 to 28 and then wraps. send saves that index to the "pos" preferences. setwall asks for
 * confirmation, writes a background name derived from the index to "cube2settings", and then opens
 * the system screen to set HuntWallpaper as the live wallpaper, falling back to the general
 * live-wallpaper chooser. The back key closes the activity.
 */
package naveen.loveclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

public class Sun extends Activity {
	public LinearLayout yearBg;
	public FrameLayout yearFg;
	/**
	 * Current index, kept between 0 and 28 by right. send stores it, and setwall builds the
	 * background name from it.
	 */
	public int position = 0;

	public Sun() {
		new View.OnClickListener(){
		   public void onClick(View v) {
		    	  if (v.getId() == R.id.imageview1) {
		          		 	SharedPreferences sharedPrefscube2settings = Sun.this.getSharedPreferences("cam", MODE_PRIVATE);
		          		   SharedPreferences.Editor editor = sharedPrefscube2settings.edit();
		          		   
		          		   editor.putBoolean("is",false);
		          		   editor.putString("cam", "1");
		          		   
		          		   editor.commit();
		             }
		    }
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sun);

		// Both views come from R.layout.sun, so setContentView must run before these lookups. The
		// n1/c1 pair set here is the same pair right restores at position 0.
		yearBg = (LinearLayout) findViewById(R.id.yearbg);
		yearFg = (FrameLayout) findViewById(R.id.yearfg);

		yearBg.setBackgroundResource(R.drawable.n1);
		yearFg.setBackgroundResource(R.drawable.c1);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity, and returning false reports the key as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;

	}
	
	// Advances the position, wrapping back to 0 after 28
	public void right(View v) {
		if (position < 28){
			position++;
		}
			

		else{
			position = 0;
		}
		
		// Only case 0 changes the images, restoring the pair from onCreate. For positions 1 to 28
		// the views keep whatever backgrounds they already have.
		switch (position) {
		

		case 0:
			yearBg.setBackgroundResource(R.drawable.n1);
			yearFg.setBackgroundResource(R.drawable.c1);
			break;
		}
	}

	public void left(View v) {

	}

	
	public void send(View v) {
		
		 SharedPreferences sharedPrefscube2settings = this.getSharedPreferences("pos", MODE_PRIVATE);
		   SharedPreferences.Editor editor = sharedPrefscube2settings.edit();
		   
		  
		   
		   editor.putBoolean("is",false);
		   // Saved as text, so position 5 becomes "5". commit writes synchronously before
		   // returning.
		   editor.putString("pos", position + "");
		   
		   editor.commit();
		
			
	}
	public void setwall(View v)
	{
		    AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		    alt_bld.setTitle("Do you want set this Rose Flower Clock as live wallpaper");
		    alt_bld.setPositiveButton("Yes", 
		       new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		                
		            	try
		            	{
		            		 SharedPreferences sharedPrefscube2settings = getSharedPreferences("cube2settings", MODE_PRIVATE);
		            		   SharedPreferences.Editor editor = sharedPrefscube2settings.edit();
		            		   
		            		   // The suffix is one-based: position 0 gives "back31" and position
		            		   // 28 gives "back329". Any exception here is swallowed, so the
		            		   // wallpaper screen still opens.
		            		   editor.putString("set_background", "back3"+(position+1));
		            		   
		            		   editor.commit();
		            	} catch(Exception e)
		            	{
		            		
		            	}
		            	
		            	Intent intent = new Intent();
		    	  
		    	        try
		    	        {
		    	        	// From Jelly Bean on, the change-wallpaper screen preselects
		    	        	// HuntWallpaper through a component built from this activity's package
		    	        	// name and the class's canonical name. Older versions open only the
		    	        	// general chooser and show a toast.
		    	        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		    	        		intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			    	            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(Sun.this.getClass().getPackage().getName(), HuntWallpaper.class.getCanonicalName()));
			    	  	        startActivityForResult(intent, 0);
			    	  	      intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		        			
			    	        } else {
		        	        	try {
			    	                Intent intent2 = new Intent();
			    	                intent2.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			    	                Sun.this.startActivity(intent2);
			    	                Toast.makeText(getApplicationContext() ,"Set Rose Clock", Toast.LENGTH_SHORT ).show();
			    	            } catch (ActivityNotFoundException e) {
			    	            	
			    	            }
		        			
		        	        }
		    	            
		    	        }
		    	        catch (Exception e)
		    	        {
		    	        	// Without the preview for this wallpaper, the general chooser opens.
		    	        	try {
		    	        		startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
		    	        	} catch (ActivityNotFoundException notFound) {
		    	        	}
		    	        }
		            }
		        });
		    alt_bld.setNegativeButton("No", 
		    		new DialogInterface.OnClickListener() {
		          
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
		        });
		    
		    alt_bld.show();
		    
			
		}
}
