/*
 * Shows a full-screen lock overlay by inflating main_activity into a RelativeLayout and adding it
 * straight to the WindowManager, not setting it as the activity's content. The overlay shows the
 * date, carrier, due date, battery state and the clock and background images chosen in the
 * cube2settings preferences. Several exits pair windowManager.removeView(rootLayout) with
 * finish(): a third tap on the shutter view, dragging the droid icon near the home icon, a double
 * tap, the play button, or a call going off hook. The battery receiver is created in onCreate,
 * registered again in onResume and unregistered in onPause, and the keyguard disabled in onCreate
 * is re-enabled in onDestroy.
 */
package naveen.loveclock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.foru.shutter.ShutterView;

import app.gesture.CoverFlowGestureListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShutterActivity extends Activity implements CoverFlowGestureListener.SwipeListener
{

	/**
	 * Holds the charging animation read back from the status view's background; a posted runnable
	 * in the battery receiver starts it.
	 */
	public AnimationDrawable batteryAnimation;
	/**
	 * Created and disabled in onCreate; onDestroy calls reenableKeyguard on it.
	 */
	public KeyguardManager.KeyguardLock keyguardLock;
	/**
	 * Taken from the application context; rootLayout is added to it at the end of onCreate and
	 * removed through it on each unlock path.
	 */
	public WindowManager windowManager;
	public CoverFlowGestureListener swipeHandler;
	public TextView dateView,dueDateView,networkView;
	public ImageView homeView;
	public ShutterView blindsView;
	public ImageView droidView;
	/**
	 * Lives in its own window owned by windowManager, so finish() alone does not take it off
	 * screen; unlock paths also call removeView on it.
	 */
	public RelativeLayout rootLayout;
	/**
	 * Static, so the receiver built by registerBatteryReceiver is the same object that onResume
	 * registers and onPause unregisters.
	 */
	public static BroadcastReceiver batteryReceiver;
	public ImageView statusView;
	public TextView batteryLevelView;
	public SimpleDateFormat dateFormat;
	/**
	 * Set from the set_background key: bg31 to bg332 give 1 to 32 and bg340 gives 40; the play
	 * button sends it minus one, so bg326 gives stateId 25.
	 */
	public int backgroundNumber=1;
	public String dateString,clockStyle="clock31";
	public FrameLayout yearLayout;
	/**
	 * dragStartX and dragStartY hold the home icon's on-screen position, captured when a drag of
	 * the droid starts.
	 */
	public int screenHeight,screenWidth,dragStartX,dragStartY;
	public int[] location;

	/**
	 * Only the off-hook state acts, finishing the activity and removing the overlay window; idle
	 * and ringing do nothing.
	 */
	public class CallStateListener extends PhoneStateListener 
	{
		@Override
		public void onCallStateChanged(int state,String incomingNumber)
		{
			super.onCallStateChanged(state,incomingNumber);
			switch (state) 
			{
				case TelephonyManager.CALL_STATE_IDLE:
				break;
				case TelephonyManager.CALL_STATE_OFFHOOK:    					
					try
					{
						System.out.println("call Activity off hook");

						// Any exception here, such as removeView on a view no longer attached, is
						// printed and ignored.
						finish();
						windowManager.removeView(rootLayout);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				break;
				case TelephonyManager.CALL_STATE_RINGING:
				break;
				default:
				break;
			}
		}
	}

	/**
	 * Counts ACTION_DOWN events on the shutter view across taps; it is reset only when an unlock
	 * happens.
	 */
	public int tapCount=0; 
	public CallStateListener callStateListener;

	/**
	 * Layout params of the droid view, refreshed on every touch and edited in place to move it.
	 */
	public RelativeLayout.LayoutParams dragParams;

	/**
	 * When the gesture listener is enabled, its detector sees every event first, then the action
	 * may be rewritten before normal dispatch: tapMode 1 cancels every event, and tapMode 2
	 * cancels events once a swipe is reported, and turns the first event after a tap into
	 * ACTION_DOWN so views see a fresh gesture.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		if (swipeHandler.enabled) {
			boolean swipeResult = swipeHandler.detector.onTouchEvent(event);

			if (swipeHandler.tapMode == 1) {
				// mode 1: cancel every touch event
				event.setAction(MotionEvent.ACTION_CANCEL);
			} else if (swipeHandler.tapMode == 2) {
				// Events whose action equals -13 are passed on as ACTION_UP.
				if (event.getAction() == -13) {
					event.setAction(MotionEvent.ACTION_UP);

				}

				else if (swipeResult) { // stop if a swipe is detected
					event.setAction(MotionEvent.ACTION_CANCEL);

				} else { // restart a touch event if there was a previous
							// ACTION_CANCEL
					if (swipeHandler.tapped) {
						event.setAction(MotionEvent.ACTION_DOWN);

						// Cleared so only the first event after the tap becomes a down.
						swipeHandler.tapped = false;
					}
				}
			}

		}

		return super.dispatchTouchEvent(event);
	}


	@Override
	public void onSwipe(int direction) {
		// Direction codes other than 1 and 2 are ignored.
		switch (direction) {
		case 1: // up
			// The gesture listener has already taken the overlay off the window.
			finish();

			Log.v("swipe Up", "alex");

			break;

		case 2: // down

			finish();
			Log.v("swipe Down", "alex");

			break;
		default:
			break;
		}
	}


	@Override
	public void onDoubleTapped() {
		// Removes the overlay window first, since finishing the activity does not remove it.
		windowManager.removeView(rootLayout);
		finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// TYPE_TOAST is used below Android O; from O on, apps must use TYPE_APPLICATION_OVERLAY
		// for overlay windows.
		int lock_screen=WindowManager.LayoutParams.TYPE_TOAST;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
			lock_screen=WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}



		// These params go both to this activity's window and to the addView call that ends
		// onCreate; the flags show the window over the keyguard, dismiss it, and fill the whole
		// screen.
		final WindowManager.LayoutParams params=new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				lock_screen,
		WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|   
		WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
		WindowManager.LayoutParams.FLAG_FULLSCREEN|
		WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);



		windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		rootLayout = new RelativeLayout(getBaseContext());

	    getWindow().setAttributes(params);


		// Each setSystemUiVisibility call replaces the whole flag set, so only the value set after
		// inflation below stays on rootLayout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		// Views are inflated into rootLayout, so every later findViewById must search rootLayout
		// rather than the activity.
		View.inflate(this, R.layout.main_activity, rootLayout);

		int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_FULLSCREEN;
		rootLayout.setSystemUiVisibility(flags);
		rootLayout.setVisibility(View.VISIBLE);


		blindsView=(ShutterView)rootLayout.findViewById(R.id.blindsview);
		// Move events redraw at the touch point and return early; down and up fall through to the
		// invalidate at the end.
		blindsView.setOnTouchListener(new View.OnTouchListener() 
		{

			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{

				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						tapCount++;
						blindsView.touching=true;
						blindsView.setTouchPoint(event.getX(),event.getY());
						break;
					case MotionEvent.ACTION_MOVE:
						blindsView.touching=true;
						blindsView.setTouchPoint(event.getX(),event.getY());
						blindsView.invalidate();
						return true;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						blindsView.touching=false;
						// Example: the first two taps leave tapCount at 1 and 2 and do nothing;
						// the third down makes it 3, so its up or cancel removes the overlay and
						// resets the counter.
						if(tapCount>2)
						{
							windowManager.removeView(rootLayout);
							finish();
							tapCount=0;
						}
						break;
				}
				
				blindsView.invalidate();
				return true;
			}
		});
		droidView=(ImageView)rootLayout.findViewById(R.id.droid);
		TextView bliknn=(TextView)rootLayout.findViewById(R.id.blink);
		dueDateView=(TextView)rootLayout.findViewById(R.id.duedate);
		
		Date date=new Date();
		dateView=(TextView)rootLayout.findViewById(R.id.text);
		networkView=(TextView)rootLayout.findViewById(R.id.network);
		dateString = DateFormat.getDateFormat(getApplicationContext()).format(date);

		statusView=(ImageView)rootLayout.findViewById(R.id.status);
		batteryLevelView=(TextView)rootLayout.findViewById(R.id.batteryLevel);

		// If the slide hint view is absent or of another type, the exception is ignored and no
		// hint animates.
		try {
			SlidemeTextViewL textview = (SlidemeTextViewL)rootLayout.findViewById(R.id.textslide);
			textview.setStart(true);
		}
		catch (Exception e){}
		// dateString from the locale format above is replaced with this pattern of short weekday,
		// short month and day.
		dateFormat = new SimpleDateFormat("EE MMM dd");
		
		registerBatteryReceiver();
		
		dateString = dateFormat.format(date);
		
		// This whole block shares one empty catch, so a failure at any step silently skips the
		// rest of it; the play button and own-image code after it still run.
		try {
			startService(new Intent(this, MyService.class));
			
			KeyguardManager mKeyGuardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			keyguardLock = mKeyGuardManager.newKeyguardLock("IN");
			// Paired with reenableKeyguard in onDestroy.
			keyguardLock.disableKeyguard();
			
			DigitalClock digiclock = new DigitalClock(this);
			DigitalClock clock=(DigitalClock)rootLayout.findViewById(R.id.digiclock);
			
			callStateListener = new CallStateListener();
			
			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
							
			try
			{
				// If registering throws, the overlay simply will not close when a call goes off
				// hook.
				tm.listen(callStateListener,PhoneStateListener.LISTEN_CALL_STATE);
			}
			catch(Exception e){};
			try
			{
				String oper = tm.getSimOperatorName();
				
				// The carrier name is shown only briefly: the end of this block writes the date
				// over it unless an exception stops the block first.
				networkView.setText(oper+" ");
			}
			catch(Exception e){};
			SharedPreferences myPrefs = getSharedPreferences("cube2settings",MODE_PRIVATE);            

			String new_background = myPrefs.getString("set_background", "bg32");
			String own_background = myPrefs.getString("ownkiss", "12");
			String dueDate=myPrefs.getString("edd", " ");
			
			// Only a stored due date longer than three characters is shown; the default single
			// space leaves the view's own text.
			if(dueDate.length()>03)
			{
				dueDateView.setText("Due Date : "+dueDate+" ");				
			}

			yearLayout=(FrameLayout)rootLayout.findViewById(R.id.yearfg);

			// n2 is the default; it stays when set_background matches none of the keys below, as
			// with the default bg32.
			blindsView.setBackground(R.drawable.n2);

			// clock31 to clock39 select c1 to c9 and clock310 to clock320 select c10 to c20, so
			// clock314 gives c14; any other value keeps the yearfg layout's own background.
			clockStyle = myPrefs.getString("set_clock", "clock31");

			if(clockStyle.equals("clock31"))
			{
				yearLayout.setBackgroundResource(R.drawable.c1);
			}
			if(clockStyle.equals("clock32"))
			{
				yearLayout.setBackgroundResource(R.drawable.c2);
			}
			if(clockStyle.equals("clock33"))
			{
				yearLayout.setBackgroundResource(R.drawable.c3);
			}
			if(clockStyle.equals("clock34"))
			{
				yearLayout.setBackgroundResource(R.drawable.c4);
			}
			if(clockStyle.equals("clock35"))
			{
				yearLayout.setBackgroundResource(R.drawable.c5);
			}
			if(clockStyle.equals("clock36"))
			{
				yearLayout.setBackgroundResource(R.drawable.c6);
			}
			if(clockStyle.equals("clock37"))
			{
				yearLayout.setBackgroundResource(R.drawable.c7);
			}
			if(clockStyle.equals("clock38"))
			{
				yearLayout.setBackgroundResource(R.drawable.c8);
			}
			if(clockStyle.equals("clock39"))
			{
				yearLayout.setBackgroundResource(R.drawable.c9);
			}
			if(clockStyle.equals("clock310"))
			{
				yearLayout.setBackgroundResource(R.drawable.c10);
			}
			if(clockStyle.equals("clock311"))
			{
				yearLayout.setBackgroundResource(R.drawable.c11);
			}
			if(clockStyle.equals("clock312"))
			{
				yearLayout.setBackgroundResource(R.drawable.c12);
			}
			if(clockStyle.equals("clock313"))
			{
				yearLayout.setBackgroundResource(R.drawable.c13);
			}
			if(clockStyle.equals("clock314"))
			{
				yearLayout.setBackgroundResource(R.drawable.c14);
			}
			if(clockStyle.equals("clock315"))
			{
				yearLayout.setBackgroundResource(R.drawable.c15);
			}
			if(clockStyle.equals("clock316"))
			{
				yearLayout.setBackgroundResource(R.drawable.c16);
			}
			if(clockStyle.equals("clock317"))
			{
				yearLayout.setBackgroundResource(R.drawable.c17);
			}
			if(clockStyle.equals("clock318"))
			{
				yearLayout.setBackgroundResource(R.drawable.c18);
			}
			if(clockStyle.equals("clock319"))
			{
				yearLayout.setBackgroundResource(R.drawable.c19);
			}
			if(clockStyle.equals("clock320"))
			{
				yearLayout.setBackgroundResource(R.drawable.c20);
			}

			// bg340 uses drawable n1 but sets number 40; every other key bgK uses drawable nK and
			// number K, e.g. bg37 gives n7 and 7.
			if(new_background.equals("bg340"))
			{
				blindsView.setBackground(R.drawable.n1);
				backgroundNumber=40;
			}
			else if(new_background.equals("bg326"))
			{
				backgroundNumber=26;
				blindsView.setBackground(R.drawable.n26);
			}
			else if(new_background.equals("bg327"))
			{
				backgroundNumber=27;
				blindsView.setBackground(R.drawable.n27);
			}
			else if(new_background.equals("bg328"))
			{
				backgroundNumber=28;
				blindsView.setBackground(R.drawable.n28);
			}
			else if(new_background.equals("bg329"))
			{
				backgroundNumber=29;
				blindsView.setBackground(R.drawable.n29);
			}
			else if(new_background.equals("bg330"))
			{
				backgroundNumber=30;
				blindsView.setBackground(R.drawable.n30);
			}
			else if(new_background.equals("bg331"))
			{
				backgroundNumber=31;
				blindsView.setBackground(R.drawable.n31);
			}
			else if(new_background.equals("bg332"))
			{
				backgroundNumber=32;
				blindsView.setBackground(R.drawable.n32);
			}

			else if(new_background.equals("bg325"))
			{
				backgroundNumber=25;
				blindsView.setBackground(R.drawable.n25);
			}
			else if(new_background.equals("bg324"))
			{
				backgroundNumber=24;
				blindsView.setBackground(R.drawable.n24);
			}
			else if(new_background.equals("bg323"))
			{
				backgroundNumber=23;
				blindsView.setBackground(R.drawable.n23);
			}
			else if(new_background.equals("bg322"))
			{
				backgroundNumber=22;
				blindsView.setBackground(R.drawable.n22);
			}
			else if(new_background.equals("bg321"))
			{
				backgroundNumber=21;
				blindsView.setBackground(R.drawable.n21);
			}
			else if(new_background.equals("bg320"))
			{
				backgroundNumber=20;
				blindsView.setBackground(R.drawable.n20);
			}
			else if(new_background.equals("bg319"))
			{
				backgroundNumber=19;
				blindsView.setBackground(R.drawable.n19);
			}
			else if(new_background.equals("bg318"))
			{
				backgroundNumber=18;
				blindsView.setBackground(R.drawable.n18);
			}
			else if(new_background.equals("bg317"))
			{
				backgroundNumber=17;
				blindsView.setBackground(R.drawable.n17);
			}
			else if(new_background.equals("bg316"))
			{
				backgroundNumber=16;
				blindsView.setBackground(R.drawable.n16);
			}

			else if(new_background.equals("bg315"))
			{
				backgroundNumber=15;
				blindsView.setBackground(R.drawable.n15);
			}
			else if(new_background.equals("bg314"))
			{
				backgroundNumber=14;
				blindsView.setBackground(R.drawable.n14);
			}
			else if(new_background.equals("bg313"))
			{
				backgroundNumber=13;
				blindsView.setBackground(R.drawable.n13);
			}
			else if(new_background.equals("bg312"))
			{
				backgroundNumber=12;
				blindsView.setBackground(R.drawable.n12);
			}
			else if(new_background.equals("bg311"))
			{
				backgroundNumber=11;
				blindsView.setBackground(R.drawable.n11);
			}
			else if(new_background.equals("bg310"))
			{
				backgroundNumber=10;
				blindsView.setBackground(R.drawable.n10);
			}
			else if(new_background.equals("bg39"))
			{
				backgroundNumber=9;
				blindsView.setBackground(R.drawable.n9);
			}
			else if(new_background.equals("bg38"))
			{
				backgroundNumber=8;
				blindsView.setBackground(R.drawable.n8);
			}
			else if(new_background.equals("bg37"))
			{
				backgroundNumber=7;
				blindsView.setBackground(R.drawable.n7);
			}
			else if(new_background.equals("bg36"))
			{
				backgroundNumber=6;
				blindsView.setBackground(R.drawable.n6);
			}
			else if(new_background.equals("bg35"))
			{
				backgroundNumber=5;
				blindsView.setBackground(R.drawable.n5);
			}
			else if(new_background.equals("bg34"))
			{
				backgroundNumber=4;
				blindsView.setBackground(R.drawable.n4);
			}
			else if(new_background.equals("bg33"))
			{
				backgroundNumber=3;
				blindsView.setBackground(R.drawable.n3);
			}
			else if(new_background.equals("bg32"))
			{
				backgroundNumber=2;
				blindsView.setBackground(R.drawable.n2);
			}
			else if(new_background.equals("bg31"))
			{
				backgroundNumber=1;
				blindsView.setBackground(R.drawable.n1);
			}

			// The date view is filled but hidden; the network view shows the same date instead.
			dateView.setText(dateString);
			dateView.setVisibility(View.INVISIBLE);
			networkView.setText(dateString);

			
		}
		catch(Exception eb)
		{

		}
		Button playBtn=(Button)rootLayout.findViewById(R.id.info);
		playBtn.setVisibility(View.INVISIBLE);
		// Removes the overlay, finishes, and opens MainActivity with stateId backgroundNumber - 1,
		// e.g. bg32 sends 1.
		playBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				windowManager.removeView(rootLayout);
				
				finish();
				Intent intent=new Intent(ShutterActivity.this,MainActivity.class);
				intent.putExtra("stateId",backgroundNumber-1);
				startActivity(intent);
			}
		});

		SharedPreferences myPrefs = getSharedPreferences("cube2settings",MODE_PRIVATE);            

		// ownkiss is passed to decodeFile as a path to a user image, which replaces the preset
		// background; values of six or fewer characters, like the default, are skipped, and any
		// exception falls back to n1.
		String own_background = myPrefs.getString("ownkiss", "12");
		try
		{
			if(own_background.length()>6)
			{
				Bitmap bitmap = BitmapFactory.decodeFile(own_background);
				BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bitmap);
				
				blindsView.setBackground(bitmapDrawable);
			}  
		}catch(Exception e){blindsView.setBackground(R.drawable.n1);}


		// Built before the kill check, so swipeHandler is set even when onCreate returns early; it
		// gets windowManager and rootLayout so it can remove the overlay itself.
		swipeHandler = new CoverFlowGestureListener(ShutterActivity.this,
					ShutterActivity.this, windowManager, rootLayout);
			
		
		
		// A launch with extra kill equal to 1 finishes before addView runs, so no overlay is ever
		// shown.
		if(getIntent()!=null && getIntent().hasExtra("kill") && getIntent().getExtras().getInt("kill")==1)
		{
			finish();
			return;
		}
		
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				droidView.getLayoutParams());
		// Places the droid one 24th of the width from the left and 28 32nds down; on a 1080x1920
		// screen that is 45 px and 1680 px.
		lp.setMargins((screenWidth/24), (screenHeight/32)*28,0, 0);
		droidView.setLayoutParams(new RelativeLayout.LayoutParams(lp));

		
		LinearLayout ll = (LinearLayout)rootLayout.findViewById(R.id.homelinearlayout);
		// Bottom padding of two 32nds of the height, 120 px on a 1920 px tall screen.
		ll.setPadding(0, 0, 0,(screenHeight/32)*2);

		homeView = (ImageView)rootLayout.findViewById(R.id.home);

		ViewGroup.MarginLayoutParams lp1 = new ViewGroup.MarginLayoutParams(
				homeView.getLayoutParams());
		lp1.setMargins(0, 0, (screenHeight/32)*2,0);
		LinearLayout.LayoutParams homeParams = new LinearLayout.LayoutParams(lp1);

		homeView.setLayoutParams(homeParams);
		
		// Down records the home icon's screen position and vibrates; move follows the finger
		// horizontally and unlocks near the home icon; up returns the droid to its start when
		// released elsewhere.
		droidView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				dragParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
				final Vibrator vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
				switch (event.getAction()) 
				{
					case MotionEvent.ACTION_DOWN:			
						int[] homeLocation = new int[2];
						location = new int[2];
						homeView.getLocationOnScreen(homeLocation);
						dragStartX = homeLocation[0];
						dragStartY = homeLocation[1];	

						vibrator.vibrate(40);
						break;


					case MotionEvent.ACTION_MOVE:
						int x = (int) event.getRawX();
						int y = (int) event.getRawY();
						int xT = screenWidth - (screenWidth/24);
						int yT = screenHeight - (screenHeight/32);
						// x past 23/24 of the width is pulled back to 22/24; on a 1080 px wide
						// screen anything past 1035 becomes 990, and y is clamped the same way by
						// 32nds of the height.
						if (x > xT)
							x=screenWidth - ((screenWidth/24)*2);
						if (y > yT)
							y=screenHeight - ((screenHeight/32)*2);
						dragParams.leftMargin = x;
						droidView.getLocationOnScreen(location);

						// Only leftMargin is applied, while y is still used in the unlock test;
						// with home at (900,1700) on 1080x1920, x from 720 to 1125 and y at least
						// 1400 unlock.
						v.setLayoutParams(dragParams);

						// unlock once the droid is dragged close to the home icon
						if (x-dragStartX <= (screenWidth/24)*5 && dragStartX - x <= (screenWidth/24)*4 && dragStartY - y <= ((screenHeight/32)*5) )
						{	
							vibrator.vibrate(50);
							// The droid is hidden first, so it vanishes even if removing the
							// window throws.
							v.setVisibility(View.GONE);
							try
							{
								finish();
								windowManager.removeView(rootLayout);
							}
							catch(Exception e){}
						}

						break;

					case MotionEvent.ACTION_UP:		
						x = (int) event.getRawX();
						y = (int) event.getRawY();


						// released away from the home icon: move the droid back
						if (x-dragStartX > (screenWidth/24)*5 || dragStartX-x > (screenWidth/24)*4 || dragStartY - y > ((screenHeight/32)*5) )
						{
							// Resets to the same one-24th left margin set in onCreate.
							dragParams.leftMargin = screenWidth/24;
							v.setLayoutParams(dragParams);
						}

						break;

				} 

				return true;
			}
		});
		
		windowManager.addView(rootLayout, params);
		
	}// end of onCreate method

	@Override
	public void onDestroy() {

		// Undoes the keyguard disable and stops call-state callbacks registered in onCreate.
		keyguardLock.reenableKeyguard();
		if (callStateListener != null)
			((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener,PhoneStateListener.LISTEN_NONE);
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN|| keyCode==KeyEvent.KEYCODE_VOLUME_UP || keyCode==KeyEvent.KEYCODE_CAMERA || keyCode==KeyEvent.KEYCODE_POWER)
			return true;
		else if(keyCode==KeyEvent.KEYCODE_HOME)
			return true;

		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
		if (event.getKeyCode() == KeyEvent.KEYCODE_POWER
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_POWER)
			return false;
		else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME)
			return true;

		return false;
	}

	@Override
	public void onAttachedToWindow() 
	{
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onAttachedToWindow();

		// From O_MR1, setShowWhenLocked and requestDismissKeyguard replace the window flags for
		// showing over the lock screen; older versions rely on the flags.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) 
		{
			setShowWhenLocked(true);
			((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).requestDismissKeyguard(this, null);
		} 
		else
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

	}

	@Override
	public void onBackPressed()
	{

	}

	public void registerBatteryReceiver() 
	{

		// Each call builds a new receiver and overwrites the static field.
		batteryReceiver = new BroadcastReceiver() 
		{
			@Override
			public void onReceive(Context context, Intent intent) 
			{
				int levelx = intent.getIntExtra("level", 1); 
				int scale = intent.getIntExtra("scale", 1);
				// Converts to a percentage: level 45 with scale 50 gives 90; the defaults of 1
				// apply only when an extra is missing.
				int level = levelx * 100 / scale;
				batteryLevelView.setText(String.valueOf(level) + "%");
				try
				{
					// Charging wins over level; otherwise 20-point bands pick b1 to b5, e.g. 55
					// gives b3, and only a level above 100 reaches the full and not-charging
					// checks.
					if(intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING)
					{
						statusView.setBackgroundResource(R.drawable.progress_animation02);
						// The background is read back by id to get the AnimationDrawable, and it
						// is started from a post so the start runs on a later UI-thread pass.
						batteryAnimation = (AnimationDrawable) rootLayout.findViewById(R.id.status).getBackground();
						
						statusView.post(new Runnable() 
						{
							@Override
							public void run() 
							{
								batteryAnimation.start();
							}
						});
					}

					else if(level <= 20)
						statusView.setBackgroundResource(R.drawable.b1);

					else if (level > 20 && level <= 40)
						statusView.setBackgroundResource(R.drawable.b2);

					else if (level > 40 && level <=60)
						statusView.setBackgroundResource(R.drawable.b3);

					else if (level > 60 && level <=80)					
						statusView.setBackgroundResource(R.drawable.b4);

					else if (level > 80 && level <=100)
						statusView.setBackgroundResource(R.drawable.b5);


					else if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL)
						Toast.makeText(getApplicationContext(), "Battery Full Disconnect Charger", Toast.LENGTH_LONG).show();
					
					else if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_NOT_CHARGING)					
						statusView.setBackgroundResource(R.drawable.b6);

					else
						statusView.setBackgroundResource(R.drawable.b5);
				}
				catch(Exception e) 
				{
					// Any drawing error is shown to the user as a toast with the exception text.
					Toast.makeText(getApplicationContext(), ""+e.toString(), Toast.LENGTH_LONG).show();
				}
			}
		}; 

		IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryReceiver, batteryFilter);
	}
	public void sets(View view)
	{
		try
		{
			Intent intent=new Intent().setClass(this,MainActivity.class);
			startActivity(intent);
		}
		catch(ActivityNotFoundException anfe){};
	}
	@Override
	public void onResume() 
	{
		// Registers the same receiver again each time the activity resumes, matching the
		// unregister in onPause.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		super.onResume();
	}

	@Override
	public void onPause() 
	{
		unregisterReceiver(batteryReceiver); 
		super.onPause();
	}
	


	@Override
	public void onStop() {
		
		super.onStop();
	}

}
