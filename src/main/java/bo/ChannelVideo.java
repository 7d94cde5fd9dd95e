/*
 * Holds one video's data and is Serializable, so it can be put into Intents and Bundles. Gson maps
 * the annotated fields from the JSON keys named in @SerializedName. A video can be built from an
 * id and title, from an item with "snippet" and "contentDetails" sections, from a search item
 * whose video id sits inside an "id" object, or from a flat object whose keys have fallbacks. The
 * static helper builds a thumbnail URL from a video id and hands it to an HttpsAsyncTask together
 * with ChannelPicParser and the caller's listener.
 */
package bo;

import android.content.Context;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import http.AsyncTaskListener;
import http.HttpsAsyncTask;

import java.io.Serializable;

import org.json.JSONObject;

import parsers.ChannelPicParser;

public class ChannelVideo implements Serializable {
    @Expose
    @SerializedName("duration")
    public String duration;
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("video_id")
    public String videoId;
    /**
     * Filled only by the constructors that read a "snippet" section.
     */
    public String channelId;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("created_at")
    public long created_at;
    @Expose
    @SerializedName("updated_at")
    public double updated_at;
    @Expose
    @SerializedName("thumbnails")
    public String thumnailUrl;
    public String videoUrl;
    public String publishedAt;
    public String description;
    /**
     * Local-only flags that start as false and are set by their setters, not from JSON.
     */
    boolean favorite;
    boolean isLiked = false;


    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public ChannelVideo(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Any missing section makes optJSONObject return null, so the next call throws and the catch
     * only logs it. Fields set before that point keep their values: with no "thumbnails" section,
     * videoId, title, publishedAt and channelId are set but the thumbnail stays null.
     */
    public ChannelVideo(JSONObject itemObject) {
        try {
            setVideoId(itemObject.optJSONObject("contentDetails").optString("videoId"));
            setTitle(itemObject.optJSONObject("snippet").optString("title"));
            setPublishedAt(itemObject.optJSONObject("snippet").optString("publishedAt"));
            setChannelId(itemObject.optJSONObject("snippet").optString("channelId"));
            JSONObject thumnailObject = itemObject.optJSONObject("snippet").optJSONObject("thumbnails");
            // Only the "high" size is used; without it the thumbnail URL stays null.
            if (thumnailObject.has("high")) {
                setThumnailUrl(thumnailObject.optJSONObject("high").optString("url"));
            }

        } catch (Exception ex) {
            Log.d("Exception >>>>", "" + ex);
        }
    }

    /**
     * The flag selects the JSON shape: true for search items, false for flat objects.
     */
    public ChannelVideo(JSONObject itemObject, boolean isForSearch) {

        if (isForSearch) {
            try {

                // Search items keep the video id inside an "id" object. Apart from that the
                // parsing matches the one-argument constructor, except that failures are ignored
                // without logging.
                setVideoId(itemObject.optJSONObject("id").optString("videoId"));
                setTitle(itemObject.optJSONObject("snippet").optString("title"));
                setPublishedAt(itemObject.optJSONObject("snippet").optString("publishedAt"));
                setChannelId(itemObject.optJSONObject("snippet").optString("channelId"));
                JSONObject thumnailObject = itemObject.optJSONObject("snippet").optJSONObject("thumbnails");
                if (thumnailObject.has("high")) {
                    setThumnailUrl(thumnailObject.optJSONObject("high").optString("url"));
                }

            } catch (Exception e) {
            }
        } else {
            // In the flat shape, missing keys give optString's default value rather than null, and
            // channelId and publishedAt are left unset.
            setId(itemObject.optString("id"));
            // Without "video_id" the id is taken from "description"
            if (itemObject.has("video_id")) {
                setVideoId(itemObject.optString("video_id"));
            } else {
                setVideoId(itemObject.optString("description"));
            }
            setTitle(itemObject.optString("title"));
            // The thumbnail comes from "thumbnails" when that key exists and from "image"
            // otherwise.
            if (itemObject.has("thumbnails")) {
                setThumnailUrl(itemObject.optString("thumbnails"));
            } else {
                setThumnailUrl(itemObject.optString("image"));

            }
        }
    }

    public double getUpdated_at() {
        return updated_at;
    }


    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    /***
     * Whether the video is saved as favourite
     */
    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean isFavorite) {
        favorite = isFavorite;
    }


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setThumnailUrl(String thumnailUrl) {
        this.thumnailUrl = thumnailUrl;
    }

    public String getThumnailUrl() {
        return thumnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Returns the title, which is null if it was never set.
        return title;
    }

    public static void getThumbnailFromVideoID(Context context, String videoId, AsyncTaskListener asyncTaskListener) {
        // Uses the same URL form as the pager thumbnails. The method returns after starting the
        // task, and any result reaches asyncTaskListener later.
        String url = "http://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
        new HttpsAsyncTask(context, url, new ChannelPicParser(), asyncTaskListener).execute();

    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
