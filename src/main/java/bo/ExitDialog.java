/*
 * Gson fills this record from the object under "exitDialog" in RemoteConfig: the prompt's title
 * and message, the texts of its two buttons, and the action taken. It has getters only, so its
 * values come from deserialization or direct field writes.
 */
package bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Exit prompt from the remote config. type is a deep-link code (see DeepLinkingType) for actionUrl.
 */
public class ExitDialog {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("txtPositiveBtn")
    public String txtPositiveBtn;
    @Expose
    @SerializedName("txtNegativeBtn")
    public String txtNegativeBtn;
    /**
     * An absent "type" key leaves 0, because Gson keeps a primitive field at its default when no
     * value is read.
     */
    @Expose
    @SerializedName("type")
    public int type;
    /**
     * Null when the key is absent; the code using it has to check for that.
     */
    @Expose
    @SerializedName("actionUrl")
    public String actionUrl;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTxtPositiveBtn() {
        return txtPositiveBtn;
    }

    public String getTxtNegativeBtn() {
        return txtNegativeBtn;
    }

    public int getType() {
        return type;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
