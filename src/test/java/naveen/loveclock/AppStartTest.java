/*
 * Resolves the single launcher activity of the app's own package, then follows started activities
 * one hop at a time, at most two, and expects the splash to lead to CircleActivity.
 */
package naveen.loveclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host: launches the activity the manifest marks LAUNCHER, lets the main
 * looper run past the splash and prints each activity it reaches (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesTheHomeMenuAfterTheSplash() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // queryIntentActivities returns the manifest entries that match the action, the category
        // and the package.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());

        List<String> reached = new ArrayList<>();
        Intent next = launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // The size cap ends the chain after two screens, even if CircleActivity starts another.
        while (next != null && reached.size() < 2) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Built from the intent that started it, so the activity sees that intent and its
            // extras.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            reached.add(type.getSimpleName());
            System.out.println("Reached " + type.getName());
            // Five seconds of fake time lets a delayed start from the splash fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Null when nothing was started, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(List.of("SplashActivity", "CircleActivity"), reached);
    }
}
