package newstructure.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The FCM "info" JSON. type is the deep-link code; url is an optional picture.
 */
public class NotificationBaseTypeModel {
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("url")
    public String url;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
