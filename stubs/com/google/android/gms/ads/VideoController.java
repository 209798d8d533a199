// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package com.google.android.gms.ads;

public class VideoController {
    public VideoLifecycleCallbacks lifecycleCallbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks lifecycleCallbacks) {
        this.lifecycleCallbacks = lifecycleCallbacks;
    }

    public boolean hasVideoContent() {
        // Fixed false here; the SDK reports whether the ad has video.
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
