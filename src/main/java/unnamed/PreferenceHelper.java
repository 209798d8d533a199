/*
 * Wraps the private app_prefs store for string values. getInstance builds a new wrapper on each
 * call, but all wrappers read the same store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved strings; a key never saved reads as "".
 */
public class PreferenceHelper {
    public SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so the next read sees the value, even through a different
        // instance.
        prefs.edit().putString(key, value).commit();
    }
}
