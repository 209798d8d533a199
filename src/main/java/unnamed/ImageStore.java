/*
 * A static handoff of one decoded bitmap; CropActivity sets it to null before each decode.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The picked image, handed from CropActivity to FreeCropActivity.
 */
public class ImageStore {
    public static Bitmap bitmap;
}
