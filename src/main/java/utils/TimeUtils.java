package utils;

import android.content.Context;

import http.PrefrenceUtil;

/**
 * Expiry itself is tested by CommonMethods.timeExpired.
 */
public class TimeUtils {

    /**
     * Saves millis as the decimal string that CommonMethods.timeExpired reads.
     */
    public static void reNewExpireTime(Context context, String key, long millis) {
        PrefrenceUtil.savePrefrence(context, key, millis + "");
    }
}
