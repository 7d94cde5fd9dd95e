package newstructure.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of youtube/allvideos. A page past the end has an empty list.
 */
public class ChannelLatestVideosResponse {
    @Expose
    @SerializedName("data")
    public ArrayList<ChannelLatestVideos> data;

    public ArrayList<ChannelLatestVideos> getData() {
        return data;
    }
}
