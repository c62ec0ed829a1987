/*
 * Drives the home circle menu and a CCB demo screen under Robolectric. It clicks each of the six
 * menu children in turn and reads back the intent each click started, using the shared lastStarted
 * and startedClass helpers. Those helpers drain the started-activity queue, so every assertion
 * sees only the newest start. It also checks the overlay-permission request on launch and after
 * returning from settings, where the children sit after a layout pass, and the toasts from a
 * labelled item and from a tap at the centre.
 */
package naveen.loveclock;

import static naveen.loveclock.Screens.lastStarted;
import static naveen.loveclock.Screens.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.zhy.view.CircleMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircleMenuTest {

    @Test
    public void eachHomeItemDoesItsJob() {
        // setup() runs the activity through to resumed, and overlays are not allowed yet, so
        // launching alone already asks for the overlay permission.
        CircleActivity home = Robolectric.buildActivity(CircleActivity.class).setup().get();
        // Launch asks for the overlay permission.
        Intent asked = lastStarted(home);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        CircleMenuLayout menu = home.mCircleMenuLayout;
        assertEquals(6, menu.getChildCount());

        // Child order is fixed: 0 opens the wallpaper menu, 1 the lock menu, 2 the wallpaper
        // preview, 3 the lock screen, 4 the store page, and 5 sharing.
        menu.getChildAt(0).performClick();
        assertEquals(MainActivityLWP.class.getName(), startedClass(home));

        menu.getChildAt(1).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, lastStarted(home).getAction());
        // The first click on child 1 only asks for the permission again, because overlays are
        // still refused; once they are allowed, the same child opens the lock menu.
        ShadowSettings.setCanDrawOverlays(true);
        menu.getChildAt(1).performClick();
        assertEquals(MainActivityLock.class.getName(), startedClass(home));

        menu.getChildAt(2).performClick();
        // Only the component extra is compared, since the preview is identified by which wallpaper
        // service it names.
        assertEquals(new ComponentName("naveen.loveclock", HuntWallpaper.class.getName()),
                lastStarted(home).getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        menu.getChildAt(3).performClick();
        assertEquals(ShutterActivity.class.getName(), startedClass(home));

        menu.getChildAt(4).performClick();
        assertEquals("market://details?id=naveen.loveclock", lastStarted(home).getDataString());

        menu.getChildAt(5).performClick();
        Intent chooser = lastStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing is wrapped in a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void returningWithoutThePermissionAsksAgainAndWithItDoesNot() {
        CircleActivity home = Robolectric.buildActivity(CircleActivity.class).setup().get();
        // Drains the permission request made on launch, so the next assertion sees only what
        // onActivityResult starts.
        lastStarted(home);
        // Result code 0 is RESULT_CANCELED and there is no data; 5469 is the same value
        // LockScreenTest writes as 0x155D.
        home.onActivityResult(5469, 0, null);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, lastStarted(home).getAction());
        ShadowSettings.setCanDrawOverlays(true);
        home.onActivityResult(5469, 0, null);
        // Null means nothing was started after the previous drain, so with the permission granted,
        // no new request is made.
        assertNull(lastStarted(home));
    }

    @Test
    public void itemsSitApartOnTheCircle() {
        CircleActivity home = Robolectric.buildActivity(CircleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CircleMenuLayout menu = home.mCircleMenuLayout;
        View top = menu.getChildAt(0);
        View bottom = menu.getChildAt(3);
        assertNotEquals(0, top.getWidth());
        // Children 0 and 3 face each other on the circle, so equal left edges put them on one
        // vertical line.
        assertEquals(top.getLeft(), bottom.getLeft());
        // Their shared midpoint must lie within 1 px of the menu's centre; for example, height 400
        // with top 10 and bottom 390 gives 200 on both sides.
        assertEquals(menu.getHeight() / 2, (top.getTop() + bottom.getBottom()) / 2, 1);
    }

    @Test
    public void ccbItemToastsItsLabelAndCentreClickToasts() {
        CCBActivity ccb = Robolectric.buildActivity(CCBActivity.class).setup().get();
        // Child 2 of the demo menu shows its own label as a toast rather than starting anything.
        ccb.menuLayout.getChildAt(2).performClick();
        assertEquals("Apply LWP", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        CircleMenuLayout menu = ccb.menuLayout;
        assertNotEquals(0, menu.getWidth());
        // A down and an up 50 ms apart at the exact centre count as a click on the centre; the
        // expected toast text, trailing spaces included, must match exactly.
        float x = menu.getWidth() / 2f;
        float y = menu.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("you can do something just like ccb  ", ShadowToast.getTextOfLatestToast());
    }
}
