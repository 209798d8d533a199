// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
// A blank test ad: no video, a plain colour icon and image, short texts, no price, store or rating.
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;
import java.util.List;

public class AppInstallAdImpl extends NativeAppInstallAd {
    public final Delegate delegate = new Delegate();
    public final NativeAd.Image icon = new NativeAd.Image(new ColorDrawable(Color.BLUE));
    public final List<NativeAd.Image> images = new ArrayList<>();
    public final VideoController videoController = new VideoController();

    public AppInstallAdImpl() {
        images.add(new NativeAd.Image(new ColorDrawable(Color.GRAY)));
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /**
     * Price, store and star rating are always null in this stub, whereas the SDK returns the
     * served ad's values when it has them.
     */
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
