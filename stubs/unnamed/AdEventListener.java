// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
// The same ad listener as BaseAdListener under another name.
package unnamed;

public class AdEventListener extends BaseAdListener {
}
