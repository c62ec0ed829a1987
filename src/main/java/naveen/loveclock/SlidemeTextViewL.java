/*
 * Draws one centered hint string through a gray-to-white gradient shader shifted 5 px per frame,
 * so a bright band sweeps across the text. Nothing is drawn until setStart(true); after that each
 * onDraw calls invalidate and so keeps requesting frames.
 */
package naveen.loveclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SlidemeTextViewL extends View {
	
    public Paint p;
    public Typeface tf;
    public float offset;
    public static int grayColor = Color.argb(255, 120, 120, 120);
    public boolean animating;
    public Matrix matrix;
    public String fontAsset = "txt15.ttf";

    public String hintText = "  Slide to unlock";

    public int textSizeDp = 35;

    public SlidemeTextViewL(Context context, AttributeSet attrs) {
        super(context, attrs);
        offset = 0f;
        animating = false;
        matrix = new Matrix();
        initPaint();
    }

    public void initPaint() {
        tf = Typeface.createFromAsset(getContext().getAssets(), fontAsset);
        p = new Paint();
        p.setColor(Color.GRAY);
        p.setFakeBoldText(false);
        p.setAntiAlias(true);

        // The gradient spans 200 px and mirrors, so the white band repeats every 400 px; it stays
        // gray to 60% and brightens to white at the end.
        Shader thsader1 = new LinearGradient(0,0, 200,0,
                new int[]{grayColor,grayColor,grayColor, Color.argb(255, 255, 255, 255)},
                new float[]{0f, 0.3f, 0.6f, 1}, Shader.TileMode.MIRROR);

        p.setShader(thsader1);

        try {
            // Converts 35 sp to pixels, 70 px at a scaled density of 2; 25 px is the fallback.
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,textSizeDp,getResources().getDisplayMetrics());
            p.setTextSize(textSize);
        } catch (Exception e) {
            p.setTextSize(25);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // offset grows by 5 on each draw; at 60 frames a second the shine moves 300 px per second.
        offset = offset + 5;
        matrix = new Matrix();
        if (animating)
        {
            matrix.setTranslate(offset, 0);
            invalidate();
            p.getShader()
                    .setLocalMatrix(matrix);

            p.setTypeface(tf);
            String test = hintText;


            try {

                Rect bounds = new Rect(0, 0, getWidth(), getHeight());

                // measure text width
                RectF r = new RectF(bounds);
                r.right = p.measureText(test, 0, test.length());
                // measure text height
                r.bottom = p.descent() - p.ascent();
                // center text in the view
                r.left += (bounds.width() - r.right) / 2.0f;
                r.top += (bounds.height() - r.bottom) / 2.0f;

                // When the text is at least as wide as the view or the baseline falls at or above
                // the top, it is drawn at a fixed (40,40) instead.
                if (r.left > 0 && r.top - p.ascent() > 0) {
                    canvas.drawText(test, r.left, r.top - p.ascent(), p);
                }
                else {
                    canvas.drawText(test, 40, 40, p);
                }

            } catch (Exception e) {
                canvas.drawText(test, 40, 40, p);
            }

        }
    }

    /**
     * Only true makes onDraw paint anything; the invalidate triggers the first frame.
     */
    public void setStart(boolean start)
    {
        animating = start;
        invalidate();
    }

}
