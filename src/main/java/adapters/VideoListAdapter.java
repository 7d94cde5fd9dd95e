package adapters;

import android.content.Context;

import bo.YouTubeVideo;

import java.util.ArrayList;

/**
 * The same rows for YouTubeVideo items; addAll appends to the list passed in.
 */
public class VideoListAdapter extends CustomVideoListAdapter {

    public VideoListAdapter(Context context, ArrayList<YouTubeVideo> items) {
        super(context, items);
    }
}
