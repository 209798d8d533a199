/*
 * Handles the home screen's native ad load. On success, the container's contents are replaced with
 * a view rendered from activity.nativeAd; on error, the container is hidden.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAdView;

import pelvivo.coffeemugeditor.Activity.MainActivity;

/**
 * Shows the home screen's native ad in its container, or hides the container when none came.
 */
public class NativeAdLoadListener implements AdListener {
    public MainActivity activity;

    public NativeAdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Cleared first so that a repeated load does not stack two ads; the home test expects
        // exactly one child.
        activity.native_ad_container.removeAllViews();
        activity.native_ad_container.addView(NativeAdView.render(activity, activity.nativeAd));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        System.out.println("Native ad failed: " + adError.getErrorMessage());
        // GONE rather than INVISIBLE, so the empty container takes up no space.
        activity.native_ad_container.setVisibility(View.GONE);
    }
}
