// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
// Carries the native ad options to the loader builder.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class zzaei {
    public final NativeAdOptions options;

    public zzaei(NativeAdOptions options) {
        this.options = options;
    }
}
