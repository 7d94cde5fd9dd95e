package bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Latest app version from the remote config. A non-zero forceUpdate hides the Cancel button.
 */
public class VersionBo {
    @Expose
    @SerializedName("versionCode")
    public String versionCode;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("forceUpdate")
    public int forceUpdate;

    public String getTitle() {
        return title;
    }
}
