/*
 * Moves from the splash to MainActivity when its interstitial is closed. The splash is finished,
 * so Back from home does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import pelvivo.coffeemugeditor.Activity.MainActivity;
import pelvivo.coffeemugeditor.Activity.Splash_screen;

/**
 * Leaves the splash for the main screen once its interstitial is closed.
 */
public class SplashAdListener extends AdListener {
    public Splash_screen activity;

    public SplashAdListener(Splash_screen activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
