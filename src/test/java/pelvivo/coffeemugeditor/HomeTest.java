/*
 * Robolectric tests for the splash, home and exit screens, run against a local more-apps server
 * started once for the class; its url() replaces ApiClient.serverUrl. MainActivity's grid arrays
 * are static, so each test clears them first. Fetches run on a background thread, so waitForGrid
 * sleeps for real time while idling the main looper. The cache lives in splash1_json, with its
 * time in time_of_get_app_splash; saveCache writes both to fake an age. Ad listeners are also
 * driven by hand, to check that every failure still moves the user on.
 */
package pelvivo.coffeemugeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import moreapps.MoreAppsServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pelvivo.coffeemugeditor.Activity.Back_Activity;
import pelvivo.coffeemugeditor.Activity.CropActivity;
import pelvivo.coffeemugeditor.Activity.MainActivity;
import pelvivo.coffeemugeditor.Activity.My_Creation;
import pelvivo.coffeemugeditor.Activity.Splash_screen;
import pelvivo.coffeemugeditor.Activity.WebActivity;

import com.facebook.ads.AdError;

import java.io.File;

import unnamed.ApiClient;
import unnamed.MoreAdListener;
import unnamed.NativeAdLoadListener;
import unnamed.PreferenceHelper;
import unnamed.StartAdListener;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static MoreAppsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class; every ApiClient request in these tests goes to it.
        server = new MoreAppsServer(new File("stubs/moreapps"), 0);
        ApiClient.serverUrl = server.url();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearGrid() {
        // The arrays are static and outlive each test, so leftovers from one test would inflate
        // another test's counts.
        MainActivity.imgArray.clear();
        MainActivity.appnamesArray.clear();
        MainActivity.urlArray.clear();
    }

    static void idle() {
        // Runs every task already due on the main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the fetch thread answer and the grid take its adapter. */
    static GridView waitForGrid(MainActivity activity) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 seconds. After that it returns anyway, and the
        // caller's adapter checks fail.
        for (int i = 0; i < 100 && activity.moreApp.getAdapter() == null; i++) {
            // A real sleep, because the fetch thread runs outside the paused looper; the idle
            // afterwards runs whatever that thread posted back.
            Thread.sleep(50);
            idle();
        }
        return activity.moreApp;
    }

    static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void setOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is what the app's online checks see as no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launchShowsTheInterstitialThenLeavesForHome() {
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        // The splash is still open at 4.9 s and has started MainActivity by 5.1 s, so the move
        // falls between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeAsksForStorageAndShowsAds() {
        MainActivity activity = home();
        // 10 is the request code of the home screen's storage permission request.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container1)).getChildCount());
        assertEquals(1, activity.native_ad_container.getChildCount());
        assertTrue(activity.adHelper.isLoaded());

        setOffline();
        // A home screen built while offline gets no native ad, so its container is hidden.
        assertEquals(View.GONE, home().native_ad_container.getVisibility());
    }

    @Test
    public void gridIsFilledFromTheServerAndATapOpensTheApp() throws Exception {
        MainActivity activity = home();
        GridView grid = waitForGrid(activity);
        // The server's list has three entries; the first cell's name is checked.
        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Mug Frames", ((TextView) cell.findViewById(R.id.app_name)).getText().toString());
        // The fetched JSON is also cached under splash1_json, and it contains one of the server's
        // entries.
        assertTrue(new PreferenceHelper(activity).getString("splash1_json").contains("Latte Art"));

        grid.performItemClick(cell, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        // A tap opens the entry's url as a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=example.mugframes", open.getDataString());

        // checkActivities(true) makes starting an intent with no handler fail, so the same tap now
        // shows the toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        grid.performItemClick(cell, 0, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    static void saveCache(String json, long ageMillis) {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("splash1_json", json);
        // The time is written in dd-MM-yyyy HH:mm:ss, set ageMillis in the past, so the cache
        // looks that old.
        prefs.putString("time_of_get_app_splash", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - ageMillis)));
    }

    @Test
    public void cacheIsKeptUnderSixHoursAndFetchedAfter() throws Exception {
        String cached = "[{\"app_name\":\"Cached\",\"url\":\"market://details?id=cached\",\"app_img\":\"" + server.url() + "icons/red.png\"}]";
        // At 5 h 59 min, whole hours give 5, which is below 6. The single cached app is used and
        // the cache is left as it was.
        saveCache(cached, 5 * 3600 * 1000L + 59 * 60 * 1000L);
        MainActivity fresh = home();
        assertEquals(5, fresh.hoursSinceSplash);
        assertEquals(1, waitForGrid(fresh).getAdapter().getCount());
        assertEquals(cached, fresh.preferenceHelper.getString("splash1_json"));

        // At exactly 6 h the cache is stale: the server's three entries replace it, and
        // hoursSinceSplash then reads 0.
        saveCache(cached, 6 * 3600 * 1000L);
        MainActivity stale = home();
        assertEquals(3, waitForGrid(stale).getAdapter().getCount());
        assertEquals(0, stale.hoursSinceSplash);
        assertTrue(stale.preferenceHelper.getString("splash1_json").contains("Latte Art"));
    }

    @Test
    public void anEmptyCachedListIsFetchedAgain() throws Exception {
        // An empty list counts as no cache even when it was saved just now, so the server is asked
        // and splashFetched is set.
        saveCache("[]", 0);
        MainActivity activity = home();
        assertEquals(3, waitForGrid(activity).getAdapter().getCount());
        assertTrue(activity.splashFetched);
    }

    @Test
    public void startShowsTheAdThenPicksAnImageForCrop() {
        MainActivity activity = home();
        activity.findViewById(R.id.start_btn).performClick();
        // Start shows the progress dialog while the ad loads. One idle is enough for the dialog to
        // close and the picker to be requested with code 100.
        assertTrue(activity.progressDialog.isShowing());
        idle();
        assertFalse(activity.progressDialog.isShowing());
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, forResult.requestCode);
        Intent pick = forResult.intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Feeds back a picker result: home forwards its URI as image_Uri to CropActivity and
        // finishes.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked.toString(), crop.getStringExtra("image_Uri"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreShowsTheAdThenMyCreation() {
        MainActivity activity = home();
        activity.findViewById(R.id.more_btn).performClick();
        idle();
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(My_Creation.class.getName(), startedClass(activity));
    }

    @Test
    public void listenersGoOnWhenAnAdFails() {
        MainActivity activity = home();
        activity.findViewById(R.id.start_btn).performClick();
        // Calling onError by hand stands for a failed ad load. Each listener must still close the
        // dialog and move on.
        new StartAdListener(activity).onError(null, new AdError());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        activity.findViewById(R.id.more_btn).performClick();
        new MoreAdListener(activity).onError(null, new AdError());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(My_Creation.class.getName(), startedClass(activity));

        new NativeAdLoadListener(activity).onError(null, new AdError());
        assertEquals(View.GONE, activity.native_ad_container.getVisibility());
    }

    @Test
    public void privacyOpensThePolicyOnlyWhenOnline() {
        MainActivity activity = home();
        // Online, Privacy opens WebActivity; offline, it only shows a toast and starts nothing.
        activity.findViewById(R.id.privacy_btn).performClick();
        assertEquals(WebActivity.class.getName(), startedClass(activity));

        // Cleared so the null check below sees only what the offline click started.
        shadowOf(activity).clearNextStartedActivities();
        setOffline();
        activity.findViewById(R.id.privacy_btn).performClick();
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareAppSendsTheIconAndStoreLink() {
        MainActivity activity = home();
        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with this app's store id, and the icon goes along as EXTRA_STREAM.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=pelvivo.coffeemugeditor"));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A MediaStore that takes no insert: the link is still shared.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        activity.findViewById(R.id.share_btn).performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=pelvivo.coffeemugeditor"));
        // With no inserted icon, the stream extra is left out entirely.
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backAsksForARatingUntilRated() {
        MainActivity activity = home();
        // The first Back shows the rating dialog instead of leaving.
        activity.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // Choosing star123 reveals ratenow. Tapping ratenow closes the rating dialog, and the next
        // dialog shows btn_yes.
        rating.findViewById(R.id.star123).performClick();
        assertEquals(View.VISIBLE, rating.findViewById(R.id.ratenow).getVisibility());
        rating.findViewById(R.id.ratenow).performClick();
        assertFalse(rating.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).isShown());

        // Once rated, Back goes straight to the exit screen.
        activity.onBackPressed();
        assertEquals(Back_Activity.class.getName(), startedClass(activity));
    }

    @Test
    public void highRatingOpensTheStoreAndMaybeLeaves() {
        MainActivity activity = home();
        activity.onBackPressed();
        // star45 opens this app's store page and stores rateus as true.
        ShadowDialog.getLatestDialog().findViewById(R.id.star45).performClick();
        assertEquals("market://details?id=pelvivo.coffeemugeditor", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.prefs.getBoolean("rateus", false));

        MainActivity other = home();
        // rateus is reset in the shared prefs, so this second home screen asks for a rating again.
        other.prefsEditor.putBoolean("rateus", false).commit();
        other.onBackPressed();
        // maybe skips rating: it opens the exit screen and finishes home.
        ShadowDialog.getLatestDialog().findViewById(R.id.maybe).performClick();
        assertEquals(Back_Activity.class.getName(), startedClass(other));
        assertTrue(other.isFinishing());
    }

    @Test
    public void exitScreenLeavesOnYesAndReturnsOnNo() {
        Back_Activity exit = Robolectric.buildActivity(Back_Activity.class).setup().get();
        // No returns home; Yes finishes the exit screen.
        exit.findViewById(R.id.btn_no).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(exit));
        Back_Activity again = Robolectric.buildActivity(Back_Activity.class).setup().get();
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
    }
}
