/*
 * Handles the interstitial for the share screen's My Creation button. A loaded ad closes the
 * progress dialog and is shown. My_Creation opens after the ad is dismissed, or right away when
 * loading fails.
 */
package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import pelvivo.coffeemugeditor.Activity.My_Creation;
import pelvivo.coffeemugeditor.Activity.Share_Activity;

/**
 * My Creation button of the share screen: shows the interstitial, then opens My_Creation.
 */
public class ShareInterstitialListener implements InterstitialAdListener {
    public Share_Activity activity;

    public ShareInterstitialListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Share_Activity.dismissProgressDialog(activity);
        activity.facebookInterstitial.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The dialog is closed on both paths, so it never stays over the next screen.
        Share_Activity.dismissProgressDialog(activity);
        activity.startActivity(new Intent(activity, My_Creation.class));
    }

    /**
     * Empty on purpose: navigation waits until the user closes the ad.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.startActivity(new Intent(activity, My_Creation.class));
    }
}
