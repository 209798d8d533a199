// Stand-in for the Facebook Audience Network SDK, which does not run here: only the members the app calls.
package com.facebook.ads;

/**
 * Empty here, while the SDK's Ad declares methods such as destroy().
 */
public interface Ad {
}
