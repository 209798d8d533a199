// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
// A load hands one blank app-install ad to the app-install listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdLoader {
    public final Context context;
    public final unnamed.AdLoaderBuilderService builder;

    public AdLoader(Context context, unnamed.AdLoaderBuilderService builder) {
        this.context = context;
        this.builder = builder;
    }

    /**
     * Ignores the request and always succeeds here; the SDK can call onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                builder.appInstallAdListener.listener.onAppInstallAdLoaded(new unnamed.AppInstallAdImpl());
                builder.adListener.listener.onAdLoaded();
            }
        });
    }
}
