package bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import newstructure.notification.NotificationBaseTypeModel;

/**
 * The notification JSON with its inner model under "data"; T depends on the deep-link type.
 */
public class Notification<T> extends NotificationBaseTypeModel {
    @Expose
    @SerializedName("data")
    public T dataModel;

    public T getDataModel() {
        return dataModel;
    }
}
