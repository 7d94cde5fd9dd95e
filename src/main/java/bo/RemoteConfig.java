/*
 * Gson parses the remote config JSON into this one object, and the app reads its flags, counts,
 * texts and nested records through the getters. Each nested record, ExitDialog, HomeBanner,
 * VersionBo and the AppTab list, is null when its key is absent. Booleans left out of the JSON
 * read as false and ints as 0. setTabs is the only setter, so the tab list is the one part code
 * can swap after parsing.
 */
package bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import newstructure.models.HomeBanner;

/**
 * The remote config JSON (value of "remote_config_main"). Timers are in seconds; adCategories is
 * comma-separated.
 */
public class RemoteConfig {
    @Expose
    @SerializedName("videoShareUrl")
    public String videoShareUrl;
    @Expose
    @SerializedName("videoShareTitle")
    public String videoShareTitle;
    @Expose
    @SerializedName("deepLinkVideo")
    public String deepLinkVideo;
    /**
     * The key is spelled "playerEligibleTimmer", so the JSON must use that spelling. A value of 0
     * is what a missing key gives.
     */
    @Expose
    @SerializedName("playerEligibleTimmer")
    public int playerEligibleTimmer;
    @Expose
    @SerializedName("show_custom_dialog")
    public boolean show_custom_dialog;
    @Expose
    @SerializedName("custom_dialog_eligible_timer")
    public int custom_dialog_eligible_timer;
    @Expose
    @SerializedName("show_banner_Ad")
    public boolean show_banner_Ad;
    /**
     * The key is "adthreshhold" with this spelling; an absent key gives 0.
     */
    @Expose
    @SerializedName("adthreshhold")
    public int adthreshhold;
    @Expose
    @SerializedName("mainAd")
    public boolean mainAd;
    @Expose
    @SerializedName("showRatingDialog")
    public boolean showRatingDialog;
    @Expose
    @SerializedName("ratingDialogMessage")
    public String ratingDialogMessage;
    @Expose
    @SerializedName("showadplayer")
    public boolean showadplayer;
    /**
     * Holds the nested exit prompt record; null unless the JSON has an "exitDialog" object.
     */
    @Expose
    @SerializedName("exitDialog")
    public ExitDialog exitDialog;
    @Expose
    @SerializedName("showCatAd")
    public boolean showCatAd;
    /**
     * getAdCategories returns the raw string, so callers do their own splitting and must handle
     * null.
     */
    @Expose
    @SerializedName("adCategories")
    public String adCategories;
    @Expose
    @SerializedName("language")
    public String language;
    /**
     * Each element is an AppTab parsed from the "tabs" array, in JSON order. Null when the key is
     * absent, which is not the same as an empty list.
     */
    @Expose
    @SerializedName("tabs")
    public ArrayList<AppTab> tabs;
    @Expose
    @SerializedName("showBanner")
    public boolean showBanner;
    @Expose
    @SerializedName("homeBanner")
    public HomeBanner homeBanner;
    /**
     * Null unless the config carries a "versionBo" object.
     */
    @Expose
    @SerializedName("versionBo")
    public VersionBo versionBo;
    @Expose
    @SerializedName("list_ad_items")
    public int list_ad_items;

    public String getVideoShareUrl() {
        return videoShareUrl;
    }

    public String getVideoShareTitle() {
        return videoShareTitle;
    }

    public String getDeepLinkVideo() {
        return deepLinkVideo;
    }

    public int getPlayerEligibleTimmer() {
        return playerEligibleTimmer;
    }

    public boolean isShow_custom_dialog() {
        return show_custom_dialog;
    }

    public int getCustom_dialog_eligible_timer() {
        return custom_dialog_eligible_timer;
    }

    public boolean isShow_banner_Ad() {
        return show_banner_Ad;
    }

    public int getAdthreshhold() {
        return adthreshhold;
    }

    public boolean isMainAd() {
        return mainAd;
    }

    public boolean isShowRatingDialog() {
        return showRatingDialog;
    }

    public String getRatingDialogMessage() {
        return ratingDialogMessage;
    }

    public boolean isShowadplayer() {
        return showadplayer;
    }

    public ExitDialog getExitDialog() {
        return exitDialog;
    }

    public boolean isShowCatAd() {
        return showCatAd;
    }

    public String getAdCategories() {
        return adCategories;
    }

    public String getLanguage() {
        return language;
    }

    public ArrayList<AppTab> getTabs() {
        return tabs;
    }

    /**
     * Replaces the list reference; it does not copy the list passed in.
     */
    public void setTabs(ArrayList<AppTab> tabs) {
        this.tabs = tabs;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public HomeBanner getHomeBanner() {
        return homeBanner;
    }

    public VersionBo getVersionBo() {
        return versionBo;
    }

    public int getList_ad_items() {
        return list_ad_items;
    }
}
