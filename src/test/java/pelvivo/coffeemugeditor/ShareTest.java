/*
 * Robolectric tests for the share screen and the My_Creation gallery, run with native graphics so
 * bitmaps are real. Before each test, makeFolder clears FileProvider's root cache and creates the
 * storage folder. Then savedImage writes a PNG into that folder, and share points
 * EditorState.savedImagePath at it before building Share_Activity. The tests click views and read
 * the results back through Robolectric's shadows: the next started intent, the latest dialog or
 * the latest toast.
 */
package pelvivo.coffeemugeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.facebook.ads.AdError;

import pelvivo.coffeemugeditor.Activity.MainActivity;
import pelvivo.coffeemugeditor.Activity.My_Creation;
import pelvivo.coffeemugeditor.Activity.Share_Activity;

import unnamed.EditorState;
import unnamed.ShareInterstitialListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    File folder;

    @Before
    public void makeFolder() throws Exception {
        // FileProvider keeps its roots in a static cache, and each test has its own storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection must open it; if the field were absent,
        // getDeclaredField would throw and every test would fail in setup.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The name must match the folder the app reads, as the gallery test shows by listing a
        // file put only here.
        folder = new File(Environment.getExternalStorageDirectory(), "Coffee Muge Eitor");
        folder.mkdirs();
    }

    /** A noisy PNG, well over 1024 bytes. */
    File savedImage(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int i = 0; i < 64 * 64; i++) {
            // Seed 1 gives the same pixels every run, and OR-ing 0xFF000000 makes each pixel
            // opaque. 4096 random colours barely compress, which keeps the PNG large.
            bitmap.setPixel(i % 64, i / 64, random.nextInt() | 0xFF000000);
        }
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    Share_Activity share() throws Exception {
        // The path must be set before the activity is built, since the screen shows it from
        // creation on, as the first test checks.
        EditorState.savedImagePath = savedImage("Image-1.png").getPath();
        Share_Activity activity = Robolectric.buildActivity(Share_Activity.class).setup().get();
        // Runs what was posted to the main looper, such as the stub ads' load callbacks, so the
        // screen is complete before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent clicked(Share_Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Each started intent is handed out once, so successive calls see successive launches, and
        // null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareScreenShowsTheImageAndSendsIt() throws Exception {
        Share_Activity activity = share();
        assertEquals(EditorState.savedImagePath, activity.finalImagePathText.getText().toString());
        assertNotNull(activity.finalImageView.getDrawable());
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.native_ad_placeholder)).getChildCount());

        String[][] targets = {{"com.whatsapp", "" + R.id.ivWhatsApp}, {"com.facebook.katana", "" + R.id.ivFacebook},
                {"com.instagram.android", "" + R.id.ivInstagram}};
        for (String[] target : targets) {
            Intent send = clicked(activity, Integer.parseInt(target[1]));
            assertEquals(target[0], send.getPackage());
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Coffee Muge Eitor Created By : "));
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("pelvivo.coffeemugeditor.fileprovider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith("/Image-1.png"));
        }
        // This button must wrap its send intent in a chooser rather than target one package.
        Intent chooser = clicked(activity, R.id.ivHike);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent hike = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) hike.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // From here on, startActivity throws ActivityNotFoundException for intents nothing
        // resolves, and no WhatsApp is installed, so the click must fall back to a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ivWhatsApp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareScreenOpensTheImageAndMyCreation() throws Exception {
        Share_Activity activity = share();
        activity.findViewById(R.id.ivFinalImage).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) full.findViewById(R.id.iv_image)).getDrawable());

        activity.findViewById(R.id.llForMyCreation).performClick();
        // The dialog is up right after the click and goes only once the main looper has run its
        // posted tasks, after which My_Creation has been started.
        assertTrue(activity.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.progressDialog.isShowing());
        assertEquals(My_Creation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.llForMyCreation).performClick();
        // The second click's posted work is left unrun; instead the ad error path is driven
        // directly, and it must likewise hide the dialog and open My_Creation.
        new ShareInterstitialListener(activity).onError(null, new AdError());
        assertTrue(!activity.progressDialog.isShowing());
        assertEquals(My_Creation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backButtonAndSystemBackGoHome() throws Exception {
        Share_Activity activity = share();
        assertEquals(MainActivity.class.getName(), clicked(activity, R.id.back).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Share_Activity other = share();
        other.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void myCreationListsTheSavedImagesAndOpensOne() throws Exception {
        // Only a non-empty file with a .png name may be listed: notes.txt holds PNG data under
        // another extension, and empty.png has the name but no bytes.
        File image = savedImage("Image-2.png");
        savedImage("notes.txt");
        new FileOutputStream(new File(folder, "empty.png")).close();

        My_Creation activity = Robolectric.buildActivity(My_Creation.class).setup().get();
        GridView grid = activity.gridView1;
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(image.getPath(), grid.getAdapter().getItem(0));
        assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable());

        grid.performItemClick(null, 0, 0);
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_image)).getDrawable());
    }
}
