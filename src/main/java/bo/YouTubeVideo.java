package bo;

/**
 * A ChannelVideo that starts empty; callers fill it through the setters.
 */
public class YouTubeVideo extends ChannelVideo {
    public YouTubeVideo() {
        super(null, null);
    }
}
