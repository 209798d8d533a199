// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
// The same ad request as AdRequestData under another name.
package unnamed;

public class AdRequestConfig extends AdRequestData {
    public AdRequestConfig(AdRequestBuilder builder) {
        super(builder);
    }
}
