package com.example.foru.shutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its background image as horizontal blinds: whole while not touched, and while touched
 * each blind narrows as the touch point moves down, so what lies behind shows through.
 */
public class ShutterView extends View {

    public static final int BLINDS = 12;

    public boolean touching;
    public float touchX, touchY;
    /** The image the blinds show; every way of setting a background sets it. */
    public Drawable image;

    public ShutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchPoint(float x, float y) {
        touchX = x;
        touchY = y;
    }

    public void setBackground(int resId) {
        setBackground(getResources().getDrawable(resId));
    }

    @Override
    public void setBackground(Drawable background) {
        image = background;
        invalidate();
    }

    /** The share of each blind still drawn: 1 while not touched, falling to 0 at the bottom. */
    public float openness() {
        if (!touching || getHeight() == 0) {
            return 1f;
        }
        return Math.max(0f, Math.min(1f, 1f - touchY / getHeight()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        image.setBounds(0, 0, w, h);
        float blind = h / (float) BLINDS;
        float shown = blind * openness();
        for (int i = 0; i < BLINDS; i++) {
            canvas.save();
            canvas.clipRect(0, i * blind, w, i * blind + shown);
            image.draw(canvas);
            canvas.restore();
        }
    }
}
