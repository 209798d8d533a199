// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
// A load hands one blank app-install ad to the app-install listener on the main thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdLoader {
    public final Context context;
    public final AdLoaderBuilderService builder;

    public NativeAdLoader(Context context, AdLoaderBuilderService builder) {
        this.context = context;
        this.builder = builder;
    }

    public void loadAd(LoaderRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                builder.appInstallAdListener.listener.onAppInstallAdLoaded(new AppInstallAdImpl());
                builder.adListener.listener.onAdLoaded();
            }
        });
    }
}
