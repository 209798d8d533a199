// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package unnamed;

public class AdListenerWrapper {
    public final BaseAdListener listener;

    public AdListenerWrapper(BaseAdListener listener) {
        this.listener = listener;
    }
}
