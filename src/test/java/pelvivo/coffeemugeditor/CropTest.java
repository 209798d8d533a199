/*
 * Robolectric tests of the crop path, run in native graphics mode so that bitmap pixels and PNG
 * output are real. They cover four behaviours: a picked file is decoded into ImageStore and
 * routed, a traced outline is cut out and saved, reset clears the outline, and rotate swaps the
 * dimensions. Each test builds its editor through editor(), which seeds ImageStore.bitmap before
 * FreeCropActivity is created.
 */
package pelvivo.coffeemugeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pelvivo.coffeemugeditor.Activity.CropActivity;
import pelvivo.coffeemugeditor.Activity.FreeCropActivity;
import pelvivo.coffeemugeditor.Activity.MainActivity;
import pelvivo.coffeemugeditor.Activity.Share_Activity;
import pelvivo.coffeemugeditor.subfile.FreeCropView;

import unnamed.EditorState;
import unnamed.ImageStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    /**
     * A solid red source: any opaque pixel in the result came from the image, and any transparent
     * one was cut away.
     */
    static FreeCropActivity editor(int width, int height) {
        ImageStore.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ImageStore.bitmap.eraseColor(Color.RED);
        FreeCropActivity activity = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        // Every test starts from the state after closeView has been clicked.
        activity.findViewById(R.id.closeView).performClick();
        return activity;
    }

    static void trace(View view, float[][] points) {
        for (float[] p : points) {
            long now = SystemClock.uptimeMillis();
            // Only ACTION_MOVE events are sent. FreeCropView records every event whatever its
            // action, so each array entry becomes one point.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, p[0], p[1], 0));
        }
    }

    static String snackbarText(FreeCropActivity activity) {
        // Idles the main looper so that a posted snackbar exists before its text is looked up;
        // null means none is showing.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void aPickedImageReachesTheEditor() throws Exception {
        // A real 30 by 20 PNG on external storage, opened through a file URI the same way a picker
        // result would be.
        File file = new File(Environment.getExternalStorageDirectory(), "picked.png");
        Bitmap picked = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        Intent intent = new Intent().putExtra("image_Uri", Uri.fromFile(file).toString());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        assertEquals(FreeCropActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertEquals(30, ImageStore.bitmap.getWidth());
        assertEquals(20, ImageStore.bitmap.getHeight());

        // The same intent, pointed at a file that was never written: the decode fails and the
        // route goes home.
        intent.putExtra("image_Uri", Uri.fromFile(new File(file.getParent(), "missing.png")).toString());
        crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneCutsOutTheTracedPartAndSavesIt() {
        FreeCropActivity activity = editor(200, 200);
        // The crop container is sized to the scaled bitmap, which fits within the screen width.
        assertEquals(activity.bmp.getWidth(), activity.cropContainer.getLayoutParams().width);
        assertTrue(activity.bmp.getWidth() <= activity.screenWidth);
        // The four corners of the square from (150,150) to (300,300) give exactly four points.
        trace(activity.cropNew, new float[][]{{150, 150}, {300, 150}, {300, 300}, {150, 300}});
        assertEquals(4, FreeCropView.points.size());

        activity.findViewById(R.id.done).performClick();
        assertEquals(View.VISIBLE, activity.rootRelative.getVisibility());
        Bitmap cut = ((BitmapDrawable) activity.resultimage.getDrawable()).getBitmap();
        // (225,225) is the square's centre, so it stays red. (5,5), (80,110) and (300,40) lie
        // outside the outline and must be fully transparent.
        assertEquals(Color.RED, cut.getPixel(225, 225));
        assertEquals(0, Color.alpha(cut.getPixel(5, 5)));
        assertEquals(0, Color.alpha(cut.getPixel(80, 110)));
        assertEquals(0, Color.alpha(cut.getPixel(300, 40)));

        // Advancing the main looper 800 ms lets the delayed save after Done run: the dialog
        // closes, the PNG is written and the share screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(!activity.progressDialog.isShowing());
        File saved = new File(EditorState.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Coffee Muge Eitor"), saved.getParentFile());
        // More than 1 KB rules out an empty or partial file.
        assertTrue(saved.length() > 1024);
        assertEquals(Share_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Share_Activity share = Robolectric.buildActivity(Share_Activity.class).setup().get();
        // The share screen shows the path read from EditorState.savedImagePath, which proves the
        // handoff.
        assertEquals(saved.getPath(), share.finalImagePathText.getText().toString());
    }

    @Test
    public void resetClearsTheOutlineSoDoneAsksForOne() {
        FreeCropActivity activity = editor(200, 200);
        trace(activity.cropNew, new float[][]{{10, 10}, {100, 10}, {100, 100}});
        activity.findViewById(R.id.reset).performClick();
        // Reset empties the static points list.
        assertEquals(0, FreeCropView.points.size());

        activity.findViewById(R.id.done).performClick();
        assertEquals("Please Crop it", snackbarText(activity));
        // With no outline, Done only shows a snackbar; the progress dialog is never created and so
        // stays null.
        assertNull(activity.progressDialog);
    }

    @Test
    public void rotateTurnsTheImageAndBackGoesHome() {
        // A non-square 200 by 100 source makes the swap after rotate observable.
        FreeCropActivity activity = editor(200, 100);
        int width = activity.bmp.getWidth();
        int height = activity.bmp.getHeight();
        activity.findViewById(R.id.rotate).performClick();
        assertEquals(height, activity.bmp.getWidth());
        assertEquals(width, activity.bmp.getHeight());
        // The container's height follows the rotated bitmap, which means the old width. It still
        // holds a single child, so the crop view was replaced rather than added.
        assertEquals(width, activity.cropContainer.getLayoutParams().height);
        assertEquals(1, activity.cropContainer.getChildCount());

        activity.onBackPressed();
        // Back from the editor returns to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
