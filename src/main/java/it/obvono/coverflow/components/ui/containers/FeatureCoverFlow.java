package it.obvono.coverflow.components.ui.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Shows its adapter's views side by side, the one at the centre in front and full size, the
 * others smaller the farther they are. A drag or fling scrolls it, and it settles with an item
 * centred; a tap on an item reports that item's adapter position.
 */
public class FeatureCoverFlow extends HorizontalListWithRemovableItems {

    /** Told when a scroll starts. */
    public interface OnScrollPositionListener {
        void onScrolling();
    }

    /** How much smaller an item one place or more away from the centre is drawn. */
    public static final float SIDE_SHRINK = 0.4f;

    public OnScrollPositionListener scrollPositionListener;
    /** Moves the scroll one frame on while the scroller runs. */
    public final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postDelayed(this, 16);
            }
        }
    };
    public final Scroller scroller;
    public final GestureDetector detector;
    public boolean scrolling;

    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                scroller.forceFinished(true);
                scrolling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY) {
                if (!scrolling) {
                    scrolling = true;
                    if (scrollPositionListener != null) {
                        scrollPositionListener.onScrolling();
                    }
                }
                scrollTo(clampScroll(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent event, float velocityX, float velocityY) {
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
                int itemWidth = itemWidth();
                if (itemWidth > 0) {
                    scroller.setFinalX(Math.round(scroller.getFinalX() / (float) itemWidth) * itemWidth);
                }
                post(scrollStep);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                int x = (int) event.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        scrollPositionListener = listener;
    }

    /** Every item takes the width of the widest one, found when the children are measured. */
    public int widestChild;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widestChild = 0;
        for (int i = 0; i < getChildCount(); i++) {
            widestChild = Math.max(widestChild, getChildAt(i).getMeasuredWidth());
        }
    }

    public int itemWidth() {
        return widestChild;
    }

    public int maxScroll() {
        return Math.max(0, (getChildCount() - 1) * itemWidth());
    }

    public int clampScroll(int x) {
        return Math.max(0, Math.min(maxScroll(), x));
    }

    /** The adapter position of the item at the centre. */
    public int getScrollPosition() {
        int itemWidth = itemWidth();
        return itemWidth == 0 ? 0 : Math.round(getScrollX() / (float) itemWidth);
    }

    /** At scroll 0 the first item is centred; each item width scrolled centres the next one. */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (removing) {
            return;
        }
        fillChildren();
        int itemWidth = itemWidth();
        int left = (r - l - itemWidth) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = left + i * itemWidth + (itemWidth - child.getMeasuredWidth()) / 2;
            int y = (b - t - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
        scrollTo(clampScroll(getScrollX()), 0);
        scaleChildren();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scaleChildren();
    }

    public void scaleChildren() {
        int itemWidth = itemWidth();
        float centre = getScrollX() + getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float away = itemWidth == 0 ? 0 : Math.abs((child.getLeft() + child.getRight()) / 2f - centre) / itemWidth;
            float scale = 1f - SIDE_SHRINK * Math.min(1f, away);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        invalidate();
    }

    /** The farthest items are drawn first, so the centred one is in front. */
    @Override
    public int getChildDrawingOrder(int childCount, int drawingPosition) {
        int centred = Math.max(0, Math.min(childCount - 1, getScrollPosition()));
        int fromEnd = childCount - 1 - drawingPosition;
        // Walks outwards from the centred item, then reverses, so drawing ends at the centre.
        int left = centred, right = centred + 1, step = 0;
        int index = centred;
        while (step <= fromEnd) {
            boolean takeLeft = left >= 0 && (right >= childCount || centred - left <= right - centred);
            index = takeLeft ? left-- : right++;
            step++;
        }
        return index;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    /** Scrolls to the nearest centred item. */
    public void settle() {
        int target = clampScroll(getScrollPosition() * itemWidth());
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
        post(scrollStep);
    }
}
