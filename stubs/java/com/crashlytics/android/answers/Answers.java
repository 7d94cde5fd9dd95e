// Stand-in for Crashlytics Answers: records and logs the names of custom events.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Answers {
    private static final Answers INSTANCE = new Answers();
    public final List<String> customEvents = new ArrayList<>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        customEvents.add(event.eventName);
        Log.d("Answers", "custom event " + event.eventName);
    }
}
