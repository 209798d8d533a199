// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package unnamed;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AppInstallAdListenerWrapper {
    public final NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

    public AppInstallAdListenerWrapper(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
        this.listener = listener;
    }
}
