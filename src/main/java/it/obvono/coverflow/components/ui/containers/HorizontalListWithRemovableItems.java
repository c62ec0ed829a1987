package it.obvono.coverflow.components.ui.containers;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import app.coverflow.animation.AlphaUpdateListener;
import app.coverflow.animation.ItemAnimationEndListener;
import app.coverflow.animation.ScrollLayoutListener;

/**
 * A horizontal list of its adapter's views, side by side. removeItemAt fades an item out, slides
 * the later items into its place and then hands the removal to the adapter, which must implement
 * PositionCallback.
 */
public class HorizontalListWithRemovableItems extends AdapterView<Adapter> {

    public static final long FADE_MILLIS = 200;
    public static final long SLIDE_MILLIS = 200;

    public Adapter adapter;
    /** True while a removal runs. */
    public boolean removing;
    /** The snapshot of the removed item that fades out in its place. */
    public BitmapDrawable fadingSnapshot;
    /** The child index of the removed item while a removal runs, else -1. */
    public int removedIndex = -1;
    /** The adapter position of the removed item while a removal runs, else -1. */
    public int removedPosition = -1;
    /** The removed item's view while a removal runs. */
    public View removedView;
    /** The width the later items slide by while a removal runs, else -1. */
    public int removedWidth = -1;
    /** The removed adapter item while a removal runs. */
    public Object removedItem;
    /** The slide's value at its last frame. */
    public int lastSlideValue;

    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            removeAllViewsInLayout();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListWithRemovableItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Makes a child for each adapter item when the children are not there yet. */
    public void fillChildren() {
        if (adapter == null || getChildCount() == adapter.getCount()) {
            return;
        }
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            addViewInLayout(child, i, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        fillChildren();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (removing) {
            return;
        }
        fillChildren();
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Removes the item at the adapter position with animation; does nothing while another removal
     * runs or when the position has no view.
     */
    public void removeItemAt(int position) {
        View child = getChildAt(position);
        if (removing || child == null) {
            return;
        }
        removing = true;
        removedIndex = position;
        removedPosition = position;
        removedView = child;
        removedItem = adapter.getItem(position);
        removedWidth = child.getWidth();
        lastSlideValue = 0;

        Bitmap snapshot = Bitmap.createBitmap(Math.max(1, child.getWidth()), Math.max(1, child.getHeight()), Bitmap.Config.ARGB_8888);
        child.draw(new Canvas(snapshot));
        fadingSnapshot = new BitmapDrawable(getResources(), snapshot);
        fadingSnapshot.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        child.setVisibility(View.INVISIBLE);

        ValueAnimator fade = ValueAnimator.ofFloat(1f, 0f);
        fade.setDuration(FADE_MILLIS);
        fade.addUpdateListener(new AlphaUpdateListener(this));
        ValueAnimator slide = ValueAnimator.ofInt(0, -removedWidth);
        slide.setDuration(SLIDE_MILLIS);
        // The last item has no later items to slide, so the list scrolls back instead.
        slide.addUpdateListener(new ScrollLayoutListener(this, position, position == getChildCount() - 1));
        AnimatorSet removal = new AnimatorSet();
        removal.playSequentially(fade, slide);
        removal.addListener(new ItemAnimationEndListener(this));
        removal.start();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (removing && fadingSnapshot != null) {
            fadingSnapshot.draw(canvas);
        }
    }
}
