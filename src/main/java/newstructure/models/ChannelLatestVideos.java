package newstructure.models;

import bo.Channel;
import bo.ChannelVideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One latest-feed row: a video and the channel it belongs to.
 */
public class ChannelLatestVideos {
    @Expose
    @SerializedName("video")
    public ChannelVideo channelVideo;
    @Expose
    @SerializedName("channel")
    public Channel channel;

    public ChannelVideo getChannelVideo() {
        return channelVideo;
    }

    public Channel getChannel() {
        return channel;
    }
}
