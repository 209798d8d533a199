// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
// A load delivers a blank test ad on the main thread; show() opens it and closes it at once.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdMobInterstitial {
    public final Delegate delegate = new Delegate();
    public BaseAdListener listener = new BaseAdListener();
    public String adUnitId;
    public boolean loaded;

    public AdMobInterstitial(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(BaseAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public class Delegate {
        public void loadAd(AdRequestData request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    loaded = true;
                    listener.onAdLoaded();
                }
            });
        }

        public void show() {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
