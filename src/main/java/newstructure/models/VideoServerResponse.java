package newstructure.models;

import bo.ChannelVideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of youtube/videos: one page of a channel's videos. A page past the end has an empty list.
 */
public class VideoServerResponse {
    @Expose
    @SerializedName("data")
    public ChannelVideosResponse channelVideosResponse;

    public ChannelVideosResponse getChannelVideosResponse() {
        return channelVideosResponse;
    }

    public static class ChannelVideosResponse {
        @Expose
        @SerializedName("data")
        public ArrayList<ChannelVideo> data;

        public ArrayList<ChannelVideo> getData() {
            return data;
        }
    }
}
