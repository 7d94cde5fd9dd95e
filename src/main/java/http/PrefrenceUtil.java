package http;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String and boolean values in the private preferences file named by Constants.PREFS.
 */
public class PrefrenceUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constants.PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never saved.
     */
    public static String getPrefrence(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void savePrefrence(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns false when the key was never saved.
     */
    public static boolean getPreferenceBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void savePrefrenceBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
