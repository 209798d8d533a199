// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package unnamed;

public abstract class AppInstallAd {
    public abstract AdVideoController getVideoController();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(AppInstallAd ad);
    }
}
