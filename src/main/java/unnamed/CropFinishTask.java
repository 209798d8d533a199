/*
 * Runs once the crop result is shown. It closes the progress dialog and renders resultimage to a
 * bitmap through captureView. It then writes that bitmap as a PNG into the external folder and
 * stores the file's path in EditorState.savedImagePath. That path is set before Share_Activity
 * starts, because the share screen reads it from there.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import pelvivo.coffeemugeditor.Activity.FreeCropActivity;
import pelvivo.coffeemugeditor.Activity.Share_Activity;

/**
 * Posted after Done: saves the cut-out into the app's folder and opens the share screen.
 */
public class CropFinishTask implements Runnable {
    public FreeCropActivity activity;

    public CropFinishTask(FreeCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        Bitmap bitmap = activity.captureView(activity.resultimage);
        // My_Creation lists this same folder.
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/Coffee Muge Eitor/");
        // mkdirs does nothing when the folder already exists. Its result is not checked, so a
        // failure to create the folder shows up as the write exception below.
        folder.mkdirs();
        File file = new File(folder, "Image-" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // After a failed write, savedImagePath keeps its previous value and the editor stays
            // open, with its dialog already dismissed.
            return;
        }
        EditorState.savedImagePath = file.getPath();
        activity.startActivity(new Intent(activity, Share_Activity.class));
        activity.finish();
    }
}
