// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
// A blank test ad: no video, a plain colour icon and image, short texts, no price, store or rating.
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class AppInstallAdImpl extends AppInstallAd {
    public final Delegate delegate = new Delegate();
    public final AdImage icon = new AdImage(new ColorDrawable(Color.BLUE));
    public final List<AdImage> images = new ArrayList<>();
    public final AdVideoController videoController = new AdVideoController();

    public AppInstallAdImpl() {
        images.add(new AdImage(new ColorDrawable(Color.GRAY)));
    }

    public AdVideoController getVideoController() {
        return videoController;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public static class Delegate {
        public String getHeadline() throws RemoteException {
            return "Test Ad";
        }

        public String getBody() throws RemoteException {
            return "A test ad";
        }

        public String getCallToAction() throws RemoteException {
            return "Install";
        }
    }
}
