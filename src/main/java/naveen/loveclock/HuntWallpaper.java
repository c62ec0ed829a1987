/*
 * Runs an Android live wallpaper that paints a background color or scaled image, an analog clock
 * whose hand bitmaps turn with the current time, and a short looping frame animation at the last
 * point the user dragged to. Each engine redraws itself through a Handler that reposts
 * frameRunnable every 125 ms while visible, and each pass goes through drawAndReschedule,
 * drawFrame and drawOverlay on a locked surface canvas. Preference changes and surface size
 * changes swap bitmaps and reset the backgroundLoaded flag so the background is rescaled on the
 * next frame, while ImageLoader replaces hand and background bitmaps on a worker thread. Frame
 * counters, touch position and bitmaps are shared through engine fields, and loadPoints must have
 * filled points and lines before drawFrame runs, which the constructor arranges by calling
 * onSharedPreferenceChanged.
 */
package naveen.loveclock;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.gesture.GestureState;
import app.gesture.IntHolder;

import java.util.Date;
import java.util.Random;

/**
 * Wallpaper service whose own callbacks only defer to the superclass; all drawing state lives in
 * each WallpaperEngine, so two engines running at once do not share counters or bitmaps.
 */
@SuppressWarnings("deprecation")
public class HuntWallpaper extends WallpaperService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // Returns a fresh engine on every call; its constructor decodes all bitmaps and registers
        // a preference listener, so each engine pays for that work and memory separately.
        return new WallpaperEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //Variables
    public static class Point3 {
        /**
         * Plain mutable 3D coordinate; loadPoints fills x, y and z from resource strings, and
         * drawFrame writes projected values into a second array of these with z set to 0.
         */
        public float x;
        public float y;
        public float z;
    }
    public static class Line {
        /**
         * Indices into the points array for the two ends of an edge, parsed by loadPoints from
         * entries of the form "start end".
         */
        public int start;
        public int end;
    }
    /**
     * One wallpaper instance: it owns the bitmaps, counters and touch state, listens for
     * preference changes, and drives its own redraw loop through handler and frameRunnable.
     */
    public class WallpaperEngine extends WallpaperService.Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        
        /**
         * -1 marks no drag in progress; the drawing code tests both coordinates for greater than
         * 0, so a drag exactly on the top or left edge is treated the same as no drag.
         */
        public float	touchX = -1, touchY = -1;
        
        /**
         * Half the surface size as floats, set in onSurfaceChanged and used by drawFrame to move
         * the canvas origin to the screen center.
         */
        public float	centerX;
        public float	centerY;
        
        /**
         * Copy of the surface size taken in onSurfaceChanged; initSparkles takes remainders by
         * these values, and drawOverlay uses their halves as the pivot of the clock hands.
         */
        public int		lastWidth;
        public int		lastHeight;
        
        /**
         * Home screen horizontal offset from onOffsetsChanged, between 0 and 1; drawFrame maps it
         * to a y-axis angle of (0.5 - tilt) * 2 radians, so 0 gives 1 rad, 0.5 gives 0 and 1 gives
         * -1 rad.
         */
        public float	tilt;

        /**
         * Created on the thread that constructs the engine, so frameRunnable and every frame it
         * draws run on that thread's looper.
         */
        public final Handler handler = new Handler();
        public final Paint paint = new Paint();
		/**
		 * Model vertices from loadPoints and their projected copies; loadPoints replaces both
		 * arrays together with the same length, which drawFrame relies on when it indexes them in
		 * step.
		 */
		public Point3 points[];
        public Point3 transformedPoints[];
        public Line lines[];
        
        public long startTime;
        
        /**
         * Frame counters advanced once per drawFrame call; each wraps within its own range, and
         * drawOverlay picks backgrounds and animation frames from frame and cycle11.
         */
        public int		frame=0,cycle3=0,cycle9=0,cycle6=0,cycle11=0,cycle3b=0;
        
    	/**
    	 * backgroundLoaded is a 0/1 flag: 0 asks drawOverlay to rescale backgroundBitmap to the
    	 * surface size on its next pass, 1 means that has been done; surface, visibility and
    	 * preference changes set it back to 0.
    	 */
    	public int         surfaceWidth, surfaceHeight, backgroundLoaded;
    	/**
    	 * Top-left corner where the kiss frames are drawn; starts at 150,150, follows touchX and
    	 * touchY while a drag is active, and keeps the last position after the finger lifts.
    	 */
    	public float       needleX, needleY;
         
    	/**
    	 * Filled with 20 entries by initSparkles on each surface change; stays null until the
    	 * first one.
    	 */
    	public GestureState sparkles[] = null;
    	
    	public Random rand = new Random();
    	
    	/**
    	 * Left null and passed as the paint to drawBitmap in drawRotated, where Canvas accepts a
    	 * null paint and draws with default settings.
    	 */
    	public Paint overlayPaint = null;
    	
    	public Date now = new Date();
    	/**
    	 * Reused by every drawRotated call, which resets it after each use so one hand's transform
    	 * never carries into the next.
    	 */
    	public Matrix matrix = new Matrix();
    	
    	public Bitmap secondHandBitmap;
    	public Bitmap minuteHandBitmap;
    	public Bitmap hourHandBitmap;
    	public Bitmap sparkleBitmap;
    	public Bitmap backgroundBitmap;
        
    	public Bitmap kissFrame1 ,kissFrame2 ,kissFrame3 ,kissFrame4 ,kissFrame5 ,kissFrame6;
        
    	/**
    	 * Three values built by initSlots from the width of slotBitmap.
    	 */
    	public IntHolder[] slots;
    	public Bitmap[] sparkFrames,butterflyFrames,ringFrames;
    	public Bitmap slotBitmap;
    	
    	/**
    	 * colorName serves two roles: drawOverlay parses it as a color string and loadImages
    	 * matches it against background keys such as bg31; it starts as a hex color and is then
    	 * taken from the set_background preference.
    	 */
    	public String colorName,needleName = "" , clockName, lipsName, kissName;
    	
    	/**
    	 * Posted by drawAndReschedule with a 125 ms delay; each run draws one frame and schedules
    	 * the next, so the loop goes on only while visible stays true.
    	 */
    	public final Runnable frameRunnable = new Runnable() {
            public void run() {
            	
                drawAndReschedule();
            }
        };

        /**
         * Set by onVisibilityChanged and cleared in onSurfaceDestroyed; drawAndReschedule reposts
         * the frame runnable only while it is true.
         */
        public boolean visible;

        public SharedPreferences prefs;
        
        //Constructor ...
        public WallpaperEngine() {
        	
        	//clock hands bitmap
        	try{
        	// Default hand bitmaps, replaced later by onSharedPreferenceChanged and ImageLoader;
        	// any exception in this block is swallowed, so construction continues with whatever
        	// fields were already set.
        	secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s1);
        	minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        	hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        	//clock
        	BitmapFactory.decodeResource(getResources(), R.drawable.c1);
    		BitmapFactory.decodeResource(getResources(), R.drawable.c1);
    		BitmapFactory.decodeResource(getResources(), R.drawable.c1);
    		BitmapFactory.decodeResource(getResources(), R.drawable.c1);
    		BitmapFactory.decodeResource(getResources(), R.drawable.c1);
        	}
        	catch (Exception e)
    		{
    		}
        	
        	try{
        	slotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.x);
        	
        	// The three ten-entry frame arrays repeat some images, so stepping through ten indices
        	// plays the images in a fixed order with some of them shown for several steps in a
        	// row.
        	sparkFrames = new Bitmap[10];
    		sparkFrames[0] = BitmapFactory.decodeResource(getResources(), R.drawable.b1);
    		sparkFrames[1] = BitmapFactory.decodeResource(getResources(), R.drawable.b2);
    		sparkFrames[2] = BitmapFactory.decodeResource(getResources(), R.drawable.b3);
    		sparkFrames[3] = BitmapFactory.decodeResource(getResources(), R.drawable.b4);
    		sparkFrames[4] = BitmapFactory.decodeResource(getResources(), R.drawable.b4);
    		sparkFrames[5] = BitmapFactory.decodeResource(getResources(), R.drawable.b1);
    		sparkFrames[6] = BitmapFactory.decodeResource(getResources(), R.drawable.b1);
    		sparkFrames[7] = BitmapFactory.decodeResource(getResources(), R.drawable.b2);
    		sparkFrames[8] = BitmapFactory.decodeResource(getResources(), R.drawable.b3);
    		sparkFrames[9] = BitmapFactory.decodeResource(getResources(), R.drawable.b4);
    		
    		butterflyFrames = new Bitmap[10];
    		butterflyFrames[0] = BitmapFactory.decodeResource(getResources(), R.drawable.butterfly1);
    		butterflyFrames[1] = BitmapFactory.decodeResource(getResources(), R.drawable.butterfly2);
    		butterflyFrames[2] = BitmapFactory.decodeResource(getResources(), R.drawable.butterfly3);
    		butterflyFrames[3] = BitmapFactory.decodeResource(getResources(), R.drawable.butterfly4);
    		butterflyFrames[4] = BitmapFactory.decodeResource(getResources(), R.drawable.butterfly1);
    		butterflyFrames[5] = BitmapFactory.decodeResource(getResources(), R.drawable.butterfly2);
    		butterflyFrames[6] = BitmapFactory.decodeResource(getResources(), R.drawable.butterfly2);
    		butterflyFrames[7] = BitmapFactory.decodeResource(getResources(), R.drawable.butterfly3);
    		butterflyFrames[8] = BitmapFactory.decodeResource(getResources(), R.drawable.butterfly4);
    		butterflyFrames[9] = BitmapFactory.decodeResource(getResources(), R.drawable.butterfly1);
        	
    		ringFrames = new Bitmap[10];
    		ringFrames[0] = BitmapFactory.decodeResource(getResources(), R.drawable.r1);
    		ringFrames[1] = BitmapFactory.decodeResource(getResources(), R.drawable.r2);
    		ringFrames[2] = BitmapFactory.decodeResource(getResources(), R.drawable.r2);
    		ringFrames[3] = BitmapFactory.decodeResource(getResources(), R.drawable.r2);
    		ringFrames[4] = BitmapFactory.decodeResource(getResources(), R.drawable.r3);
    		ringFrames[5] = BitmapFactory.decodeResource(getResources(), R.drawable.r3);
    		ringFrames[6] = BitmapFactory.decodeResource(getResources(), R.drawable.r3);
    		ringFrames[7] = BitmapFactory.decodeResource(getResources(), R.drawable.r1);
    		ringFrames[8] = BitmapFactory.decodeResource(getResources(), R.drawable.r1);
    		ringFrames[9] = BitmapFactory.decodeResource(getResources(), R.drawable.r1);
        	
        	}
        	catch (Exception e) {
			}
        	
        	// onSharedPreferenceChanged, called at the end of this constructor, replaces colorName
        	// and kissName only while they are non-empty, so these starting values must not be
        	// empty or the preference values would never be taken.
        	colorName = "#FF0000";
        	clockName = "hi";
        	lipsName = "lips12";
        	kissName = "kiss";
        	
        	rand = new Random();
        	// Initial position of the kiss animation, used until the first drag.
        	needleX = 150;
        	needleY=150;
        	backgroundLoaded = 0;
        	
    		// Default background until ImageLoader picks one from the preference; drawOverlay
    		// rescales it to the surface before the first time it is drawn.
    		this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n1);
    		this.sparkleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b1);
        	
        	//kiss stage 1
    		BitmapFactory.decodeResource(getResources(), R.drawable.r1);
    		BitmapFactory.decodeResource(getResources(), R.drawable.r2);
    		BitmapFactory.decodeResource(getResources(), R.drawable.r3);
    		//stage 2
    		BitmapFactory.decodeResource(getResources(), R.drawable.r1);
    		BitmapFactory.decodeResource(getResources(), R.drawable.r2);
    		BitmapFactory.decodeResource(getResources(), R.drawable.r3);
    		//stage 3
    		BitmapFactory.decodeResource(getResources(), R.drawable.r1);
    		BitmapFactory.decodeResource(getResources(), R.drawable.r2);
    		BitmapFactory.decodeResource(getResources(), R.drawable.r3);
    		//stage 4
    		BitmapFactory.decodeResource(getResources(), R.drawable.r1);
    		//kiss frames, cycled through twice while drawing
    		this.kissFrame1 = BitmapFactory.decodeResource(getResources(), R.drawable.r1);
    		// drawOverlay maps cycle11 values to these six frames; kissFrame4 decodes the same
    		// resource as kissFrame3, so that image shows for two steps in a row.
    		this.kissFrame2 = BitmapFactory.decodeResource(getResources(), R.drawable.r2);
    		this.kissFrame3 = BitmapFactory.decodeResource(getResources(), R.drawable.r3);
    		this.kissFrame4 = BitmapFactory.decodeResource(getResources(), R.drawable.r3);
    		this.kissFrame5 = BitmapFactory.decodeResource(getResources(), R.drawable.r1);
    		this.kissFrame6 = BitmapFactory.decodeResource(getResources(), R.drawable.r2);
    		BitmapFactory.decodeResource(getResources(), R.drawable.r3);
    		BitmapFactory.decodeResource(getResources(), R.drawable.r1);
    		BitmapFactory.decodeResource(getResources(), R.drawable.r1);
    		BitmapFactory.decodeResource(getResources(), R.drawable.r2);
    		
    		
            // Shared paint passed to the background and kiss-frame drawBitmap calls in
            // drawOverlay.
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            
            // Baseline for drawFrame's rotation angle; elapsedRealtime keeps counting through deep
            // sleep and does not jump when the wall clock is changed.
            startTime = SystemClock.elapsedRealtime();
            
            // Reads the private settings file cube2settings, registers for changes, then calls the
            // handler once with a null key so the stored values are applied at startup; onDestroy
            // removes the listener again.
            prefs = HuntWallpaper.this.getSharedPreferences("cube2settings", MODE_PRIVATE);
            prefs.registerOnSharedPreferenceChangeListener(this);
            onSharedPreferenceChanged(prefs, null);
            
        }

        /**
         * Draws one frame and schedules the next; it is the single entry point for drawing, used
         * by the timer and by surface, offset and visibility callbacks.
         */
        public void drawAndReschedule() {
            SurfaceHolder holder = getSurfaceHolder();
            Rect frame = holder.getSurfaceFrame();

            final int width = frame.width();
            final int height = frame.height();

            Canvas c = null;
            try {
                // lockCanvas can return null when the surface is not ready; nothing is drawn then,
                // but scheduling below still happens.
                c = holder.lockCanvas();
                if (c != null) {
                    // drawFrame has already drawn the overlay once under a translation; this
                    // second call runs after drawFrame restores the canvas, fills the color again
                    // when colorName is non-empty and draws the overlay in surface coordinates,
                    // with counters already advanced by drawFrame.
                    drawFrame(c);
                    drawOverlay(c);
                }
            } finally {
                // In finally so the surface is released and posted even if drawing throws.
                if (c != null) holder.unlockCanvasAndPost(c);
            }
            // Removing first keeps at most one pending frameRunnable, so a call from
            // onOffsetsChanged or onSurfaceChanged does not start a second loop alongside the
            // timer; 125 ms gives about 8 frames per second.
            handler.removeCallbacks(frameRunnable);
            if (visible) {
                handler.postDelayed(frameRunnable, 125);
            }
        }
        
        /**
         * Clears to black, fills with the background color, draws the overlay under a translation
         * to the screen center, then rotates and projects the loaded points and advances the frame
         * counters. points and lines must already be loaded by loadPoints, since a null array
         * throws here.
         */
        public void drawFrame(Canvas canvas) {
            canvas.save();
            // Moves the origin to the surface center, so bitmaps drawn before restore land offset
            // by centerX and centerY; drawColor ignores the translation and fills the whole clip.
            canvas.translate(centerX, centerY);
           
            canvas.drawColor(Color.BLACK);
            
            // amount to add to rotation angles based on time
            final float rotation = (float) (SystemClock.elapsedRealtime() - startTime) / 1000;
            
            // Angle about the y axis from the home screen offset, e.g. tilt 0.25 gives (0.5 -
            // 0.25) * 2 = 0.5 rad.
            float t = (0.5f - tilt) * 2f;

            //Background colour picker
            for (int i = 0, l = lines.length; i < l; i ++)
            {
            	// Runs once per edge in lines with the same fill each time, so the result is one
            	// flat color; a colorName that does not parse throws inside the try and leaves the
            	// black from above.
            	try {
                	if(colorName.length() > 0)
            		canvas.drawColor(Color.parseColor(colorName));
                	}
                	catch (Exception e)
            		{
            		}
            }
            
            // Draws while the center translation is active, so its bitmaps land shifted by half
            // the surface; drawAndReschedule draws the overlay again untranslated after this
            // method returns.
            drawOverlay(canvas);

            // rotate and project cube into screen plane
            for (int i = 0, l = points.length; i < l; i ++) {
                float x = points[i].x;
                float y = points[i].y;
                float z = points[i].z;
                float newX, newY, newZ;

                // Rotates about the x axis by rotation radians, one radian per elapsed second;
                // e.g. at 1.5 s the point (0, 100, 0) moves to y = 100 * cos 1.5, about 7.1, and z
                // = -100 * sin 1.5, about -99.7.
                newY = (float)(y * Math.cos(rotation) + z * Math.sin(rotation));
                newZ = (float)(y * -Math.sin(rotation) + z * Math.cos(rotation));
                z = newZ;
                y = newY;

                // Then rotates about the y axis by t, using the z just produced by the first
                // rotation, so swapping the two steps would give different results.
                newX = (float)(x * Math.cos(t) + z * Math.sin(t));
                newZ = (float)(x * -Math.sin(t) + z * Math.cos(t));
                x = newX;
                z = newZ;

                // 3D perspective projection
                float k = 4 - z / 400;

                // Divides by k = 4 - z / 400: z = 0 gives k = 4, shrinking x and y to a quarter, z
                // = 400 gives 3 and z = -400 gives 5, so points with larger z appear bigger; z =
                // 1600 makes k zero and float division gives infinity rather than an exception.
                x = x / k;
                y = y / k;
                
                transformedPoints[i].x = x;
                transformedPoints[i].y = y;
                // Only the projected x and y are kept; z is flattened to 0 in the output array.
                transformedPoints[i].z = 0;
            }
            
            // frame counts 1 to 39 after the first pass, since 40 wraps to 1 and 0 is only the
            // starting value; at 125 ms per frame one lap lasts about 4.9 s.
            frame++;
            if(frame==40) frame=1;
            // cycle3 and cycle3b wrap to 0, so they count 0, 1, 2 and repeat.
            cycle3++;
            if(cycle3==3) cycle3=0;
            cycle3b++;
            if(cycle3b==3) cycle3b=0;
            // cycle9, cycle6 and cycle11 wrap to 1, not 0, so after their first lap they run 1 to
            // 8, 1 to 5 and 1 to 10; drawOverlay reads cycle11 to choose the kiss frame.
            cycle9++;
            if(cycle9==9) cycle9=1;
            cycle6++;
            if(cycle6==6) cycle6=1;
            cycle11++;
            if(cycle11==11) cycle11=1;
            

            // Undoes the translate from the top of this method so the drawOverlay call that
            // follows in drawAndReschedule draws in surface coordinates.
            canvas.restore();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this the engine gets no onTouchEvent calls, and the kiss animation stays at
            // its initial position.
            setTouchEventsEnabled(true);
            // Forces the background to be rescaled on the first frame drawn for this surface.
            backgroundLoaded = 0;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Stops the redraw loop and drops the preference listener so neither calls into this
            // engine after it is destroyed.
            handler.removeCallbacks(frameRunnable);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
                float yOffsetStep, int xPixelOffset, int yPixelOffset) {

            // xOffset runs from 0 to 1 across the home screen pages; redrawing at once lets the
            // tilt follow the swipe without waiting for the next tick, and drawAndReschedule
            // restarts the 125 ms timer.
            tilt = xOffset;
            drawAndReschedule();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder sh, int format, int width, int height) {
            super.onSurfaceChanged(sh, format, width, height);
            
            // Sizes are stored first because initSlots, ImageLoader and initSparkles all read
            // them; each of those steps has its own try, so a failure in one does not skip the
            // others or the final redraw.
            centerX = width / 2f;
            centerY = height / 2f;
            surfaceWidth = width;
            surfaceHeight = height;
            backgroundLoaded=0;
            
            try
    		{
 			   initSlots();
    		}
    		catch (Exception e)
    		{
    		}
            
            try
    		{
    			// Runs loadImages on a worker thread, which rescales the chosen background to the
    			// new surface size; doInBackground ignores the string argument.
    			new ImageLoader().execute(" ");
    		}
    		catch (Exception e)
    		{
    		}
            
            // initSparkles takes remainders by lastWidth and lastHeight, so they must be set
            // before it runs; a zero size throws ArithmeticException, which the try below absorbs.
            lastWidth = surfaceWidth;
        	lastHeight = surfaceHeight;
        	
        	try
    		{
        	initSparkles();
    		}
    		catch (Exception e)
    		{
    		}
            // Draws at the new size right away and, if visible, starts the 125 ms loop.
            drawAndReschedule();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing visible makes any drawAndReschedule still running skip its repost, and
            // removeCallbacks drops the runnable already queued.
            this.visible = false;
            handler.removeCallbacks(frameRunnable);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
        	
        	// Only ACTION_MOVE records a position; down, up and every other action reset it to -1,
        	// so a tap without movement does not move the animation, and the needle keeps its last
        	// dragged spot because drawOverlay copies only positive values.
        	if (event.getAction() == MotionEvent.ACTION_MOVE) {
        		
        		touchX = event.getX();
        		touchY = event.getY();
        	}
        	else
        	{
        		touchX = -1;
        		touchY = -1;
        	}

            super.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
            	// Marks the background for rescaling and restarts the loop; when hidden, the
            	// queued frame is removed so nothing is drawn off screen.
            	backgroundLoaded = 0;
                drawAndReschedule();
            } else {
                handler.removeCallbacks(frameRunnable);
            }
        }
        
        //This function changes the wallpaper image according to use preferences
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        	
        	// The key argument is not consulted: every call reads all settings, using the defaults
        	// when a key is missing, so the constructor's call with a null key applies the full
        	// stored state.
        	String digitalclock = sp.getString("cube2_shape", "lipsch1");
        	String bgcolor = sp.getString("set_background", "back31");
        	String clock = sp.getString("set_clock", "clock31");
        	String kiss = sp.getString("set_sound", "Mute");
        	String own = sp.getString("ownkiss", "cube");
        	String name = sp.getString("name", "Darling");
        	needleName = sp.getString("set_needle", "needle1");
        	
        	// colorName is replaced only while it is non-empty; if set_background ever holds an
        	// empty string, colorName becomes empty, later values are no longer taken, and
        	// drawOverlay then skips the color fill.
        	if(colorName.length() > 0)
        		colorName = bgcolor;

        	clockName = clock;
        	// kissName follows the same rule as colorName; lipsName instead tests the new value,
        	// so an empty cube2_shape keeps the previous lipsName, and a lipsName equal to Enable
        	// switches drawOverlay to its frame-timed background drawing.
        	if(kissName.length() > 0)
        	kissName = kiss;
        	if(digitalclock.length() > 0)
        		lipsName = digitalclock;
        	
        	own.length();
        	name.length();
        	
        	// Forces drawOverlay to rescale the background on the next frame, since ImageLoader
        	// below may replace the bitmap.
        	backgroundLoaded = 0;
        	
        	try
    		{
        	// Each clock branch sets all three hand bitmaps from one set; a clockName matching
        	// none leaves the hands unchanged at this point.
        	if(clockName.equals("clock31"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c1);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c1);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c1);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c1);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c1);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        	}
        	
        	if(clockName.equals("clock32"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c2);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c2);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c2);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c2);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c2);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        	}
        	
        	if(clockName.equals("clock33"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c3);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c3);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c3);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c3);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c3);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m3);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h3);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s3);
        	}
        	
        	if(clockName.equals("clock34"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c4);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c4);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c4);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c4);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c4);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        	}
        	
        	if(clockName.equals("clock35"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c5);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c5);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c5);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c5);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c5);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m5);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h5);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s5);
        	}
        	
        	if(clockName.equals("clock36"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c6);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c6);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c6);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c6);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c6);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        	}
        	
        	if(clockName.equals("clock37"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c7);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c7);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c7);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c7);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c7);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m6);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h6);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s6);
        	}
        	
        	if(clockName.equals("clock38"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c8);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c8);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c8);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c8);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c8);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        	}
        	
        	if(clockName.equals("clock39"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c9);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m6);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h6);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s6);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c9);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c9);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c9);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c9);
        	}
        	
        	if(clockName.equals("clock310"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c10);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c10);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c10);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c10);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c10);
        	}
        	
        	if(clockName.equals("clock311"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c11);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c11);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c11);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c11);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c11);
        	}
        	
        	if(clockName.equals("clock312"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c12);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c12);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c12);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c12);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c12);
        	}
        	
        	if(clockName.equals("clock313"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c13);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m3);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h3);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s3);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c13);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c13);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c13);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c13);
        	}
        	
        	if(clockName.equals("clock314"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c14);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c14);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c14);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c14);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c14);
        	}
        	
        	if(clockName.equals("clock315"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c15);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m5);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h5);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s5);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c15);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c15);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c15);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c15);
        	}
        	
        	if(clockName.equals("clock316"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c16);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c16);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c16);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c16);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c16);
        	}
        	
        	if(clockName.equals("clock317"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c17);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m6);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h6);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s6);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c17);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c17);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c17);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c17);
        	}
        	
        	if(clockName.equals("clock318"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c18);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c18);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c18);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c18);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c18);
        	}
        	
        	if(clockName.equals("clock319"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c19);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m6);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h6);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s6);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c19);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c19);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c19);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c19);
        	}
        	
        	if(clockName.equals("clock320"))
        	{
        		BitmapFactory.decodeResource(getResources(), R.drawable.c20);
        		minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h8);
        		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s8);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c20);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c20);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c20);
        		BitmapFactory.decodeResource(getResources(), R.drawable.c20);
        	}
            
        	
        	BitmapFactory.decodeResource(getResources(), R.drawable.c31);
        	// These assignments run after the clock branches whatever clockName is, so they are
        	// what the hands hold when this block ends, until ImageLoader applies the needle
        	// choice.
        	minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mmm1);
    		hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hhh1);
    		secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s4);
    		
    		// ImageLoader reads needleName, set at the top of this method, and colorName, already
    		// updated above, on its worker thread.
    		new ImageLoader().execute(" ");
        	
        		needleName = sp.getString("set_needle", "needle1");
        	
        	}
        	catch (Exception e)
    		{
    		}
        	
    		try
    		{
    			colorName.equals("random");
    		}
            catch (Exception e)
            {
            	
            }
	    		
	    	// Rebuilds points and lines from the cube_points and cube_lines array resources on
	    	// every preference change; this call sits outside any try, so a missing resource
	    	// throws out of this method and, during construction, out of engine creation.
	    	loadPoints("cube");
	    		
        }

        
        /**
         * Draws bmp rotated by degrees about its own center, with that center placed at (x, y).
         * The matrix steps apply in order: shift by half the bitmap size so its center sits at the
         * origin, rotate (clockwise on screen for positive degrees, since y points down), then
         * move to (x, y); e.g. a 20 by 200 hand drawn at (540, 960) with 90 degrees lies
         * horizontal, centered on that point. bmp must not be null, since its size is read first.
         */
        public void drawRotated(Bitmap bmp, Canvas canvas, float x, float y, int degrees){
        	 
        matrix.postTranslate( -(bmp.getWidth()/2), - (bmp.getHeight()/2) ); // this is centering image
        matrix.postRotate(degrees);
        matrix.postTranslate(x,y);
        canvas.drawBitmap(bmp, matrix, overlayPaint);

        // re-initialize matrix
        matrix.reset();
        }
        
        
        // Loads the 3D points and lines stored under the given resource prefix
        public final void loadPoints(String filename) {
    		// getIdentifier looks up array resources named filename plus _points and _lines in
    		// this package; it returns 0 when none exists, and getStringArray then throws
    		// Resources.NotFoundException.
    		int pectsId = getResources().getIdentifier(filename + "_points", "array", getPackageName());
    		int linesId = getResources().getIdentifier(filename + "_lines", "array", getPackageName());

    		String pects[] = getResources().getStringArray(pectsId);
    		int l = pects.length;
    		points = new Point3[l];
    		transformedPoints = new Point3[l];
    		for (int i = 0; i < l; i ++) {
    			points[i] = new Point3();
    			transformedPoints[i] = new Point3();
    			// Each point entry is three numbers separated by single spaces, e.g. "100 -100
    			// 100" gives x 100, y -100, z 100; a missing field throws
    			// ArrayIndexOutOfBoundsException and text that is not a number throws
    			// NumberFormatException.
    			String line[] = pects[i].split(" ");
    			points[i].x = Float.valueOf(line[0]);
    			points[i].y = Float.valueOf(line[1]);
    			points[i].z = Float.valueOf(line[2]);
    		}

    		String lines[] = getResources().getStringArray(linesId);
    		l = lines.length;
    		this.lines = new Line[l];
    		for (int i = 0; i < l; i ++) {
    			this.lines[i] = new Line();
    			String line[] = lines[i].split(" ");
    			// Each line entry holds two point indices, e.g. "0 1" joins points[0] and
    			// points[1].
    			this.lines[i].start = Integer.valueOf(line[0]);
    			this.lines[i].end = Integer.valueOf(line[1]);

    		}
    	}
        
        /**
         * Creates 20 sparkles and gives each a random start through update, using only update and
         * the offset field of GestureState. The loop stops at the first sparkle whose random
         * stopShow is true, so only a leading run gets these values and the rest stay as
         * constructed; half the time only the first sparkle is set.
         */
        public void initSparkles()
        {
        	//20 sparkles  
	        sparkles = new GestureState[20];
	        for (int i = 0, l = sparkles.length; i < l; i ++)
	            sparkles[i] = new GestureState();

		        for (int i = 0; i < sparkles.length; i ++) {
		    		boolean stopShow = rand.nextBoolean();
		        	
		    		// Math.abs(rand.nextInt() % lastWidth) lies in 0 to lastWidth - 1, because the
		    		// remainder keeps the sign of nextInt and its size is below lastWidth;
		    		// rand.nextInt(2) + 1 is 1 or 2, and rand.nextInt(1) + 1 is always 1.
		    		sparkles[i].update(
	    					Math.abs(rand.nextInt()%lastWidth),
	    					Math.abs(rand.nextInt()%lastHeight),
	    					rand.nextInt(2) + 1,
	    					rand.nextInt(1) + 1,
	    					stopShow);  
	    			
	    			// offset comes out 0, 1 or 2, each about a third of the time; 1 keeps the
	    			// random start above, while 0 and 2 replace it with a start at the right or
	    			// left edge.
	    			sparkles[i].offset = Math.abs(rand.nextInt()%3);
	    			
	    			//right to left movement
	    			if(sparkles[i].offset == 0)
	    			{
	    				// The y start falls in the lower half: for surfaceHeight 1000 it is 500
	    				// plus nextInt(500), so 500 to 999; a surfaceHeight of 1 makes the bound 0
	    				// and nextInt throws IllegalArgumentException.
	    				sparkles[i].update(
	    	    					lastWidth,
	    	    					Math.abs(surfaceHeight - surfaceHeight/2 + rand.nextInt(surfaceHeight - (surfaceHeight - surfaceHeight/2))),
	    	    					-Math.abs(rand.nextInt(2) + 1),
	    	    					-Math.abs(rand.nextInt(1) + 1),
	    	    					stopShow);  
	    			}
	    			
	    			//left to right movement
	    			if(sparkles[i].offset == 2)
	    			{
	    				// Same lower-half y as the offset 0 case, but starting at x 0 with the
	    				// third argument positive instead of negative.
	    				sparkles[i].update(
	    	    					0,
	    	    					Math.abs(surfaceHeight - surfaceHeight/2 + rand.nextInt(surfaceHeight - (surfaceHeight - surfaceHeight/2))),
	    	    					Math.abs(rand.nextInt(2) + 1),
	    	    					-Math.abs(rand.nextInt(1) + 1),
	    	    					stopShow);  
	    			}
	    			
		            // stopShow is drawn before update, so the sparkle that ends the loop still
		            // gets its own values, including the edge start for offset 0 or 2.
		            if(stopShow)
		            	break;
		        }
        }
        
      //To add lovers motion and needle
        public void drawOverlay(Canvas canvas)
        {
        	// Copies an active drag position into the needle coordinates; the same check appears
        	// twice more below with the same effect.
        	if(touchX>0 && touchY>0)
        	{
        		needleX = touchX;
        		needleY = touchY;
        	}
        	
        	//background color
        	try{            	
            	// Color.parseColor accepts forms such as #RRGGBB or a color name and throws
            	// IllegalArgumentException otherwise; background keys like bg31 do not parse, so
            	// they fall to the catch and fill with #FDD017 before the background bitmap is
            	// drawn. An empty colorName skips the fill.
            	if(colorName.length() > 0)
            		canvas.drawColor(Color.parseColor(colorName));
            	}
            	catch (Exception e)
        		{
            		canvas.drawColor(Color.parseColor("#FDD017"));
        		}

        	// With lipsName equal to Enable, the background is rescaled and drawn on frames 1 to
        	// 30 only; frames 31 to 39 draw nothing from this branch, and the clock and kiss
        	// frames below are not drawn at all while it is selected.
        	if(lipsName.equals("Enable"))
        	{
        		if(frame == 1 || frame == 2 || frame == 3 || frame == 4 || frame == 5 || frame == 6 || frame == 7 || frame == 9 || frame == 8 || frame == 10)
        		{
	        		// Rescales on each of these frames; surfaceWidth * 4 / 4 equals surfaceWidth
	        		// for any real screen size, so after scaling the centering offsets below come
	        		// to 0 for even sizes, e.g. 1080 by 1920 gives w 540 and centerX 540.
	        		backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4 / 4, surfaceHeight * 4 / 4, true);
	            	
	                int h = backgroundBitmap.getHeight() / 2;
	                int w = backgroundBitmap.getWidth() / 2;
	
	                // These locals shadow the engine's float centerX and centerY fields for the
	                // rest of the block.
	                int centerX = surfaceWidth / 2;
	                int centerY = surfaceHeight / 2;
	
	            	
	            	canvas.drawBitmap(backgroundBitmap, centerX-w, centerY-h, paint);    	
        		}
            	
        		if(frame == 11 || frame == 12 || frame == 13 || frame == 14 || frame == 15 || frame == 16 || frame == 17 || frame == 19 || frame == 18 || frame == 20)
        		{
	        		backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4 / 4, surfaceHeight * 4 / 4, true);
	            	
	                int h = backgroundBitmap.getHeight() / 2;
	                int w = backgroundBitmap.getWidth() / 2;
	
	                int centerX = surfaceWidth / 2;
	                int centerY = surfaceHeight / 2;
	
	            	
	            	canvas.drawBitmap(backgroundBitmap, centerX-w, centerY-h, paint);    	
        		}
        		
        		if(frame == 21 || frame == 22 || frame == 23 || frame == 24 || frame == 25 || frame == 26 || frame == 27 || frame == 29 || frame == 28 || frame == 30)
        		{
	        		backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4 / 4, surfaceHeight * 4 / 4, true);
	            	
	                int h = backgroundBitmap.getHeight() / 2;
	                int w = backgroundBitmap.getWidth() / 2;
	
	                int centerX = surfaceWidth / 2;
	                int centerY = surfaceHeight / 2;
	
	            	
	            	canvas.drawBitmap(backgroundBitmap, centerX-w, centerY-h, paint);    	
        		}
        	}
        	
        	if(!lipsName.equals("Enable"))
        	{
        		 // Rescales only once per reset of backgroundLoaded rather than on every frame; it
        		 // needs onSurfaceChanged to have set a non-zero size, since createScaledBitmap
        		 // rejects zero dimensions.
        		 if(backgroundLoaded == 0)
                 {
                	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4 / 4, surfaceHeight * 4 / 4, true);
                	 backgroundLoaded = 1;
                 }
                
                int h = backgroundBitmap.getHeight() / 2;
                int w = backgroundBitmap.getWidth() / 2;
                
                //for sparkles and rings position offset
                int h1 = 0;
                int w1 = 0;
                int centerX = surfaceWidth / 2;
                int centerY = surfaceHeight / 2;
                
            	// Drawn centered on the surface; once scaled to the surface size it covers it from
            	// the top-left corner.
            	canvas.drawBitmap(backgroundBitmap, centerX-w, centerY-h, paint);    	
            	try{
                	h1 = sparkleBitmap.getHeight() * 3 / 4;
                	w1 = sparkleBitmap.getWidth() / 2;
            	}
            	catch (Exception e)
        		{
        		}
                
                if(touchX>0 && touchY>0)
        		{
        			needleX = touchX;
        			needleY = touchY;
        		}
                
            	//clock hands
                now = new Date();
                // Date.getHours returns 0 to 23; afternoon hours work too, since for example 450
                // degrees turns as far as 90. Worked example at 3:30:15: hr = 3 * 30 + 30 / 2 =
                // 105, min = 180, sec = 90; integer division makes 59 minutes add 29 degrees, not
                // 29.5.
                float h11 = now.getHours();
                int m = now.getMinutes();
                int s = now.getSeconds();

                // Hour hand turns 30 deg per hour plus half a degree per minute
                int hr = (int)(h11 * 30 + m/2);
                // Minute and second hands turn 6 deg per unit
                int min = m * 6;
                // All three hands turn about (lastWidth / 2, lastHeight / 2), each bitmap centered
                // on that point, and they are drawn hour, minute, second, so the second hand ends
                // up on top.
                int sec = s * 6;
            	
                
                //Hour hand
                drawRotated(hourHandBitmap, canvas, lastWidth * 1/2, lastHeight/2 , hr);
                //Minute hand
                drawRotated(minuteHandBitmap, canvas, lastWidth * 1/2, lastHeight/2 , min);
    			//second hand 
            	drawRotated(secondHandBitmap, canvas, lastWidth * 1/2, lastHeight/2 , sec);
        		
        		try {
	    		if(touchX>0 && touchY>0)
	    		{
	    			needleX = touchX;
	    			needleY = touchY;
	    		}
	    		
	    		try
	    		{
	    			// cycle11 selects one of the six kiss frames, drawn with its top-left corner
	    			// at the needle position; when cycle11 matches no branch, as on the very first
	    			// frame when it is 0, no kiss frame is drawn, and a null frame makes
	    			// drawBitmap throw into the catch below.
	    			h1 = sparkleBitmap.getHeight() * 3 / 4;
	    			w1 = sparkleBitmap.getWidth() / 2;
	    			
	    			//Kiss stage 1
		    		if(cycle11 == 1)
		    			canvas.drawBitmap(kissFrame1, needleX, needleY, paint);
		    		if(cycle11 == 2)
		    			canvas.drawBitmap(kissFrame2, needleX, needleY, paint);
		    		if(cycle11 == 3)
		    			canvas.drawBitmap(kissFrame3, needleX, needleY, paint);
		    		//Kiss stage 2
		    		if(cycle11 == 4)
		    			canvas.drawBitmap(kissFrame4, needleX, needleY, paint);
		    		if(cycle11 == 5)
		    			canvas.drawBitmap(kissFrame5, needleX, needleY, paint);
		    		if(cycle11 == 6)
		    			canvas.drawBitmap(kissFrame6, needleX, needleY, paint);
		    		//Kiss stage 3
		    		if(cycle11 == 7)
		    			canvas.drawBitmap(kissFrame1, needleX, needleY, paint);
		    		if(cycle11 == 8)
		    			canvas.drawBitmap(kissFrame2, needleX, needleY, paint);
		    		if(cycle11 == 9)
		    			canvas.drawBitmap(kissFrame3, needleX, needleY, paint);
		    		//Kiss stage 4
		    		if(cycle11 == 10)
		    			canvas.drawBitmap(kissFrame4, needleX, needleY, paint);
		    		if(cycle11 == 11)
		    			canvas.drawBitmap(kissFrame5, needleX, needleY, paint);
		    		if(cycle11 == 12)
		    			canvas.drawBitmap(kissFrame6, needleX, needleY, paint);
	    		}
	    		catch (Exception e)
	    		{
	    		}
	    			
	    			
	    		if(touchX>0 && touchY>0)
	    		{
	    			kissName.equals("kiss1");
	    		}
    		} catch(Exception e)
    		{
    		}
        		
        	}
        }
        
        // Code for initial 3 slots
        public void initSlots() {
        	// Builds three values from the slot bitmap's width w: slot 0 is 0, slot 1 is 0 - (0 -
        	// w) = w, slot 2 is 0 - (w - w) = 0, so w = 100 gives 0, 100, 0. A null slotBitmap
        	// throws on the first slot, which onSurfaceChanged catches.
        	slots = new IntHolder[3];
        	for(int i=0 ; i<slots.length ; i++) {
        		slots[i] = new IntHolder();
        		if(i == 0)
        			slots[i].value = (0 - i*slotBitmap.getWidth());
        		else
        			slots[i].value = (0 - (slots[i-1].value - slotBitmap.getWidth()));
        	}	
        }

        // Loads the needle and background bitmaps off the UI thread
        public class ImageLoader extends AsyncTask<String, String, String> {

        	@Override
            public void onPreExecute() {
                    super.onPreExecute();
            }

            @Override
            public String doInBackground(String... params) {
                    loadImages();
                    return null;
            }

            @Override
            public void onProgressUpdate(String... values) {
                    Log.d("ANDRO_ASYNC", values[0]);
            }
        
	/**
	 * Chooses hand bitmaps by needleName and a background by colorName, writing the same fields
	 * the drawing code reads. needle1 to needle4 form one else-if chain while needle5 and needle6
	 * are separate tests, which gives the same outcome since the names differ; a name matching
	 * none leaves the hands as they were. A decode that throws or runs out of memory ends the
	 * method and leaves the field it was about to set unchanged.
	 */
	public String loadImages()
    {
    	  try {
    		  if(needleName.equals("needle1"))
    		  {
    			  minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mmm1);
    				hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hhh1);
    				secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sss1);
    		  }
    		  else if(needleName.equals("needle2"))
    		  {
    			  minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mmm2);
    				hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hhh2);
    				secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sss2);
    		  }
    		  else if(needleName.equals("needle3"))
    		  {
    			  minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mmm3);
    				hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hhh3);
    				secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sss3);
    		  }
    		  else if(needleName.equals("needle4"))
    		  {
    			  minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nnn4);
    				hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hhh4);
    				secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sss4);
    		  }
    		  
    		  if(needleName.equals("needle5"))
    		  {
    			  minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mmm5);
    				hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hhh5);
    				secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sss5);
    		  }
    		  
    		  if(needleName.equals("needle6"))
    		  {
    			  minuteHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mmm6);
    				hourHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hhh6);
    				secondHandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sss6);
    		  }
    		  
      	   if(colorName.length() > 0)
      	   {
      		 // colorName bg31 to bg332 picks backgrounds n1 to n32, each decoded and then scaled
      		 // to the surface; the decoded bitmap is assigned first, so if scaling throws, as when
      		 // surfaceWidth is still 0 before the first onSurfaceChanged, the unscaled image stays
      		 // and drawOverlay rescales it while backgroundLoaded is 0.
      		 if(colorName.equals("bg31"))
              {
           	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n1);
            	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
              }
      		 if(colorName.equals("bg32"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n2);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
      		 if(colorName.equals("bg33"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n3);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
      		 if(colorName.equals("bg34"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n4);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
      		 if(colorName.equals("bg35"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n5);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
      		
      		 if(colorName.equals("bg36"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n6);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
      		 if(colorName.equals("bg37"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n7);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
      		 if(colorName.equals("bg38"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n8);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
      		 if(colorName.equals("bg39"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n9);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg310"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n10);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg311"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n11);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg312"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n12);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg313"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n13);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg314"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n14);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg315"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n15);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg316"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n16);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg317"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n17);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg318"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n18);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg319"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n19);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg320"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n20);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg321"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n21);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg322"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n22);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg323"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n23);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg324"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n24);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg325"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n25);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg326"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n26);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg327"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n27);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }

             if(colorName.equals("bg328"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n28);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg329"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n29);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg330"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n30);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg331"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n31);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
             if(colorName.equals("bg332"))
             {
          	 backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n32);
           	 backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth * 4/4, surfaceHeight * 4/4, true);
             }
      	   }
      	   
          }
          catch (Exception e)
          {
          }
          catch (OutOfMemoryError e)
    	  {
          }
      
      // doInBackground ignores this value; the work shows only through the bitmap fields set
      // above.
      return null;
	
    }
    }
    }
}
