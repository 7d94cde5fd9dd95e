package bo;

import org.json.JSONObject;

/**
 * A ChannelVideo that starts empty, filled through the setters, or read from a YouTube search item.
 */
public class YouTubeVideo extends ChannelVideo {
    public YouTubeVideo() {
        super(null, null);
    }

    public YouTubeVideo(JSONObject searchItem) {
        super(searchItem, true);
    }
}
