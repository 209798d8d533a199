// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        public String testDevice;

        /**
         * Returns void and keeps one id; the SDK's builder returns itself.
         */
        public void addTestDevice(String deviceId) {
            testDevice = deviceId;
        }
    }
}
