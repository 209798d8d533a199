// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
// Carries the native ad options to the loader builder.
package com.google.android.gms.internal.ads;

import unnamed.NativeSettings;

public class zzaei {
    public final NativeSettings settings;

    public zzaei(NativeSettings settings) {
        this.settings = settings;
    }
}
