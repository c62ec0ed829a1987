/*
 * On each animation frame, sets the list's fading snapshot alpha from the animator's value and
 * repaints only the snapshot's bounds.
 */
package app.coverflow.animation;

import android.animation.ValueAnimator;

import it.obvono.coverflow.components.ui.containers.HorizontalListWithRemovableItems;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final HorizontalListWithRemovableItems list;
    
    public AlphaUpdateListener(HorizontalListWithRemovableItems list) {
        this.list = list;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats; 0.5 gives (int) 127.5, which is 127.
        list.fadingSnapshot.setAlpha((int) (255 * ((Float) animation.getAnimatedValue()).floatValue()));
        list.invalidate(list.fadingSnapshot.getBounds());
    }
}
