package app.coverflow.animation;

import android.animation.ValueAnimator;
import android.view.View;

import it.obvono.coverflow.components.ui.containers.HorizontalListWithRemovableItems;

/**
 * Moves the children after startIndex by how much the animated Integer changed since the last
 * frame.
 */
public class ScrollLayoutListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final HorizontalListWithRemovableItems list;
    public final int startIndex;
    public final boolean clampScroll;
    
    public ScrollLayoutListener(HorizontalListWithRemovableItems list, int startIndex, boolean clampScroll) {
        this.list = list;
        this.startIndex = startIndex;
        this.clampScroll = clampScroll;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        
        // The value stored in lastSlideValue on the previous frame is the baseline: with
        // lastSlideValue at 40 and a new value of 55, d is 15.
        int d = (value.intValue() - list.lastSlideValue);
        // lastSlideValue is updated before the children move, so the next frame measures its
        // change from this value.
        list.lastSlideValue = value.intValue();
        
        int end = list.getChildCount();
        // Children at startIndex and before keep their place; only the later ones slide.
        for (int i = (startIndex + 1); i < end; i += 1) {
            View child = list.getChildAt(i);
            child.layout(child.getLeft() + d, child.getTop(), child.getRight() + d, child.getBottom());
        }
        
        // The scroll is limited so scrollX never drops below 0: at scrollX 10 with d of -25, it
        // scrolls by -10.
        if (clampScroll) {
            int scroll = d;
            if ((list.getScrollX() + d) < 0) {
                scroll = -list.getScrollX();
            }
            list.scrollBy(scroll, 0);
        }
    }
}
