// Stand-in for the Facebook Audience Network SDK: a native ad made locally by NativeAdsManager;
// its texts name the placement and the ad's index.
package com.facebook.ads;

import android.util.Log;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private final int index;
    private NativeAdListener listener;
    private List<View> clickableViews;

    NativeAd(String placementId, int index) {
        this.placementId = placementId;
        this.index = index;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public String getAdvertiserName() {
        return "Advertiser " + index + " of " + placementId;
    }

    public String getAdBodyText() {
        return "Ad " + index + " of " + placementId;
    }

    public String getAdSocialContext() {
        return "Social context " + index;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public boolean hasCallToAction() {
        return true;
    }

    /** Records the clickable views; nothing is drawn into the media and icon views. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        this.clickableViews = clickableViews;
        Log.d(AdSettings.TAG, "NativeAd.registerViewForInteraction " + placementId + " #" + index + ", " + clickableViews.size() + " clickable views");
    }
}
