package naveen.loveclock;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * TextView that endlessly sweeps a white band across gray-tinted text.
 */
public class ShinnyTextView extends TextView {
    public PaintDrawable shimmerDrawable;
    public ValueAnimator shimmerAnimator;
    public float shimmerOffset;
    public float shimmerWidth=0.3f;
    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public ShinnyTextView(Context context) {
        this(context, null);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     * <p/>
     * <p/>
     * The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     * @see #ShinnyTextView(android.content.Context, android.util.AttributeSet, int)
     */
    public ShinnyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @SuppressLint("NewApi")
    public ShinnyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Software layer, so the SRC_IN drawable composites against the text pixels this view has
        // just drawn.
        setLayerType(TextView.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * stops needs exactly three ascending positions, one per color, or LinearGradient throws.
     * Values may fall outside 0..1 to park the band off-view.
     */
    public final Shader createShimmerShader(int w, float... stops) {
        int backgroundTextColor = Color.GRAY;
        int shimmerTextColor = Color.WHITE;
        int[] shimmerColors = new int[]{backgroundTextColor, shimmerTextColor, backgroundTextColor};
        return new LinearGradient(0, 0, w, 0, shimmerColors, stops, Shader.TileMode.REPEAT);
    }

    /***
     * We use a PaintDrawable to apply the animated shader gradients. After the normal
     * TextView has been rendered, the drawable is drawn over it.
     */

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // shimmerDrawable exists only after a size change outside edit mode, so the layout editor
        // draws plain text.
        if (!isInEditMode()&& shimmerDrawable != null) {
            shimmerDrawable.draw(canvas);
        }
    }

    /**
     * If the View size changes, we create a new PaintDrawable. We cancel any running animations.
     * The animation duration depends on the width, repeats infinitely and uses
     * linear interpolation.
     */

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isInEditMode()) {
            // Cancel first, so only one animator rewrites the shader and it uses the current
            // width.
            if (shimmerAnimator != null) {
                shimmerAnimator.cancel();
            }
            // A new drawable on each size change keeps its bounds equal to the new w and h.
            shimmerDrawable = new PaintDrawable();
            shimmerDrawable.setBounds(0, 0, w, h);
            // With all three stops at 0, the text stays gray until the first animation frame.
            shimmerDrawable.getPaint().setShader(createShimmerShader(this.getWidth(), 0, 0, 0));
            // SRC_IN keeps the gradient only where glyphs were drawn, so the background stays
            // untouched.
            shimmerDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            shimmerAnimator = ValueAnimator.ofFloat(0, 1);
            // 5 ms per pixel keeps the band's speed constant. For example, 400 px gives 2000 ms
            // per sweep.
            shimmerAnimator.setDuration(w * 5);
            shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shimmerAnimator.setRepeatMode(ValueAnimator.RESTART);
            shimmerAnimator.setInterpolator(new LinearInterpolator());

            /***
             * We create an animator that moves three offset stops for our linear gradient.
             * On each update we recreate the shader, update the drawable, and call invalidate().
             */

            shimmerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float shimmerAnimatedValue = valueAnimator.getAnimatedFraction();
                    // The offset runs from -shimmerWidth to 1 + shimmerWidth. With 0.3, fraction 0
                    // gives stops -0.6, -0.3, 0 and fraction 1 gives 1.0, 1.3, 1.6, so the band
                    // enters and leaves fully outside the text.
                    shimmerOffset = -shimmerWidth + (1 + 2 * shimmerWidth) * shimmerAnimatedValue;
                    Shader shader = createShimmerShader(w, shimmerOffset - shimmerWidth, shimmerOffset, shimmerOffset + shimmerWidth);
                    shimmerDrawable.getPaint().setShader(shader);
                    invalidate();

                }
            });

            shimmerAnimator.start();

        }
    }

    /**
     * The sweep runs only while the view is in a window: it stops when the view is taken off and
     * starts again when the view comes back.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shimmerAnimator != null && !shimmerAnimator.isStarted()) {
            shimmerAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (shimmerAnimator != null) {
            shimmerAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
