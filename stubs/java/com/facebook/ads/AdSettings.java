// Stand-in for the Facebook Audience Network SDK: global settings; records the test device ids.
package com.facebook.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    /** Log tag of the whole Audience Network stand-in. */
    static final String TAG = "AudienceNetwork";
    public static final List<String> TEST_DEVICES = new ArrayList<>();

    public static void addTestDevice(String deviceIdHash) {
        TEST_DEVICES.add(deviceIdHash);
        Log.d(TAG, "addTestDevice " + deviceIdHash);
    }
}
