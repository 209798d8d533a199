// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package unnamed;

public class BaseAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
