// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package com.google.android.gms.ads;

public class VideoOptions {
    public VideoOptions(Builder builder, Object extra) {
    }

    public static class Builder {
    }
}
