// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
// A load delivers a blank test ad on the main thread; show() opens it and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public final Delegate delegate = new Delegate();
    public AdListener listener = new AdListener();
    public String adUnitId;
    public boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public class Delegate {
        /**
         * Always loads here via a main-looper post; the SDK can fail.
         */
        public void loadAd(AdRequest request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    loaded = true;
                    listener.onAdLoaded();
                }
            });
        }

        /**
         * Closes at once; the SDK waits for the user.
         */
        public void show() {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
