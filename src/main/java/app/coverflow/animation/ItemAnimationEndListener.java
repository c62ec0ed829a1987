package app.coverflow.animation;

import android.animation.Animator;
import android.view.View;
import android.widget.Adapter;

import app.coverflow.animation.callback.PositionCallback;
import it.obvono.coverflow.components.ui.containers.HorizontalListWithRemovableItems;

/**
 * When the removal animation ends, removes the item from the adapter and resets the list's removal
 * fields.
 */
public class ItemAnimationEndListener implements Animator.AnimatorListener {
    
    public final HorizontalListWithRemovableItems list;
    
    public ItemAnimationEndListener(HorizontalListWithRemovableItems list) {
        this.list = list;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {}
    
    @Override
    public void onAnimationEnd(Animator animation) {
        list.H = -1;
        list.d = false;
        
        // These fields are read before they are cleared below, so the removal uses this
        // animation's position.
        int position = list.C;
        View child = list.B;
        final Object item = list.E;
        Adapter adapter = list.e;
        // The list's adapter must implement PositionCallback, or an exception is thrown before
        // anything is removed.
        if (!(adapter instanceof PositionCallback)) {
            throw new NullPointerException();
        }
        ((PositionCallback) adapter).removeAt(position);
        
        // Once the item is gone, the fields go back to null or -1.
        list.B = null;
        list.D = -1;
        list.C = -1;
        list.E = null;
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {}
    
    @Override
    public void onAnimationRepeat(Animator animation) {}
}
