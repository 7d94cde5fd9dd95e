/*
 * Gson record pairing a "title" with a "url"; either one is null when its key is absent.
 */
package bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebViewModel {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("url")
    public String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
