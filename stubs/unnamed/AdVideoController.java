// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package unnamed;

public class AdVideoController {
    public Callbacks callbacks;

    public void setVideoLifecycleCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class Callbacks {
        public void onVideoEnd() {
        }
    }
}
