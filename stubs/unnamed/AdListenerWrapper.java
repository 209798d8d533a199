// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package unnamed;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
