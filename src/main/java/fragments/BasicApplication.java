package fragments;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds the process-wide analytics objects and the application context that static helpers read.
 * They stay null until onCreate has run.
 */
public class BasicApplication extends Application {
    /**
     * Set when the application is created; ParentActivity clears it in onDestroy.
     */
    public static boolean isApplicationRunning;
    private static Context mApplicationContext;
    private static Tracker mTracker;
    private static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        isApplicationRunning = true;
        mApplicationContext = this;
        mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-placeholder");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public static Tracker tracker() {
        return mTracker;
    }

    public static Context getmApplicationContext() {
        return mApplicationContext;
    }

    public static FirebaseAnalytics getFirebaseLoger() {
        return mFirebaseAnalytics;
    }
}
