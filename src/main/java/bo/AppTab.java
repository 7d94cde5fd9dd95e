/*
 * Gson fills the three public fields from a tab record in the remote config JSON. The class is
 * Serializable so it can travel in a Bundle: TalkShowsFragment reads it back with
 * getSerializable("data"). The setters let code build or change a tab after parsing.
 */
package bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One home tab from the remote config. Types: -1 Favorite, 1 latest feed, 2 channels, 3 special.
 */
public class AppTab implements Serializable {
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("title")
    public String title;
    /**
     * TalkShowsFragment passes this id to the sub-category request; it is null when the key is
     * absent.
     */
    @Expose
    @SerializedName("catId")
    public String catId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }
}
