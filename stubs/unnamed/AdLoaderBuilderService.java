// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
// Keeps what the native ad loader is built from; build() hands it on as it is.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaei;

public class AdLoaderBuilderService {
    public AppInstallAdListenerWrapper appInstallAdListener;
    public AdListenerWrapper adListener;
    public zzaei nativeAdOptions;

    public void addAppInstallAdListener(AppInstallAdListenerWrapper listener) throws RemoteException {
        appInstallAdListener = listener;
    }

    public void setNativeAdOptions(zzaei options) throws RemoteException {
        nativeAdOptions = options;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderBuilderService build() throws RemoteException {
        return this;
    }
}
