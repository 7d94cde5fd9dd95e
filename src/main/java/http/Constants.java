/*
 * Holds the shared keys for the app's preference file named by PREFS, plus the split separator,
 * the rating-dialog expiry and a demo flag; as interface fields they are all implicitly public
 * static final constants.
 */
package http;

public interface Constants {
    String PREFS = "pk.videoplay";
    String PREFS_KEY_TIME_VERSION = "time_version";
    String PREFS_KEY_TIME_LANG = "time_lang";
    String PREFS_KEY_TIME_INTERNET = "time_internet";
    String PREFS_KEY_RATE_APP = "rate_app";
    String PREFS_KEY_TIME_RATING_DIALOG = "key_rating_time";
    String PREFS_KEY_POSITIVE_RATING = "pos_rating";
    String PREFS_KEY_REGION = "selected_region";
    String SPLLITWORD = "@";
    String PREFS_KEY_LIST_LANG = "selected_Lang";
    String PREFS_KEY_REWARDED_VIDEO = "rewarded_video";
    String PREFS_IN_APP = "in_app_purchase";
    String PREFS_KEY_FIREBASE_USER_KEY = "token_firbase_user_key";
    String PREFS_KEY_FIREBASE_TOKEN = "token_firebase";
    int EXPIRED_TIME_RATING_HOURS = 48;
    boolean isDemo = true;

}
