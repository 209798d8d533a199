/*
 * Runs the app's start path end to end and prints what it reaches instead of asserting. It serves
 * the more-apps data from stubs/moreapps on a free local port and points ApiClient.serverUrl at it
 * before the splash is built. It then lets the splash's delayed step run and opens MainActivity
 * with the intent the splash started. The home screen's visible views and more-apps list are
 * printed, and the window is saved as a PNG under target.
 */
package pelvivo.coffeemugeditor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pelvivo.coffeemugeditor.Activity.MainActivity;
import pelvivo.coffeemugeditor.Activity.Splash_screen;

import unnamed.ApiClient;

/**
 * The start: launches the app as the launcher does, against the more-apps stand-in on this machine,
 * and leaves it on the home screen. Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; url() reads back the one actually bound.
        MoreAppsServer server = new MoreAppsServer(new File("stubs/moreapps"), 0);
        ApiClient.serverUrl = server.url();

        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        // The main looper is paused under Robolectric, so five seconds of its clock are advanced
        // here for the splash's delayed tasks to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash went on to " + next.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView grid = HomeTest.waitForGrid(home);
        // Sleeping lets work off the main thread progress in real time, and each idle runs
        // whatever that work posted back; twenty rounds give it about a second.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        System.out.println("Home screen holds:");
        print(home.getWindow().getDecorView(), "  ");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("  more app: " + MainActivity.appnamesArray.get(i) + " -> " + MainActivity.urlArray.get(i));
        }

        View screen = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/start-screenshot.png");
        FileOutputStream out = new FileOutputStream(png);
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getVisibility() == View.VISIBLE && (!id.isEmpty() || !text.isEmpty())) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        // Invisible views are still walked, since visibility only decides printing. A GridView's
        // cells are skipped because the apps are printed from the arrays instead, and the indent
        // never grows, so the tree prints flat.
        if (view instanceof ViewGroup && !(view instanceof GridView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
