/*
 * Shows the splash layout while an AdMob interstitial loads. After five seconds it shows the ad if
 * the load has finished; otherwise it opens MainActivity and finishes. SplashAdListener receives
 * the ad's events, and the static loadInterstitialAd takes the activity as an argument and issues
 * a fresh request on its ad.
 */
package pelvivo.coffeemugeditor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import pelvivo.coffeemugeditor.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.SplashAdListener;

public class Splash_screen extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    /**
     * Created during construction on the main thread, so delayed tasks run on the main looper.
     */
    public Handler handler = new Handler();

    /**
     * Issues a new request, tagged with the test device, on the given activity's existing
     * interstitial; interstitialAd must already be set.
     */
    public static void loadInterstitialAd(Splash_screen splashScreen) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = new AdRequest(builder);
        splashScreen.interstitialAd.delegate.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new SplashAdListener(this));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = new AdRequest(builder);
        // Only this one load is started here, and it has five seconds to finish before the check
        // below.
        interstitialAd.delegate.loadAd(adRequest);

        // show the interstitial if it loaded in time, otherwise go straight to the main screen
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the ad is shown, this branch neither starts MainActivity nor finishes this
                // screen.
                if (interstitialAd.isLoaded()) {
                    if (interstitialAd != null) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.delegate.show();
                        }
                    }
                } else {
                    Intent goToMainActivityIntent = new Intent(Splash_screen.this, MainActivity.class);
                    startActivity(goToMainActivityIntent);
                    finish();
                }
            }
        }, 5000);

    }

    @Override
    public void onDestroy() {
        // A screen left before the 5 s are up neither shows the ad nor opens the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
