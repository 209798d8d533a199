/*
 * Drives the Start button's interstitial. After the ad is closed, or at once if it fails to load,
 * openGallery asks the system picker for an image. MainActivity receives the result under request
 * code 100.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import pelvivo.coffeemugeditor.Activity.MainActivity;

/**
 * Start button: shows the interstitial, then opens the gallery picker (request code 100).
 */
public class StartAdListener implements InterstitialAdListener {
    public MainActivity activity;

    public StartAdListener(MainActivity activity) {
        this.activity = activity;
    }

    public void openGallery() {
        // The pick is aimed at shared images, and setType limits it to image MIME types.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The home test feeds a result back under this code and expects CropActivity to be started
        // with image_Uri.
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        MainActivity.dismissLoadingFromStart(activity);
        activity.interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        MainActivity.dismissLoadingFromStart(activity);
        openGallery();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        openGallery();
    }
}
