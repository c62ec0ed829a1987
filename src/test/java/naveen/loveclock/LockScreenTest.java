/*
 * Tests the lock screen activity, ShutterActivity, together with the lock menu and the service
 * that brings the lock screen up. Before each test it grants phone-state access and marks the
 * keyguard as locked. lockScreen() builds the activity, runs the main looper and checks that its
 * root view is attached to a window; assertDismissed runs the looper again and expects the view
 * detached and the activity finishing. The tests cover the saved clock face and background,
 * battery broadcasts, each dismiss gesture, the "kill" start, the lock toggle and preview in
 * MainActivityLock, and MyService responding to screen-off.
 */
package naveen.loveclock;

import static naveen.loveclock.Screens.lastStarted;
import static naveen.loveclock.Screens.resId;
import static naveen.loveclock.Screens.settings;
import static naveen.loveclock.Screens.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    /**
     * Set afresh by grant() before every test and used to send broadcasts and read the started
     * services and activities.
     */
    Application app;

    @Before
    public void grant() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front, so the call-state listening that the double-tap test checks is not
        // blocked by a missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The lock screen shows over a locked keyguard and asks for it to be dismissed.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
    }

    static ShutterActivity lockScreen() {
        ShutterActivity lock = Robolectric.buildActivity(ShutterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // An attached root proves the overlay was added to a window; every dismiss test relies on
        // this being true at the start.
        assertTrue(lock.rootLayout.isAttachedToWindow());
        return lock;
    }

    static MotionEvent event(int action, float x, float y, long time) {
        // Down time is 0 and meta state is 0; only the action, position and event time vary
        // between calls.
        return MotionEvent.obtain(0, time, action, x, y, 0);
    }

    static void assertDismissed(ShutterActivity lock) {
        // Idles first so that any removal posted to the main looper has run before attachment is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.rootLayout.isAttachedToWindow());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void opensOverTheWindowWithTheSavedClockFaceAndBackground() {
        // "clock33" must map to face c3, and "bg35" to background n5 with backgroundNumber 5, the
        // trailing digit of the saved name.
        settings().edit().putString("set_clock", "clock33").putString("set_background", "bg35").commit();
        ShutterActivity lock = lockScreen();
        assertEquals(R.drawable.c3, resId(lock.yearLayout.getBackground()));
        assertEquals(R.drawable.n5, resId(lock.blindsView.image));
        assertEquals(5, lock.backgroundNumber);
        assertEquals(lock.dateString, lock.networkView.getText().toString());
        // It keeps MyService running.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Clicks through the view found by its text, as a user would, and expects it to open the
        // main menu.
        Screens.click(lock.rootLayout, "Settings");
        assertEquals(MainActivity.class.getName(), startedClass(lock));
    }

    @Test
    public void batteryBroadcastSetsTheLevelAndItsIcon() {
        ShutterActivity lock = lockScreen();
        // Level 45 out of a scale of 100 is shown as "45%" and selects icon b3.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("45%", lock.batteryLevelView.getText().toString());
        assertEquals(R.drawable.b3, resId(lock.statusView.getBackground()));

        // With the charging status set, the animated charging drawable replaces the level icon,
        // even at a low level of 10.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 10).putExtra("scale", 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.progress_animation02, resId(lock.statusView.getBackground()));
    }

    @Test
    public void verticalSwipeDismissesOnce() {
        ShutterActivity lock = lockScreen();
        long now = SystemClock.uptimeMillis();
        // An upward fling from y 400 to y 100 at velocity -2000 must be consumed (return true) and
        // must dismiss the screen.
        assertTrue(lock.swipeHandler.onFling(event(MotionEvent.ACTION_DOWN, 100, 400, now),
                event(MotionEvent.ACTION_MOVE, 100, 100, now + 100), 0, -2000));
        assertDismissed(lock);
    }

    @Test
    public void doubleTapDismissesAndTheClosedLockScreenStopsListeningToCalls() {
        // The controller is kept so the lifecycle can later be driven through destroy.
        ActivityController<ShutterActivity> controller = Robolectric.buildActivity(ShutterActivity.class).setup();
        ShutterActivity lock = controller.get();
        lock.swipeHandler.onDoubleTap(event(MotionEvent.ACTION_DOWN, 100, 100, SystemClock.uptimeMillis()));
        assertDismissed(lock);

        // After destroy the registered listener is still the activity's CallStateListener, but its
        // flags are LISTEN_NONE, so it no longer receives call events.
        controller.pause().stop().destroy();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        assertTrue(phone.getListener() instanceof ShutterActivity.CallStateListener);
        assertEquals(PhoneStateListener.LISTEN_NONE, phone.getEventFlags());
    }

    @Test
    public void killedStartFinishesWithoutShowingTheOverlay() {
        Intent kill = new Intent(app, ShutterActivity.class).putExtra("kill", 1);
        // Only create() runs; the "kill" extra of 1 must make the activity finish before the
        // overlay is ever added.
        ShutterActivity lock = Robolectric.buildActivity(ShutterActivity.class, kill).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
        assertFalse(lock.rootLayout.isAttachedToWindow());
    }

    @Test
    public void threeTapsAndAReleaseDismiss() {
        ShutterActivity lock = lockScreen();
        long now = SystemClock.uptimeMillis();
        // Taps are 1 s apart; each DOWN sets touching, and the screen must stay attached until the
        // third release.
        for (int tap = 0; tap < 3; tap++) {
            assertTrue(lock.rootLayout.isAttachedToWindow());
            lock.blindsView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 300, now + tap * 1000));
            assertTrue(lock.blindsView.touching);
            lock.blindsView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50, 300, now + tap * 1000 + 50));
        }
        assertFalse(lock.blindsView.touching);
        assertDismissed(lock);
    }

    @Test
    public void droidDraggedOntoHomeDismisses() {
        ShutterActivity lock = lockScreen();
        int[] home = new int[2];
        // The home view's screen position is the target the droid is dragged onto.
        lock.homeView.getLocationOnScreen(home);
        long now = SystemClock.uptimeMillis();
        lock.droidView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0, now));
        assertTrue(lock.rootLayout.isAttachedToWindow());
        // Moving the pointer onto home's screen coordinates must dismiss at once, with no UP event
        // needed.
        lock.droidView.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, home[0], home[1], now + 100));
        assertDismissed(lock);
    }

    @Test
    public void blindsNarrowAsTheTouchMovesDown() {
        ShutterActivity lock = lockScreen();
        lock.blindsView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 0, SystemClock.uptimeMillis()));
        // Openness starts at 1 with the touch at the top and falls linearly with depth; for
        // example, halfway down a 600 px view gives 0.5.
        float top = lock.blindsView.openness();
        lock.blindsView.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 50, lock.blindsView.getHeight() / 2f, SystemClock.uptimeMillis()));
        assertEquals(1f, top, 0.001f);
        assertEquals(0.5f, lock.blindsView.openness(), 0.01f);
    }

    @Test
    public void lockToggleFlipsTheSettingAndTurningOnStartsTheServiceAndPreview() {
        // Setting up MainActivityLock starts MyService, and the toggle's text names the action the
        // next press will take.
        MainActivityLock screen = Robolectric.buildActivity(MainActivityLock.class).setup().get();
        Button toggle = screen.lockToggleButton;
        assertEquals("Lock Screen Off", toggle.getText().toString());
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        toggle.performClick();
        assertEquals("off", settings().getString("set_back", null));
        assertEquals("Lock Screen On", toggle.getText().toString());
        assertNull(shadowOf(app).getNextStartedService());

        toggle.performClick();
        assertEquals("on", settings().getString("set_back", null));
        assertEquals("Lock Screen Off", toggle.getText().toString());
        // Turning it back on opens the lock screen as a preview and starts MyService again.
        assertEquals(ShutterActivity.class.getName(), startedClass(screen));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        screen.themesButton.performClick();
        assertEquals(MainActivityLWP.class.getName(), startedClass(screen));
    }

    @Test
    public void previewAsksForTheOverlayPermissionUntilItIsGranted() {
        MainActivityLock screen = Robolectric.buildActivity(MainActivityLock.class).setup().get();
        // Drains whatever setup started, so the click's own request is the one read next.
        lastStarted(screen);
        screen.previewButton.performClick();
        Intent asked = lastStarted(screen);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());

        // Coming back with a cancelled result while overlays are still refused must ask for the
        // permission again.
        screen.onActivityResult(0x155D, 0, null);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, lastStarted(screen).getAction());

        ShadowSettings.setCanDrawOverlays(true);
        screen.onActivityResult(0x155D, 0, null);
        // With overlays allowed, returning starts nothing, and only the next preview click opens
        // the lock screen.
        assertNull(lastStarted(screen));
        screen.previewButton.performClick();
        assertEquals(ShutterActivity.class.getName(), startedClass(screen));
    }

    @Test
    public void serviceShowsTheLockScreenOnScreenOffOnlyWhileOn() {
        // Flags 0 and start id 1; the started service must react to later screen-off broadcasts.
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ShutterActivity.class.getName(), shown.getComponent().getClassName());
        // The lock screen is started from a service context, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With the lock setting saved as "off", the same broadcast must start no activity.
        settings().edit().putString("set_back", "off").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
