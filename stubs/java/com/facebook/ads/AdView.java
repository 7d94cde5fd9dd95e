// Stand-in for the Facebook Audience Network SDK: a banner, an ordinary View that serves its ad
// locally and shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad {
    private String placementId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports onAdLoaded on the main looper unless destroyed first. */
    public void loadAd() {
        Log.d(AdSettings.TAG, "AdView.loadAd " + placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        Log.d(AdSettings.TAG, "AdView.destroy " + placementId);
    }
}
