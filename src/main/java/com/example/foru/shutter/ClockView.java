/*
 * Draws an analog clock whose hour, minute and second hands are bitmaps chosen from the needle
 * style stored in preferences. The first onDraw records the view size, creates the paint and loads
 * the bitmaps. Every onDraw then paints a center dot, reads the current local time and rotates
 * each hand about the view center through drawNeedle, which reuses one shared Matrix. Each draw
 * requests another, so the hands keep moving while the view is shown.
 */
package com.example.foru.shutter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Date;

import naveen.loveclock.R;

public class ClockView extends View
{
    public int width = 0;
    public int height = 0;
    public int radius = 0;
    /**
     * Set by the first onDraw. Size and bitmaps are captured once, so later size changes or
     * preference edits do not reach this instance.
     */
    public boolean initialized = false;
    public int offset = 0;
    public Paint paint;
    public Date now=new Date();
    /**
     * Shared by every drawNeedle call and reset after each one, so each call starts from the
     * identity matrix.
     */
    public Matrix matrix=new Matrix();
    public Bitmap minuteHand;
    public Bitmap hourHand;
    public Bitmap secondHand;

    /**
     * Kept for the preferences lookup in onDraw.
     */
    public Context context;
    public ClockView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context=context;
    }

    public ClockView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context=context;
    }

    public ClockView(Context context)
    {
        super(context);
        this.context=context;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        if(!this.initialized)
        {
            this.height = this.getHeight()/1;
            this.width = this.getWidth();
            this.radius = 50 + this.offset;

            Resources r = this.getResources();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 23, r.getDisplayMetrics());
            int centerX = Math.min(this.width, this.height)/2;
            int centerY = Math.min(this.width, this.height)/20;
            int scaledWidth = Math.min(this.width, this.height)/7;
            // The paint exists only after this first pass, and every later draw relies on it.
            this.paint = new Paint();
            this.initialized = true;


            // If the stored style matches none of the six values, all three hands stay null.
            // Drawing them then throws inside the later try, and only the center dot appears.
            try{
                // The needle style chosen in the settings selects the hand bitmaps.
                SharedPreferences settings = context.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
                // A missing key falls back to the first style.
                String a=settings.getString("set_needle", "needle1");
                if(a.equals("needle1")) {
                    minuteHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.mmm1);
                    hourHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.hhh1);
                    secondHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.sss1);
                }
                else if(a.equals("needle2"))
                {
                    minuteHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.mmm2);
                    hourHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.hhh2);
                    secondHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.sss2);
                }
                else if(a.equals("needle3"))
                {
                    minuteHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.mmm3);
                    hourHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.hhh3);
                    secondHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.sss3);
                }
                else if(a.equals("needle4"))
                {
                    minuteHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.mmm4);
                    hourHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.hhh4);
                    secondHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.sss4);
                }
                else if(a.equals("needle5"))
                {
                    minuteHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.mmm5);
                    hourHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.hhh5);
                    secondHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.sss5);
                }
                else if(a.equals("needle6"))
                {
                    minuteHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.mmm6);
                    hourHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.hhh6);
                    secondHand = BitmapFactory.decodeResource(this.getResources(), R.drawable.sss6);
                }

            }catch (Exception ex){}

        }

        canvas.drawColor(Color.TRANSPARENT);
        this.paint.setStyle(Paint.Style.FILL);
        // A 6-pixel dot marks the pivot at the view center, drawn in the paint's default color.
        canvas.drawCircle(width/2,height/2,6,paint);
        now = new Date();
        // getHours() gives 0 to 23 in the default time zone. At 15:41 the hour angle is 15*30 +
        // 41/2 = 450 + 20 = 470 degrees, which lands on 110 after a full turn. Integer division
        // moves the hand one degree every two minutes.
        int nowHour = now.getHours();
        int nowMinutes = now.getMinutes();
        int nowSeconds = now.getSeconds();
        try {

            // Hour hand: 30 degrees per hour plus half a degree per minute; minute and second hands: 6 degrees per step.
            drawNeedle(hourHand,canvas, width *1/2, height / 2, (int) (nowHour * 30 + (nowMinutes / 2)));
            drawNeedle(minuteHand,canvas, width *1/2, height / 2, nowMinutes * 6);
            // Fifteen seconds give 90 degrees. Positive angles turn clockwise on screen from the
            // bitmap's drawn orientation.
            drawNeedle(secondHand, canvas,width *1/2, height / 2,nowSeconds * 6);


        }catch (Exception ex){}
        // Both calls ask for another onDraw: invalidate() for the next frame and
        // postInvalidateDelayed(500) for half a second later, which keeps the clock ticking.
        postInvalidateDelayed(500);
        invalidate();
    }

    // Rotates the bitmap about its own center, then moves it to (x, y).
    public void drawNeedle(Bitmap needle, Canvas canvas, float x, float y,int degree){
        // Post-concatenation applies the steps in call order: center the bitmap on the origin,
        // rotate it, then move it to (x, y). Swapping the order would swing the bitmap around its
        // corner. Half sizes use integer division, so odd sizes are off by half a pixel.
        matrix.postTranslate(-needle.getWidth()/2, -needle.getHeight()/2);
        matrix.postRotate(degree);
        matrix.postTranslate(x , y);
        canvas.drawBitmap(needle,matrix,paint);
        matrix.reset();
    }
}
