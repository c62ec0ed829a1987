/*
 * Interprets gestures from its own GestureDetector and reports swipes and double taps to a
 * SwipeListener. The detector is built with this listener, so touch events must be passed to it
 * for any callback to run. Flings are classified by distance and velocity thresholds, with
 * horizontal checked before vertical. A vertical swipe also finishes the activity and removes the
 * given layout from the window manager. When tapMode is 2, a confirmed single tap is redispatched
 * to the activity with a changed action.
 */
package app.gesture;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class CoverFlowGestureListener extends GestureDetector.SimpleOnGestureListener {
    
	public GestureDetector detector;
    public CoverFlowGestureListener.SwipeListener listener;
    public int minDistance = 100;
    public int maxDistance = 1050;
    public int minVelocity = 100;
    public int tapMode = 2;
    public boolean enabled = true;
    public boolean tapped = false;
    public Activity activity;
    public WindowManager windowManager;
    public RelativeLayout layout;
    
    public CoverFlowGestureListener(Activity activity, CoverFlowGestureListener.SwipeListener listener, WindowManager windowManager, RelativeLayout layout) {
        this.activity = activity;
        detector = new GestureDetector(activity, this);
        this.listener = listener;
        this.windowManager = windowManager;
        this.layout = layout;
    }
    
    
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        
        float xDiff = Math.abs(event1.getX() - event2.getX());
        float yDiff = Math.abs(event1.getY() - event2.getY());
        boolean handled = true;
        
        // Either distance above maxDistance rejects the fling outright, so an 1100-pixel
        // horizontal drag is unhandled even at high speed.
        if (xDiff > maxDistance || yDiff > maxDistance) {
            handled = false;
        } else if (Math.abs(velocityX) > minVelocity && xDiff > minDistance) {
            // Direction comes from start versus end x: a fling starting at 500 and ending at 300
            // reports RIGHT_TO_LEFT.
            listener.onSwipe(event1.getX() > event2.getX() ? SwipeListener.RIGHT_TO_LEFT : SwipeListener.LEFT_TO_RIGHT);
        	
        } else if (Math.abs(velocityY) > minVelocity && yDiff > minDistance) {
            if (event1.getY() > event2.getY()) {
                listener.onSwipe(SwipeListener.BOTTOM_TO_TOP);
            } else {
                listener.onSwipe(SwipeListener.TOP_TO_BOTTOM);
            }
            
            // Finishing the activity and removing the view follow the callback, so the listener
            // runs before the layout leaves the window.
            activity.finish();
            windowManager.removeView(layout);
        } else {
            handled = false;
        }
        
        return handled;
    }
    
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (tapMode == 2) {
            e.setAction(0xFFFFFFF3);
            activity.dispatchTouchEvent(e);
        }
        
        return false;
    }
    
    
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        
        listener.onDoubleTapped();
        return true;
    }
    
    
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        
        return true;
    }
    
    
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
    	// Only records that a tap-up happened; nothing in this class reads or clears it.
    	tapped = true;
        
        return false;
    }
    
    
    public interface SwipeListener {
        
        int TOP_TO_BOTTOM = 2;
        int BOTTOM_TO_TOP = 1;
        int LEFT_TO_RIGHT = 4;
        int RIGHT_TO_LEFT = 3;
        
        void onSwipe(int pDirection);
        void onDoubleTapped();
    }
}
