/*
 * Only reports a failed native ad load by printing its error code; a successful load needs nothing
 * here.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import pelvivo.coffeemugeditor.Activity.Share_Activity;

/**
 * The share screen's native ad loader listener.
 */
public class ShareNativeAdListener extends AdListener {
    public Share_Activity activity;

    public ShareNativeAdListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // On failure, the placeholder is left unchanged.
        System.out.println("Native ad failed to load: " + errorCode);
    }
}
