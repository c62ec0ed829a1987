package com.zhy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.menu.MenuItemClickListener;

/**
 * Lays out one item per icon and text evenly on a circle around its centre. Item clicks go to the
 * listener through MenuItemClickListener; a click on the centre goes to itemCenterClick.
 */
public class CircleMenuLayout extends ViewGroup {

    /**
     * Receives the clicks of the menu; pos is the index of the item in the arrays given to
     * setMenuItemIconsAndTexts.
     */
    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);
    }

    /** The listener; MenuItemClickListener reads it at click time. */
    public OnMenuItemClickListener menuItemClickListener;

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setMenuItemIconsAndTexts(int[] icons, String[] texts) {
        removeAllViews();
        for (int i = 0; i < icons.length; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(icons[i]);
            item.addView(icon, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            TextView text = new TextView(getContext());
            text.setText(texts[i]);
            text.setGravity(Gravity.CENTER);
            item.addView(text);
            item.setOnClickListener(new MenuItemClickListener(this, i));
            addView(item);
        }
    }

    /** The size of one item: a quarter of the menu's smaller side. */
    public int itemSize() {
        return Math.min(getMeasuredWidth(), getMeasuredHeight()) / 4;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int spec = MeasureSpec.makeMeasureSpec(itemSize(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = itemSize();
        int centerX = (r - l) / 2;
        int centerY = (b - t) / 2;
        int radius = Math.min(r - l, b - t) / 2 - size / 2;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // The first item sits at the top and the others follow clockwise.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            int x = centerX + (int) Math.round(radius * Math.cos(angle)) - size / 2;
            int y = centerY + (int) Math.round(radius * Math.sin(angle)) - size / 2;
            getChildAt(i).layout(x, y, x + size, y + size);
        }
    }

    /** A touch that goes down and up within an item's size of the centre is a centre click. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        boolean inCentre = Math.hypot(dx, dy) <= itemSize() / 2f;
        if (event.getAction() == MotionEvent.ACTION_UP && inCentre && menuItemClickListener != null) {
            menuItemClickListener.itemCenterClick(this);
        }
        return inCentre;
    }
}
