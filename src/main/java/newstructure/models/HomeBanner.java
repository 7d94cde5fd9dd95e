/*
 * Gson fills each public field from its @SerializedName key. Only deepLinkType, url and videoId
 * have setters, the fields a hand-built banner sets.
 */
package newstructure.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Home banner from the remote config, also built by hand for the exit dialog's link. deepLinkType
 * is a DeepLinkingType code: 1 plays videoId, 2 and 3 open url.
 */
public class HomeBanner {
    /**
     * Absent from the JSON it stays 0, which is none of the codes 1 to 3.
     */
    @Expose
    @SerializedName("deepLinkType")
    public int deepLinkType;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("videoId")
    public String videoId;
    /**
     * The key and its getter keep the underscore.
     */
    @Expose
    @SerializedName("text_description")
    public String text_description;
    /**
     * The action button's text.
     */
    @Expose
    @SerializedName("actiontitle")
    public String actiontitle;
    /**
     * False when the key is absent.
     */
    @Expose
    @SerializedName("showNewImage")
    public boolean showNewImage;
    @Expose
    @SerializedName("imgUrl")
    public String imgUrl;

    public int getDeepLinkType() {
        return deepLinkType;
    }

    public void setDeepLinkType(int deepLinkType) {
        this.deepLinkType = deepLinkType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getText_description() {
        return text_description;
    }

    public String getActiontitle() {
        return actiontitle;
    }

    public boolean isShowNewImage() {
        return showNewImage;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
