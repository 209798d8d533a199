/*
 * Presents the image saved by the editor, lets the user share it through a content URI, and
 * surrounds this with ads. onCreate reads the path from EditorState.savedImagePath, starts a
 * native app-install ad load and an AdMob interstitial load, and routes every clickable view to
 * onClick. onClick builds one ACTION_SEND intent carrying the image URI and a promotional line. By
 * view id, it then sends that intent to a named app, opens a chooser, previews the image full
 * screen, or loads a Facebook interstitial behind a progress dialog. populateNativeAdView copies a
 * loaded install ad into its view, and two static helpers take the activity as an argument and
 * call back into it.
 */
package pelvivo.coffeemugeditor.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import pelvivo.coffeemugeditor.R;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.internal.ads.zzaei;

import java.io.File;

import unnamed.AdClientRegistry;
import unnamed.AdListenerWrapper;
import unnamed.AdLoaderBuilderService;
import unnamed.AdUtil;
import unnamed.AppInstallAdImpl;
import unnamed.AppInstallAdListenerWrapper;
import unnamed.EditorState;
import unnamed.MediationAdapterCreator;
import unnamed.ShareAppInstallAdListener;
import unnamed.ShareInterstitialListener;
import unnamed.ShareNativeAdListener;

public class Share_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * File path of the image to show and share; it is read once in onCreate, and every later use
     * needs it non-null.
     */
    public String imagePath;
    public ImageView whatsAppIcon, facebookIcon, instagramIcon, hikeIcon, myCreationButton, finalImageView, backButton;
    public TextView finalImagePathText;
    /**
     * Created anew on each tap of the My Creation view, replacing any earlier instance.
     */
    public InterstitialAd facebookInterstitial;
    /**
     * Created and first loaded in onCreate, then reloaded by its own listener each time the ad
     * closes.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Only one dialog is tracked; hideProgressDialog closes the current one before a new one
     * replaces it.
     */
    public ProgressDialog progressDialog;

    /**
     * Static entry point that only forwards a loaded app-install ad and its view to
     * populateNativeAdView.
     */
    public static void showNativeAd(Share_Activity activity, NativeAppInstallAd nativeAd, NativeAppInstallAdView adView) {
        activity.populateNativeAdView(nativeAd, adView);
    }

    /**
     * Dismisses only when a dialog exists and is on screen, so it can be called before the first
     * tap or after the dialog has already closed.
     */
    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends a new request on the existing AdMob interstitial through its delegate;
     * adMobInterstitial must already be set. addTestDevice marks requests from that device as test
     * traffic.
     */
    public void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = new AdRequest(builder);
        adMobInterstitial.delegate.loadAd(adRequest);
    }

    /**
     * Builds the AdMob interstitial for this activity's ad unit. onAdClosed starts the next load
     * at once, so a fresh ad can be ready for the next back press; the opened and loaded callbacks
     * do nothing.
     */
    public com.google.android.gms.ads.InterstitialAd createInterstitialAd() {

        com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Share_Activity.this.loadInterstitialAd();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        return interstitial;
    }

    @Override
    public void onBackPressed() {


        // MainActivity is launched and this screen finished whether or not an ad is shown. The ad
        // is shown only if a load has already completed.
        startActivity(new Intent(this, MainActivity.class));
        if (adMobInterstitial != null) {
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.delegate.show();
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imagePath = EditorState.savedImagePath;

        // The native ad loader is assembled in steps: a builder for the native ad unit, an
        // app-install listener, native options with default video options, and a general ad
        // listener. Each builder call can throw RemoteException; the exception is logged and
        // skipped, so the remaining steps still run.
        String adUnitId = getString(R.string.native_advance);
        AdUtil.checkNotNull(this, "context cannot be null");
        AdLoaderBuilderService loaderBuilder = AdClientRegistry.instance.clientFactory.createAdLoaderBuilder(this, adUnitId, new MediationAdapterCreator());
        ShareAppInstallAdListener installAdListener = new ShareAppInstallAdListener(this);
        try {
            loaderBuilder.addAppInstallAdListener(new AppInstallAdListenerWrapper(installAdListener));
        } catch (RemoteException e) {
            AdUtil.logWarning("Failed to add app install ad listener", e);
        }

        VideoOptions.Builder videoBuilder = new VideoOptions.Builder();
        VideoOptions videoOptions = new VideoOptions(videoBuilder, null);
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        try {
            loaderBuilder.setNativeAdOptions(new zzaei(nativeAdOptions));
        } catch (RemoteException e) {
            AdUtil.logWarning("Failed to specify native ad options", e);
        }
        ShareNativeAdListener adListener = new ShareNativeAdListener(this);
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e2) {
            AdUtil.logWarning("Failed to set AdListener.", e2);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, loaderBuilder.build());
        } catch (RemoteException e3) {
            AdUtil.logError("Failed to build AdLoader.", e3);
            adLoader = null;
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // This native request carries no test device, unlike the interstitial requests.
        adLoader.loadAd(new AdRequest(requestBuilder));

        // The interstitial must be created before loadInterstitialAd, which reads the
        // adMobInterstitial field.
        adMobInterstitial = createInterstitialAd();
        loadInterstitialAd();

        myCreationButton = findViewById(R.id.llForMyCreation);
        myCreationButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        finalImagePathText = (TextView) findViewById(R.id.tvFinalImagePath);
        // The raw path is shown as text and also parsed as a URI for the preview; a plain path
        // with no scheme is loaded by setImageURI as a file path.
        finalImagePathText.setText(imagePath);
        finalImageView = (ImageView) findViewById(R.id.ivFinalImage);
        finalImageView.setImageURI(Uri.parse(imagePath));
        finalImageView.setOnClickListener(this);


        whatsAppIcon = (ImageView) findViewById(R.id.ivWhatsApp);
        whatsAppIcon.setOnClickListener(this);
        facebookIcon = (ImageView) findViewById(R.id.ivFacebook);
        facebookIcon.setOnClickListener(this);

        instagramIcon = (ImageView) findViewById(R.id.ivInstagram);
        instagramIcon.setOnClickListener(this);

        hikeIcon = (ImageView) findViewById(R.id.ivHike);
        hikeIcon.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The share intent is built before the switch on every click, including clicks that do not
        // share. The path must therefore lie under a directory exposed by the FileProvider
        // registered with this authority, or getUriForFile throws.
        File imageFileToShare = new File(imagePath);
        String message = "Coffee Muge Eitor" + " Created By : " + "https://play.google.com/store/apps/details?id=pelvivo.coffeemugeditor";
        Uri uri = FileProvider.getUriForFile(this, "pelvivo.coffeemugeditor.fileprovider", imageFileToShare);
        // Create the intent and set the data for the
        // intent as the image URI
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        switch (v.getId()) {
            case R.id.llForMyCreation:
            // Any earlier progress dialog is closed first, because the field holds only one. The
            // new dialog cannot be cancelled by the user, so it stays until code dismisses it, for
            // example through dismissProgressDialog.
            hideProgressDialog();
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Please wait...");
            progressDialog.setMessage("Ad is loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // A new Facebook interstitial is built on every tap, and ShareInterstitialListener
            // receives its load results.
            facebookInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitia2));
            facebookInterstitial.setAdListener(new ShareInterstitialListener(this));
            facebookInterstitial.loadAd();
                break;

            case R.id.ivHike:
        //sending to hike
                Uri imagePathUri = uri;
                // This branch uses a fresh intent with its own caption, grants read access to the
                // URI, and lets the user pick any app from a chooser instead of naming a package.
                Intent hikeIntent = new Intent();
                hikeIntent.setAction(Intent.ACTION_SEND);
                hikeIntent.putExtra(Intent.EXTRA_TEXT, "Created With #Coffe Mug Photo Editor");
                hikeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                hikeIntent.putExtra(Intent.EXTRA_STREAM, imagePathUri);
                hikeIntent.setType("image/*");
                startActivity(Intent.createChooser(hikeIntent, "Choose one"));
                break;

            case R.id.ivFacebook:
                //sending to facebook

                try {
                    // Naming a package restricts the intent to that app. If the app is not
                    // installed, startActivity throws ActivityNotFoundException, which is caught
                    // and shown as a toast; the two branches below follow the same pattern.
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                } catch (Exception e1) {
                    Toast.makeText(Share_Activity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivInstagram:
                //sending to instagram
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (Exception e1) {
                    Toast.makeText(Share_Activity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivWhatsApp:
                //sending to whatsapp
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception e1) {
                    Toast.makeText(Share_Activity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivFinalImage:
                    // Same full-screen preview dialog as in the creations grid, showing imagePath
                    // at the display's pixel size; touching outside closes it.
                    final Dialog settingsDialog = new Dialog(this, android.R.style.Theme_Translucent);

                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    settingsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    settingsDialog.setContentView(R.layout.activity_full_screen_view);
                    settingsDialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
                    settingsDialog.setCanceledOnTouchOutside(true);
                    final ImageView ivImage = (ImageView) settingsDialog.findViewById(R.id.iv_image);
                    ivImage.setImageURI(Uri.parse(imagePath));
                    settingsDialog.show();
                    break;

            case R.id.back:
                // The back icon goes to MainActivity without the interstitial that the system back
                // button may show.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }


    }

    /**
     * Static entry point that closes the given activity's progress dialog, if one is showing.
     */
    public static void dismissProgressDialog(Share_Activity activity) {
        activity.hideProgressDialog();
    }

    /**
     * Maps an app-install native ad onto its view. Each asset view is first registered with the ad
     * view by id, then filled from the ad, and the ad itself is attached last.
     */
    public final void populateNativeAdView(NativeAppInstallAd nativeAd,
                                      com.google.android.gms.ads.formats.NativeAppInstallAdView adView) {
        VideoController videoController = nativeAd.getVideoController();
        // Video lifecycle callbacks are registered, but onVideoEnd does nothing.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override

            public void onVideoEnd() {

            }
        });
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        adView.setPriceView(adView.findViewById(R.id.appinstall_price));

        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        TextView headlineView = (TextView) adView.getHeadlineView();
        // Text assets are read through the implementation's delegate. A read that throws
        // RemoteException is logged and leaves that text null, so its view shows empty text.
        AppInstallAdImpl adImpl = (AppInstallAdImpl) nativeAd;
        String callToAction = null;
        String headline;
        try {
            headline = adImpl.delegate.getHeadline();
        } catch (RemoteException e) {
            AdUtil.logError("", e);
            headline = null;
        }
        headlineView.setText(headline);
        TextView bodyView = (TextView) adView.getBodyView();
        String body;
        try {
            body = adImpl.delegate.getBody();
        } catch (RemoteException e) {
            AdUtil.logError("", e);
            body = null;
        }
        bodyView.setText(body);
        Button callToActionView = (Button) adView.getCallToActionView();
        try {
            callToAction = adImpl.delegate.getCallToAction();
        } catch (RemoteException e) {
            AdUtil.logError("", e);
        }
        callToActionView.setText(callToAction);
        ((ImageView) adView.getIconView()).setImageDrawable(
                adImpl.icon.drawable);


        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);
        // Only one of the media and image views stays visible. A video ad uses the MediaView and
        // hides the image; otherwise the first image asset is shown and the MediaView hidden,
        // which needs at least one image in the list.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(adImpl.images.get(0).drawable);
        }
        // A missing price, store or rating hides its view with INVISIBLE rather than GONE, so the
        // layout keeps the space and does not shift.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }



        // The ad is attached after every asset view is registered and filled, so the SDK can track
        // impressions and clicks on those views.
        adView.setNativeAd(nativeAd);
    }
}
