/*
 * When a removal animation ends, clears the list's removing flag and index. It then asks the
 * adapter to drop the removed position and resets the other removed-item fields to -1 or null.
 * Only the end callback does any work.
 */
package app.coverflow.animation;

import android.animation.Animator;
import android.widget.Adapter;

import app.coverflow.animation.callback.PositionCallback;
import it.obvono.coverflow.components.ui.containers.HorizontalListWithRemovableItems;

public class ItemAnimationEndListener implements Animator.AnimatorListener {
    
    public final HorizontalListWithRemovableItems list;
    
    public ItemAnimationEndListener(HorizontalListWithRemovableItems list) {
        this.list = list;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {}
    
    @Override
    public void onAnimationEnd(Animator animation) {
        list.removedIndex = -1;
        list.removing = false;
        
        // The position is read before it is cleared below, so the removal uses this animation's
        // position.
        int position = list.removedPosition;
        Adapter adapter = list.adapter;
        // The adapter must implement PositionCallback; otherwise the exception is thrown after
        // removing is cleared but before the other removed fields are reset.
        if (!(adapter instanceof PositionCallback)) {
            throw new NullPointerException();
        }
        ((PositionCallback) adapter).removeAt(position);
        
        list.removedView = null;
        list.removedWidth = -1;
        list.removedPosition = -1;
        list.removedItem = null;
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {}
    
    @Override
    public void onAnimationRepeat(Animator animation) {}
}
