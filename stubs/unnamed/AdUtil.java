// Stand-in for the Google Mobile Ads SDK, which does not run here: only the members the app calls.
package unnamed;

import android.util.Log;

public class AdUtil {
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void logWarning(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
