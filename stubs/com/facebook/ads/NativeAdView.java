// Stand-in for the Facebook Audience Network SDK, which does not run here: only the members the app calls.
// render() gives a plain placeholder view for a loaded native ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NativeAdView {
    /**
     * A grey box here; the SDK renders the ad's content.
     */
    public static View render(Context context, NativeAd nativeAd) {
        View view = new AdView(context, "native", new AdSize(120));
        view.setBackgroundColor(Color.GRAY);
        return view;
    }
}
