// Stand-in for the Facebook Audience Network SDK: makes the requested number of native ads locally
// and hands them out in turn.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    private final String placementId;
    private final int numAdsRequested;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.placementId = placementId;
        this.numAdsRequested = numAdsRequested;
    }

    public void loadAds() {
        ads.clear();
        for (int i = 0; i < numAdsRequested; i++) {
            ads.add(new NativeAd(placementId, i));
        }
        Log.d(AdSettings.TAG, "NativeAdsManager.loadAds " + placementId + ": " + numAdsRequested + " ads");
    }

    /** Null before loadAds; then the loaded ads in turn, round and round. */
    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) {
            return null;
        }
        return ads.get(next++ % ads.size());
    }
}
