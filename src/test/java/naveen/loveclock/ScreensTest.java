/*
 * Walks the app's other screens, including the splash, home and main menus, the wallpaper menu,
 * the clock-face, needle and background pickers, the sun screen and the apps page. It clicks views
 * by id or by label and checks which intents start and which settings are saved. The home and main
 * menus share one exit flow: Back shows a dialog whose tiles open store pages, and a tile's
 * package can come from a text file fetched over http, served by Screens.serve. Served files are
 * cleared after each test, so any test that does not serve them sees the network as offline.
 */
package naveen.loveclock;

import static naveen.loveclock.Screens.click;
import static naveen.loveclock.Screens.lastStarted;
import static naveen.loveclock.Screens.resId;
import static naveen.loveclock.Screens.settings;
import static naveen.loveclock.Screens.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import it.obvono.coverflowdemo.CoverFlowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A single ACTION_DOWN Back event, passed straight to onKeyDown rather than dispatched through
     * a window.
     */
    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @After
    public void servedFilesGoOffline() {
        // Only the table of served bodies is cleared; the URL handler factory stays installed,
        // because URL.setURLStreamHandlerFactory may be set only once per JVM.
        Screens.SERVED.clear();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static void assertStorePage(String packageName, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + packageName, intent.getDataString());
    }

    /** Presses Back on a screen, taps one view of the exit dialog it shows, and returns what that started. */
    static Intent tapInExitDialog(Activity screen, int viewId) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        // The latest dialog is the one this Back press just showed.
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        // Returns the tile's start and drains any earlier starts along with it.
        return lastStarted(screen);
    }

    /** The screens reuse the Intent after starting it, so only its component is checked. */
    static void assertWallpaperPreview(Intent intent) {
        // Only the component extra is compared, because the intent's other fields are not reliable
        // after the screen starts it.
        assertEquals(new ComponentName("naveen.loveclock", HuntWallpaper.class.getName()),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void splashBackOpensTheHomeMenuAtOnce() {
        SplashActivity splash = start(SplashActivity.class);
        // Back on the splash opens the home menu at once and finishes the splash.
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(CircleActivity.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
        // The delayed task starts nothing more once Back was pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(null, lastStarted(splash));
    }

    @Test
    public void homeBackShowsTheExitDialogWhoseCancelClosesAndTileOpensTheFixedStorePage() {
        CircleActivity home = start(CircleActivity.class);
        // Drains the overlay-permission request made on launch.
        lastStarted(home);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // adLock reads 11 while the exit dialog shows and returns to 0 once Cancel closes it.
        assertEquals(11, home.adLock);
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, home.adLock);

        // With no link file served, the fetch fails as offline and tile lefle11 keeps its fixed
        // package.
        assertStorePage("com.example.transparent", tapInExitDialog(home, R.id.lefle11));

        home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogTilesOpenTheFetchedLinkAndAnEmptyLinkFileKeepsTheFixedPage() {
        // The home and main menus fetch from different hosts, as the packages asserted below show;
        // the empty second files leave tile lefle12 on its fixed page.
        Screens.serve("http://content.example/link1.txt", "com.example.game\n");
        Screens.serve("http://content.example/link2.txt", "");
        Screens.serve("http://content-host.example/link1.txt", "com.example.puzzle\n");
        Screens.serve("http://content-host.example/link2.txt", "");
        // Holds AsyncTask background work until runAll, so both screens are set up before any
        // fetch runs.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        CircleActivity home = start(CircleActivity.class);
        MainActivity main = start(MainActivity.class);
        background.runAll();
        // Delivers the fetched results to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        lastStarted(home);
        lastStarted(main);

        // The served body "com.example.game\n" must yield the package without its trailing
        // newline.
        assertStorePage("com.example.game", tapInExitDialog(home, R.id.lefle11));
        assertStorePage("com.example.mycomputerthemefilemanager", tapInExitDialog(home, R.id.lefle12));
        assertStorePage("com.example.puzzle", tapInExitDialog(main, R.id.lefle11));
        assertStorePage("com.example.mycomputerthemefilemanager", tapInExitDialog(main, R.id.lefle12));
    }

    @Test
    public void exitDialogLeftByBackLetsTheNextPressShowTheAdAndOpenItsScreen() {
        CircleActivity home = start(CircleActivity.class);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        // Leaving the dialog with Back rather than Cancel must still let the next menu press go
        // ahead.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Marking the ad as loaded makes the click show it, which consumes it (isLoaded turns
        // false); the target screen opens only after the looper idles.
        home.interstitial.loaded = true;
        home.mCircleMenuLayout.getChildAt(0).performClick();
        assertFalse(home.interstitial.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivityLWP.class.getName(), startedClass(home));

        MainActivity main = start(MainActivity.class);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        main.interstitialAd.loaded = true;
        main.findViewById(R.id.btn_imagemapgestureview).performClick();
        assertFalse(main.interstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivityLock.class.getName(), startedClass(main));
    }

    @Test
    public void mainActivityOpensItsScreensStoreShareAndExitDialog() {
        MainActivity main = start(MainActivity.class);
        lastStarted(main);
        main.findViewById(R.id.btn_gestureimage).performClick();
        assertEquals(MainActivityLWP.class.getName(), startedClass(main));
        main.findViewById(R.id.btn_imagemapgestureview).performClick();
        assertEquals(MainActivityLock.class.getName(), startedClass(main));
        main.findViewById(R.id.more).performClick();
        assertStorePage("naveen.loveclock", lastStarted(main));
        // "Share" is found by its text in the decor view, since it is clicked by label rather than
        // by id.
        click(main.getWindow().getDecorView(), "Share");
        Intent chooser = lastStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the web store URL for the app, not its market link.
        assertEquals("https://play.google.com/store/apps/details?id=naveen.loveclock",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        click(main.getWindow().getDecorView(), "More apps");
        assertStorePage("com.wala.worldcup", lastStarted(main));

        // Only the prefix is checked, since this tile's package depends on the fetch, which is
        // offline here.
        assertTrue(tapInExitDialog(main, R.id.lefle12).getDataString().startsWith("market://details?id="));
    }

    @Test
    public void wallpaperMenuOpensCoversPreviewClockFacesAndNeedles() {
        MainActivityLWP lwp = start(MainActivityLWP.class);
        lwp.findViewById(R.id.btn_gestureimage).performClick();
        // The first button opens the cover-flow screen, "more" opens the wallpaper preview, and
        // the image-map button opens the clock faces.
        assertEquals(CoverFlowActivity.class.getName(), startedClass(lwp));
        lwp.findViewById(R.id.more).performClick();
        assertWallpaperPreview(lastStarted(lwp));
        lwp.findViewById(R.id.btn_imagemapgestureview).performClick();
        assertEquals(Clock.class.getName(), startedClass(lwp));
        click(lwp.getWindow().getDecorView(), "Clock needles");
        assertEquals(ClockNeedleActivity.class.getName(), startedClass(lwp));
    }

    @Test
    public void clockStepsFacesSavesThemAndFollowsTheSavedBackground() {
        // The saved "bg35" must show background n5 under the clock faces.
        settings().edit().putString("set_background", "bg35").commit();
        Clock clock = start(Clock.class);
        assertEquals(R.drawable.n5, resId(clock.bgLayout.getBackground()));
        View root = clock.getWindow().getDecorView();
        // Two Next steps from the first face must land on face c3, so Lock saves "clock33".
        click(root, "Next");
        click(root, "Next");
        assertEquals(R.drawable.c3, resId(clock.fgLayout.getBackground()));
        click(root, "Lock");
        assertEquals("clock33", settings().getString("set_clock", null));
        assertEquals(ShutterActivity.class.getName(), startedClass(clock));

        click(root, "Wallpaper");
        assertWallpaperPreview(lastStarted(clock));
        click(root, "Save");
        // Save writes the position, "2" after two steps, to the separate "pos" preferences file.
        assertEquals("2", clock.getSharedPreferences("pos", 0).getString("pos", null));
        click(root, "Rate");
        assertStorePage("naveen.loveclock", lastStarted(clock));
    }

    @Test
    public void needleChoiceIsSavedAndClosesTheScreen() {
        ClockNeedleActivity needles = start(ClockNeedleActivity.class);
        click(needles.getWindow().getDecorView(), "Needle 4");
        // Picking "Needle 4" saves "needle4" and closes the picker.
        assertEquals("needle4", settings().getString("set_needle", null));
        assertTrue(needles.isFinishing());
    }

    @Test
    public void backsSavesTheBackgroundShown() {
        Backs backs = start(Backs.class);
        View root = backs.getWindow().getDecorView();
        // One Next step shows n2, so Lock saves "bg32".
        click(root, "Next");
        assertEquals(R.drawable.n2, resId(backs.backgroundLayout.getBackground()));
        click(root, "Lock");
        assertEquals("bg32", settings().getString("set_background", null));
        assertEquals(ShutterActivity.class.getName(), startedClass(backs));
        click(root, "Wallpaper");
        assertWallpaperPreview(lastStarted(backs));
    }

    @Test
    public void bestBacksSavesThePairShownAtEveryStep() {
        BestBacks best = start(BestBacks.class);
        View root = best.getWindow().getDecorView();
        // Steps 0 through 23 (24 in all) check that Lock saves exactly the pair on screen; the
        // expected values come from the drawables' resource names, so n7 must be saved as "bg37".
        for (int step = 0; step <= 23; step++) {
            if (step > 0) {
                click(root, "Next");
            }
            click(root, "Lock");
            assertEquals("step " + step, "bg3" + drawableNumber(best.backgroundLayout.getBackground(), "n"),
                    settings().getString("set_background", null));
            assertEquals("step " + step, "clock3" + drawableNumber(best.clockLayout.getBackground(), "c"),
                    settings().getString("set_clock", null));
        }
        assertEquals(ShutterActivity.class.getName(), startedClass(best));
    }

    /**
     * Reads a drawable's resource entry name and strips the expected prefix; for example, "c4"
     * with prefix "c" gives "4", and a name without the prefix fails the test with that name as
     * the message.
     */
    static String drawableNumber(android.graphics.drawable.Drawable drawable, String prefix) {
        String name = org.robolectric.RuntimeEnvironment.getApplication()
                .getResources().getResourceEntryName(resId(drawable));
        assertTrue(name, name.startsWith(prefix));
        return name.substring(prefix.length());
    }

    @Test
    public void sunSetwallYesSavesTheBackgroundAndOpensThePreview() {
        Sun sun = start(Sun.class);
        View root = sun.getWindow().getDecorView();
        click(root, "Next");
        click(root, "Next");
        click(root, "Wallpaper");
        // Wallpaper opens a confirming AlertDialog; its positive button saves "back33" after two
        // Next steps and opens the preview.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("back33", settings().getString("set_background", null));
        assertWallpaperPreview(lastStarted(sun));
    }

    @Test
    public void appsPageOpensStorePagesAndGoesBackToMain() {
        Appspage apps = start(Appspage.class);
        // On the apps page, lefle12 opens a store page, Cancel returns to the main menu, and Back
        // on a fresh instance does the same and finishes.
        apps.findViewById(R.id.lefle12).performClick();
        assertStorePage("appshunt.snowbeauty", lastStarted(apps));
        apps.findViewById(R.id.cancel).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(apps));
        apps = start(Appspage.class);
        apps.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(MainActivity.class.getName(), startedClass(apps));
        assertTrue(apps.isFinishing());
    }
}
