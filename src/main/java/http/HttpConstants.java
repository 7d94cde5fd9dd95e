/*
 * Holds the backend endpoint URLs and the parameter names sent with requests to them.
 */
package http;

public class HttpConstants {

    public static final String URL_BASE = "https://www.videoapi.example/v2/";
    public static final String URL_VERSION = "https://www.videoapi.example/v1/versions";
    /**
     * Most endpoints are built by appending a path to URL_BASE, so changing URL_BASE moves all of
     * them; URL_VERSION and URL_ABOUTUS are full addresses that stay as written.
     */
    public static final String URL_CATAGORIES = URL_BASE + "categories";
    public static final String URL_SUB_CATAGORIES = URL_BASE + "sub-categories";
    public static final String URL_SUB_CATAGORIES_ITEM = URL_BASE + "items";
    public static final String URL_SEND_FEEDBACK = URL_BASE + "feedbacks";
    public static final String URL_ABOUTUS = "https://videobackend.example/feedback/aboutus";
    public static final String URL_SEND_DEVICE_ID = URL_BASE + "devices";
    /**
     * These are parameter key names, not URLs, used alongside the endpoints above.
     */
    public static final String DEVICE_ID = "deviceToken";
    public static final String FEED_BACK_EMAIL = "user_email";
    public static final String FEED_BACK_NAME = "name";
    public static final String FEED_BACK_MESSAGE = "message";
    public static final String CATEGORY_ID = "category_id";
    public static final String SUB_CATEGORY_ID = "subcategory_id";
    public static final String URL_GET_LANGUAGES = URL_BASE + "languages";


    /**
     * A second base whose channel and video endpoints are built the same way, independent of
     * URL_BASE.
     */
    public static final String URL_BASE_NEW = "https://videos.example/api/youtube/";
    public static final String URL_CATAGORIES_channels = URL_BASE_NEW + "channels";
    public static final String URL_CATAGORIES_channel_Videos = URL_BASE_NEW + "videos";

    private String TAG = HttpConstants.class.getSimpleName();


}
