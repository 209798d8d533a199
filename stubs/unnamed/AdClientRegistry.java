// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package unnamed;

import android.content.Context;

public class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();
    public final ClientFactory clientFactory = new ClientFactory();

    public static class ClientFactory {
        public AdLoaderBuilderService createAdLoaderBuilder(Context context, String adUnitId, MediationAdapterCreator creator) {
            return new AdLoaderBuilderService();
        }
    }
}
