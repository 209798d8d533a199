/*
 * When an app-install ad arrives, inflates its layout and lets Share_Activity.showNativeAd fill it
 * from the ad. The filled view then replaces whatever the share screen's placeholder held.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import pelvivo.coffeemugeditor.Activity.Share_Activity;
import pelvivo.coffeemugeditor.R;

/**
 * Puts the loaded app-install ad into the share screen's placeholder.
 */
public class ShareAppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    public Share_Activity activity;

    public ShareAppInstallAdListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        ViewGroup placeholder = (ViewGroup) activity.findViewById(R.id.native_ad_placeholder);
        // Inflated with attachToRoot false, so the view gets the placeholder's layout params but
        // is added only after it has been filled.
        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                .inflate(R.layout.native_app_install_ad, placeholder, false);
        Share_Activity.showNativeAd(activity, ad, adView);
        // Replacing instead of appending keeps a single ad in the placeholder if loads repeat.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
