/*
 * Drives the More button's interstitial. When the ad loads, the loading dialog is closed and the
 * ad shown. My_Creation opens after the ad is dismissed, or at once when loading fails, so the
 * user reaches it on both paths.
 */
package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import pelvivo.coffeemugeditor.Activity.MainActivity;
import pelvivo.coffeemugeditor.Activity.My_Creation;

/**
 * More button: shows the interstitial, then opens My_Creation.
 */
public class MoreAdListener implements InterstitialAdListener {
    public MainActivity activity;

    public MoreAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        MainActivity.dismissLoadingFromActivity(activity);
        activity.interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        MainActivity.dismissLoadingFromActivity(activity);
        activity.startActivity(new Intent(activity, My_Creation.class));
    }

    /**
     * Nothing happens while the ad is on screen; navigation waits for dismissal.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.startActivity(new Intent(activity, My_Creation.class));
    }
}
