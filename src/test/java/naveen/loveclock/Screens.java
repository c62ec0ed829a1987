package naveen.loveclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the screen tests share: finding what a screen started, clicking a labelled view, serving
 * the remote files the screens fetch.
 */
final class Screens {

    static final Map<String, String> SERVED = new ConcurrentHashMap<>();
    static boolean serving;

    /** From now on, an http fetch of url reads body; an http URL not served fails as offline. */
    static synchronized void serve(String url, String body) {
        if (!serving) {
            serving = true;
            URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) {
                    return new URLConnection(u) {
                        @Override
                        public void connect() {
                        }

                        @Override
                        public InputStream getInputStream() throws IOException {
                            String served = SERVED.get(u.toString());
                            if (served == null) {
                                throw new IOException("offline: " + u);
                            }
                            return new ByteArrayInputStream(served.getBytes(StandardCharsets.UTF_8));
                        }
                    };
                }
            });
        }
        SERVED.put(url, body);
    }

    private Screens() {
    }

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
    }

    /** The activity the screen started last; the ones before it are cleared. */
    static Intent lastStarted(Activity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Robolectric hands the started activities back newest first.
        }
        return last;
    }

    static String startedClass(Activity activity) {
        Intent last = lastStarted(activity);
        return last == null || last.getComponent() == null ? null : last.getComponent().getClassName();
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Clicks the view whose text is label, as the user would, through its bound handler. */
    static void click(View root, String label) {
        View found = find(root, label);
        if (found == null) {
            throw new AssertionError("no view labelled " + label);
        }
        found.performClick();
    }

    static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
