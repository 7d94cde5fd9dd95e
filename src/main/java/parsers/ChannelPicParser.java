package parsers;

import http.Baseparser;
import http.TaskResult;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a YouTube channels response: the data is an ArrayList holding the first item's "high"
 * thumbnail URL. No items means failure.
 */
public class ChannelPicParser extends Baseparser {

    @Override
    protected Object read(JSONObject json, TaskResult result) throws JSONException {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(json.getJSONArray("items").getJSONObject(0).getJSONObject("snippet")
                .getJSONObject("thumbnails").getJSONObject("high").getString("url"));
        return urls;
    }
}
