package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import bo.ChannelVideo;

import java.util.ArrayList;
import java.util.List;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

/**
 * ListView adapter of videos in row_video rows: the title (ChannelVideo.toString) and the
 * thumbnail. It holds the list passed in, not a copy, so appended items show up in that list too.
 */
public class CustomVideoListAdapter extends ArrayAdapter<ChannelVideo> {
    public CustomVideoListAdapter(Context context, ArrayList<? extends ChannelVideo> items) {
        super(context, R.layout.row_video, R.id.textView_title, (List<ChannelVideo>) items);
    }

    /**
     * Appends a page after the items already shown.
     */
    public void add(ArrayList<ChannelVideo> items) {
        addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ImageView thumbnail = (ImageView) row.findViewById(R.id.imageView_thumbnail);
        CommonMethods.loadImageThumbnail(getContext(), getItem(position).getThumnailUrl(), thumbnail);
        return row;
    }

    /**
     * Thumbnails load through Picasso, so no YouTubeThumbnailLoader is held and nothing is
     * released.
     */
    public void releaseLoaders() {
    }
}
