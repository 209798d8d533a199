// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package unnamed;

public class NativeSettings {
    public VideoSettings videoSettings;

    public static class Builder {
        public VideoSettings videoSettings;

        public Builder setVideoSettings(VideoSettings videoSettings) {
            this.videoSettings = videoSettings;
            return this;
        }

        public NativeSettings build() {
            NativeSettings settings = new NativeSettings();
            settings.videoSettings = videoSettings;
            return settings;
        }
    }
}
