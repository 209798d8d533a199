package unnamed;

import android.content.Intent;

import pelvivo.coffeemugeditor.Activity.MainActivity;
import pelvivo.coffeemugeditor.Activity.Splash_screen;

/**
 * Leaves the splash for the main screen once its interstitial is closed.
 */
public class SplashAdListener extends BaseAdListener {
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
