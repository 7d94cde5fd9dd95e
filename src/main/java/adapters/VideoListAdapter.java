package adapters;

import android.app.Activity;

import bo.YouTubeVideo;

import java.util.ArrayList;

/**
 * The same rows for YouTubeVideo items; addAll appends to the list passed in.
 */
public class VideoListAdapter extends CustomVideoListAdapter {

    public VideoListAdapter(Activity context, ArrayList<YouTubeVideo> items) {
        super(context, items);
    }
}
