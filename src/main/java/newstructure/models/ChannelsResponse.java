/*
 * Gson model: the "data" array becomes a list of Channel.
 */
package newstructure.models;

import bo.Channel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of youtube/channels.
 */
public class ChannelsResponse {
    @Expose
    @SerializedName("data")
    public ArrayList<Channel> data;

    /**
     * Null, not empty, when the JSON has no data key.
     */
    public ArrayList<Channel> getData() {
        return data;
    }
}
