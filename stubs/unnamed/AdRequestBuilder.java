// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package unnamed;

public class AdRequestBuilder {
    public String testDevice;

    public void addTestDevice(String deviceId) {
        testDevice = deviceId;
    }
}
