/*
 * Checks the live wallpaper engine and two clock views with native graphics, so resources decode
 * to real bitmaps whose pixels can be compared. AsyncTask work runs inline, so any loading
 * finishes inside the call that starts it. engine() creates the wallpaper service and casts its
 * engine, and each test then feeds it a surface size, touches, frames, settings changes or
 * visibility changes. The clock views are measured, laid out and drawn at 200 by 200, and then
 * their hand bitmaps are compared with decoded drawables.
 */
package naveen.loveclock;

import static naveen.loveclock.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import com.example.foru.shutter.ClockView;
import com.example.foru.shutter.ClockViewS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    @Before
    public void runLoadersAtOnce() {
        // Runnable::run runs each task on the calling thread before execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Decodes a fresh reference bitmap each time, to compare against with sameAs.
     */
    static Bitmap decoded(int resId) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId);
    }

    static HuntWallpaper.WallpaperEngine engine() {
        HuntWallpaper service = Robolectric.setupService(HuntWallpaper.class);
        return (HuntWallpaper.WallpaperEngine) service.onCreateEngine();
    }

    @Test
    public void engineTakesASurfaceAndDrawsFrames() {
        HuntWallpaper.WallpaperEngine engine = engine();
        assertEquals(8, engine.points.length);
        assertEquals(12, engine.lines.length);
        // A 240 by 400 surface puts the engine's horizontal centre at 120, half the width.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 240, 400);
        assertEquals(120f, engine.centerX, 0f);
        Bitmap frame = Bitmap.createBitmap(240, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // A move to x 60 must set needleX to 60.
        engine.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 60, 90, 0));
        // Each drawFrame advances frame by one, so 12 passes give 12; the pixel at the centre must
        // then no longer be 0.
        for (int i = 0; i < 12; i++) {
            engine.drawFrame(canvas);
            engine.drawOverlay(canvas);
        }
        assertEquals(60f, engine.needleX, 0f);
        assertEquals(12, engine.frame);
        assertNotEquals(0, frame.getPixel(120, 200));
    }

    @Test
    public void handsFollowTheStoredNeedleAndLaterBackgroundChangesReachTheEngine() {
        // "needle2" selects the hand set mmm2, hhh2 and sss2.
        settings().edit().putString("set_clock", "clock33").putString("set_needle", "needle2").commit();
        HuntWallpaper.WallpaperEngine engine = engine();
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 240, 400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("clock33", engine.clockName);
        assertTrue(engine.minuteHandBitmap.sameAs(decoded(R.drawable.mmm2)));
        assertTrue(engine.hourHandBitmap.sameAs(decoded(R.drawable.hhh2)));
        assertTrue(engine.secondHandBitmap.sameAs(decoded(R.drawable.sss2)));

        // The background is changed after the engine exists, so the engine must pick it up from
        // the settings while it runs.
        settings().edit().putString("set_background", "bg35").commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bg35", engine.colorName);
        // The background is scaled to the surface width of 240; its pixel at (10, 10) is compared
        // with pixel (0, 0) of the source.
        assertEquals(240, engine.backgroundBitmap.getWidth());
        assertEquals(decoded(R.drawable.n5).getPixel(0, 0), engine.backgroundBitmap.getPixel(10, 10));
    }

    @Test
    public void hidingStopsTheFrames() {
        HuntWallpaper.WallpaperEngine engine = engine();
        // While visible the frame runnable stays posted on the handler, and hiding must remove it.
        engine.onVisibilityChanged(true);
        assertTrue(engine.handler.hasCallbacks(engine.frameRunnable));
        engine.onVisibilityChanged(false);
        assertFalse(engine.handler.hasCallbacks(engine.frameRunnable));
    }

    static void draw(View clock) {
        // Exact 200 by 200 measure specs and layout give the view a size before draw, which loads
        // its hands.
        clock.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        clock.layout(0, 0, 200, 200);
        clock.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void clockViewsDrawTheHandsOfTheStoredNeedle() {
        // "needle3" picks the hhh3 set for ClockView, while ClockViewS uses the a-prefixed set
        // such as ahhh3.
        settings().edit().putString("set_needle", "needle3").commit();
        ClockView clock = new ClockView(RuntimeEnvironment.getApplication());
        draw(clock);
        assertTrue(clock.hourHand.sameAs(decoded(R.drawable.hhh3)));
        assertTrue(clock.minuteHand.sameAs(decoded(R.drawable.mmm3)));
        assertTrue(clock.secondHand.sameAs(decoded(R.drawable.sss3)));

        ClockViewS small = new ClockViewS(RuntimeEnvironment.getApplication());
        draw(small);
        assertTrue(small.hourHand.sameAs(decoded(R.drawable.ahhh3)));
        assertTrue(small.minuteHand.sameAs(decoded(R.drawable.ammm3)));
        assertTrue(small.secondHand.sameAs(decoded(R.drawable.asss3)));
    }
}
