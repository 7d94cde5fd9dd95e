package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import http.PrefrenceUtil;

import io.fabric.sdk.android.Fabric;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

/**
 * Fetches remote config, stores it through CommonMethods.updateConfig, then opens ParentActivity
 * and finishes so the splash is not kept on the back stack.
 */
public class SplashScreen extends Activity {
    // Splash screen timer
    private static int SPLASH_TIME_OUT = 2000;
    FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.splash);

        initRemoteConfig();
        CommonMethods.maxValue = 3;
        // These preferences are overwritten on every launch: category "1" and the system locale's
        // language code.
        PrefrenceUtil.savePrefrence(this, "cat_id", "1");
        PrefrenceUtil.savePrefrence(this, "lang", "" + Resources.getSystem().getConfiguration().locale.getLanguage());

    }

    String adsID = "500";

    @Override
    protected void onResume() {
        super.onResume();
        // Each new start of the splash screen begins the drawer click count from zero.
        ParentActivity.fullScreenAdCount = 0;
    }


    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return firebaseRemoteConfig;
    }

    public void getConfig() {
        String config_json = getFirebaseRemoteConfig().getString(getString(R.string.remote_config_main));
        Log.d("Remote_config", config_json);
        CommonMethods.updateConfig(this, config_json);

        startActivity(new Intent(this, ParentActivity.class));
        finish();
    }


    private void initRemoteConfig() {

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);

        // Cached values younger than 5 seconds are reused instead of fetching again.
        long cacheExpiration = 5;
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (firebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Activation happens only after a successful fetch; otherwise the values
                        // activated earlier stay in effect.
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            firebaseRemoteConfig.activateFetched();

                        }
                        // Called whether the fetch succeeded or failed, so the app moves on to the
                        // main screen as soon as the fetch completes, unless this splash was left
                        // or recreated meanwhile.
                        if (!isFinishing() && !isDestroyed()) {
                            getConfig();
                        }

                    }
                });
    }
}
