/*
 * Gson record of one channel, read from the "id", "name" and "channel_url" keys; an absent key
 * leaves 0 or null.
 */
package bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Channel {
    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("channel_url")
    public String channelURL;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getChannelURL() {
        return channelURL;
    }
}
