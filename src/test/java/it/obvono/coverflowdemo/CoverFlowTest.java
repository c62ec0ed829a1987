/*
 * Robolectric tests drive the cover-flow screen with hand-built touch events and check layout,
 * scaling, drawing order, the saved background and the started lock screen. One more test runs a
 * removal on a bare HorizontalListWithRemovableItems. Each test builds a fresh activity and lets
 * the main looper run for two seconds of fake time, so posted scroll steps and animators finish
 * before the checks.
 */
package it.obvono.coverflowdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.coverflow.animation.callback.PositionCallback;
import it.obvono.coverflow.components.ui.containers.FeatureCoverFlow;
import it.obvono.coverflow.components.ui.containers.HorizontalListWithRemovableItems;
import naveen.loveclock.R;
import naveen.loveclock.ShutterActivity;

@RunWith(RobolectricTestRunner.class)
public class CoverFlowTest {

    static void idle() {
        // Two seconds covers a removal's 200 ms fade plus its 200 ms slide, and the 16 ms scroll
        // steps of a settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static CoverFlowActivity start() {
        // setup takes the activity through create, start and resume, and idle then runs what
        // start-up posted.
        CoverFlowActivity activity = Robolectric.buildActivity(CoverFlowActivity.class).setup().get();
        idle();
        return activity;
    }

    static void touch(View view, int action, float x, long time) {
        // Down time 0 with the given event time; the gesture detector goes by event times, so the
        // times passed in set tap length and drag timing. y is the view's vertical middle.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, view.getHeight() / 2f, 0));
    }

    static String savedBackground(Activity activity) {
        // Null when nothing has been saved yet.
        return activity.getSharedPreferences("cube2settings", 0).getString("set_background", null);
    }

    @Test
    public void showsTheCoversBoundThroughTheAdapterWithTheCentredOneLargest() {
        FeatureCoverFlow flow = start().coverFlow;
        assertEquals(32, flow.getChildCount());
        ImageView third = flow.getChildAt(2).findViewById(R.id.image);
        assertEquals(R.drawable.n3, shadowOf(third.getDrawable()).getCreatedFromResId());
        assertEquals("Love Clock", ((TextView) flow.getChildAt(2).findViewById(R.id.label)).getText().toString());
        // At scroll 0 child 0 is centred, so its scale is 1; child 1 is one item width away, so 1
        // - 0.4 = 0.6.
        assertEquals(1f, flow.getChildAt(0).getScaleX(), 0.001f);
        assertTrue(flow.getChildAt(1).getScaleX() < 1f);
        // The centred cover is drawn last, in front of the others.
        assertEquals(0, flow.getChildDrawingOrder(32, 31));
    }

    @Test
    public void tapOnTheThirdCoverSavesItAndOpensTheLockScreen() {
        CoverFlowActivity activity = start();
        FeatureCoverFlow flow = activity.coverFlow;
        // Two item widths of scroll centre the third cover: a tap at the middle maps to x =
        // width/2 + 2 × itemWidth, which is child 2's centre.
        flow.scrollTo(2 * flow.itemWidth(), 0);
        long now = SystemClock.uptimeMillis();
        touch(flow, MotionEvent.ACTION_DOWN, flow.getWidth() / 2f, now);
        // Down and up 10 ms apart with no move make a single tap, which reports adapter position
        // 2.
        touch(flow, MotionEvent.ACTION_UP, flow.getWidth() / 2f, now + 10);
        assertEquals("bg33", savedBackground(activity));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShutterActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aDragClearsTheTitleSettlesOnACoverAndTheMenuSavesIt() {
        CoverFlowActivity activity = start();
        FeatureCoverFlow flow = activity.coverFlow;
        activity.title.setText("title");
        int width = flow.itemWidth();
        float x = flow.getWidth() - 10;
        long now = SystemClock.uptimeMillis();
        touch(flow, MotionEvent.ACTION_DOWN, x, now);
        for (int step = 1; step <= 10; step++) {
            // Each move drags 0.28 item widths to the left, 2.8 widths over ten moves; the first
            // move starts scrolling, which should clear the title.
            touch(flow, MotionEvent.ACTION_MOVE, x - step * width * 0.28f, now + step * 200);
        }
        touch(flow, MotionEvent.ACTION_UP, x - 10 * width * 0.28f, now + 2200);
        // Settling rounds 2.8 to the nearest cover, 3, and the posted scroll steps run during
        // idle.
        idle();
        assertEquals("", ((TextView) activity.title.getCurrentView()).getText().toString());
        assertEquals(3, flow.getScrollPosition());
        assertEquals(3 * width, flow.getScrollX());

        // The menu item is expected to act on the cover that is centred now, position 3.
        shadowOf(activity).clickMenuItem(R.id.action_settings2);
        assertEquals("bg34", savedBackground(activity));
        assertEquals(ShutterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A list adapter that owns its data and takes removals from the list. */
    static class RemovableAdapter extends ArrayAdapter<String> implements PositionCallback {
        final List<Integer> removed = new ArrayList<>();
        HorizontalListWithRemovableItems list;
        View watched;
        int watchedLeft;
        int fadedAlpha;

        RemovableAdapter(Activity activity, List<String> items) {
            super(activity, android.R.layout.simple_list_item_1, items);
        }

        @Override
        public void removeAt(int position) {
            removed.add(position);
            // Read when the list hands over the removal, before remove() changes the data and the
            // list rebuilds its children.
            watchedLeft = watched.getLeft();
            fadedAlpha = list.fadingSnapshot.getAlpha();
            remove(getItem(position));
        }
    }

    @Test
    public void removalFadesSlidesAndHandsThePositionToTheAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalListWithRemovableItems list = new HorizontalListWithRemovableItems(activity, null);
        RemovableAdapter adapter = new RemovableAdapter(activity, new ArrayList<>(List.of("one", "two", "three")));
        list.setAdapter(adapter);
        adapter.list = list;
        // A fixed height of 200 gives the children a bounded height to measure against.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        idle();
        adapter.watched = list.getChildAt(2);
        // gap is the removed item's width, the distance the later items slide.
        int gap = list.getChildAt(1).getWidth();
        int thirdLeft = adapter.watched.getLeft();

        list.removeItemAt(1);
        // These hold right after the call, before any animation frame runs.
        assertTrue(list.removing);
        assertEquals(1, list.removedPosition);
        assertEquals("two", list.removedItem);
        assertEquals(View.INVISIBLE, list.removedView.getVisibility());
        // Runs the fade, then the slide, 400 ms in all, and then the end of the removal.
        idle();

        // When the adapter is told, the item has faded out and the next one has slid into place.
        assertEquals(0, adapter.fadedAlpha);
        assertEquals(thirdLeft - gap, adapter.watchedLeft);
        assertEquals(List.of(1), adapter.removed);
        assertFalse(list.removing);
        assertEquals(-1, list.removedPosition);
        assertEquals(-1, list.removedIndex);
        assertEquals(-1, list.removedWidth);
        assertNull(list.removedView);
        assertNull(list.removedItem);
        // Three items less the removed one.
        assertEquals(2, list.getChildCount());
    }
}
