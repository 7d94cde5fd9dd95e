package bo;

import android.content.Context;

import http.AsyncTaskListener;
import http.Baseparser;
import http.Constants;
import http.HttpConstants;
import http.HttpsAsyncTask;
import http.TaskResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parsers.ChannelPicParser;

/**
 * A sub-category of the older API. Its name has the form "title@channelId"; the loaders report
 * through the listener on the main thread.
 */
public class SubCategory {
    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    private static final String YOUTUBE_URL = "https://www.googleapis.com/youtube/v3/";

    public long id;
    public String name;
    String channelURL;

    public SubCategory(JSONObject jsonObject) {
        id = jsonObject.optLong("id");
        name = jsonObject.optString("name");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getChannelURL() {
        return channelURL;
    }

    public void setChannelURL(String channelURL) {
        this.channelURL = channelURL;
    }

    /**
     * The title before the first "@"; a name without one is returned whole.
     */
    public static String getName(String name) {
        return name.split(Constants.SPLLITWORD)[0];
    }

    /**
     * Data: ArrayList<SubCategory> of the category's "data" records.
     */
    public static void getSubCategories(Context context, String categoryId, AsyncTaskListener listener) {
        HttpsAsyncTask task = new HttpsAsyncTask(context, HttpConstants.URL_SUB_CATAGORIES, new Baseparser() {
            @Override
            protected Object read(JSONObject json, TaskResult result) throws JSONException {
                ArrayList<SubCategory> list = new ArrayList<>();
                JSONArray data = json.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    list.add(new SubCategory(data.getJSONObject(i)));
                }
                return list;
            }
        }, listener, 2);
        task.addParam(HttpConstants.CATEGORY_ID, categoryId);
        task.execute();
    }

    /**
     * One backend page (from 1) of the sub-category's videos. Data: ArrayList<ChannelVideo>, total
     * count from "total".
     */
    public static void getChannelVideos(Context context, String subCategoryId, int page, AsyncTaskListener listener) {
        HttpsAsyncTask task = new HttpsAsyncTask(context, HttpConstants.URL_CATAGORIES_channel_Videos, videosParser(false), listener, 2);
        task.addParam(HttpConstants.SUB_CATEGORY_ID, subCategoryId);
        task.addParam("page", "" + page);
        task.execute();
    }

    /**
     * The newest 50 videos of the YouTube channel after "@" in the sub-category name (id is not
     * used). Data: ArrayList<ChannelVideo>, total count from pageInfo.totalResults.
     */
    public static void getVideosList(Context context, String subCategoryName, String id, AsyncTaskListener listener) {
        String channelId = subCategoryName.substring(subCategoryName.indexOf(Constants.SPLLITWORD) + 1);
        new HttpsAsyncTask(context, YOUTUBE_URL + "search?part=snippet&order=date&maxResults=50&channelId="
                + channelId + "&key=" + YOUTUBE_API_KEY, videosParser(true), listener).execute();
    }

    /**
     * Data: ArrayList<String> holding the channel's picture URL.
     */
    public static void getChannelPic(Context context, String channelId, AsyncTaskListener listener) {
        new HttpsAsyncTask(context, YOUTUBE_URL + "channels?part=snippet&id=" + channelId
                + "&key=" + YOUTUBE_API_KEY, new ChannelPicParser(), listener).execute();
    }

    /**
     * Reads YouTube search "items" as YouTubeVideo records, or backend "data" as ChannelVideo(record, false).
     */
    private static Baseparser videosParser(final boolean isForSearch) {
        return new Baseparser() {
            @Override
            protected Object read(JSONObject json, TaskResult result) throws JSONException {
                result.setTotalCount(isForSearch ? json.getJSONObject("pageInfo").getLong("totalResults") : json.getLong("total"));
                JSONArray items = json.getJSONArray(isForSearch ? "items" : "data");
                ArrayList<ChannelVideo> list = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    list.add(isForSearch ? new YouTubeVideo(items.getJSONObject(i)) : new ChannelVideo(items.getJSONObject(i), false));
                }
                return list;
            }
        };
    }
}
