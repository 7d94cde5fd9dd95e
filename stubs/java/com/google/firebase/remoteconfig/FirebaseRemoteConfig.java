// Stand-in for Firebase Remote Config: fetch reads the parameters (a JSON object of key to string
// value) from the file named by the system property firebase.remoteconfig.file, the stand-in for
// the Firebase console.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final String FILE_PROPERTY = "firebase.remoteconfig.file";
    private static FirebaseRemoteConfig instance;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    /**
     * Reads the file on the main looper and completes the task there; fails it when the property is
     * unset or the file is unreadable or not a JSON object. The cache age is not used.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String path = System.getProperty(FILE_PROPERTY);
                try {
                    if (path == null) {
                        throw new IllegalStateException("system property " + FILE_PROPERTY + " is not set");
                    }
                    String text;
                    try (Scanner scanner = new Scanner(new File(path), "UTF-8")) {
                        text = scanner.useDelimiter("\\A").next();
                    }
                    JSONObject json = new JSONObject(text);
                    Map<String, String> values = new HashMap<>();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, json.getString(key));
                    }
                    fetched = values;
                    Log.d(TAG, "fetched " + values.size() + " parameters from " + path);
                    source.setResult(null);
                } catch (Exception e) {
                    Log.w(TAG, "fetch failed: " + e);
                    source.setException(e);
                }
            }
        });
        return source.getTask();
    }

    /** Makes the last fetched values the active ones. */
    public void activateFetched() {
        if (fetched != null) {
            active = fetched;
            fetched = null;
            Log.d(TAG, "activated " + active.size() + " parameters");
        }
    }

    /** "" for an unknown key. */
    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
