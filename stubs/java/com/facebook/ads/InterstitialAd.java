// Stand-in for the Facebook Audience Network SDK: a full-screen ad served locally; show() only
// logs the placement and reports it displayed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Marks the ad loaded and reports onAdLoaded on the main looper unless destroyed first. */
    public void loadAd() {
        Log.d(AdSettings.TAG, "InterstitialAd.loadAd " + placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        Log.d(AdSettings.TAG, "InterstitialAd.show " + placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDisplayed(InterstitialAd.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        Log.d(AdSettings.TAG, "InterstitialAd.destroy " + placementId);
    }
}
