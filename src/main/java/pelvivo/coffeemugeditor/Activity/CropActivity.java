/*
 * Turns the picked image's URI string into a decoded bitmap held in the static ImageStore.bitmap.
 * It then routes to the free-crop editor, or back home when nothing could be decoded. It finishes
 * itself in both cases, so it never stays on screen.
 */
package pelvivo.coffeemugeditor.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

import unnamed.ImageStore;

/**
 * Reads the picked image ("image_Uri") into ImageStore.bitmap and opens FreeCropActivity.
 */
public class CropActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
        // Cleared first so that a bitmap left from an earlier pick cannot pass the null check when
        // this decode fails.
        ImageStore.bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(imageUri);
            ImageStore.bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null covers two cases: an exception while opening (for example a missing file) and
        // decodeStream returning null for data that is not an image.
        if (ImageStore.bitmap == null) {
            Toast.makeText(this, "Image could not be opened", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, FreeCropActivity.class));
        }
        finish();
    }
}
