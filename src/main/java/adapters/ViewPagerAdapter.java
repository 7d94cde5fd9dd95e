/*
 * Pages a list of pre-built views in a ViewPager, pairing the view at each index with the
 * YouTubeVideo at the same index. instantiateItem fills in the title and a thumbnail from
 * img.youtube.com, then sets a click that logs an Answers event and opens VideoPlayerActivity with
 * the video id and the video object. The addView and removeView methods change only the views
 * list, so callers must keep videoObjects in step themselves. Removing a page resets the pager's
 * adapter so that every page is rebuilt.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.YouTubeVideo;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.squareup.picasso.Picasso;
import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

public class ViewPagerAdapter extends PagerAdapter {
    Context mContext;
    RelativeLayout.LayoutParams params;
    //keeps track of views that get added
    private ArrayList<View> views = new ArrayList<View>();

    //list of videos shown in the pages
    private ArrayList<YouTubeVideo> videoObjects = new ArrayList<YouTubeVideo>();

    public ViewPagerAdapter(Context context, ArrayList<View> views, ArrayList<YouTubeVideo> videoObjects) {
        this.mContext = context;
        this.views = views;
        this.videoObjects = videoObjects;
    }

    //Returns the position of a given view
    @Override
    public int getItemPosition(Object object) {
        int index = views.indexOf(object);
        // POSITION_NONE makes the pager drop a page whose view is gone. Any other result moves the
        // page to the view's current index, for example index 2 after an earlier view was removed
        // from 3 views.
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The existing view is reused rather than inflated, and it is also the key returned to the
        // pager, which is why isViewFromObject compares by identity.
        View v = views.get(position);
        ImageView thumbnail = (ImageView) v.findViewById(R.id.icon);
        final TextView titleTextView = (TextView) v.findViewById(R.id.tv_title);
        final YouTubeVideo video = videoObjects.get(position);
        titleTextView.setText(video.getTitle());
        // The thumbnail URL is built from the video id, and the launcher icon is shown if loading
        // fails.
        Picasso.with(mContext).load("http://img.youtube.com/vi/" + video.getVideoId() + "/hqdefault.jpg").error(R.mipmap.ic_launcher).into(thumbnail);
        container.addView(v);
        // Setting the listener on each instantiation replaces the one from an earlier binding, so
        // a click always opens the current video.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                Answers.getInstance().logCustom(new CustomEvent("Played video " + video.getTitle()));
                intent.putExtra("id", video.getVideoId());
                intent.putExtra("ytvo", video);
                mContext.startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored at the position rather than the object argument; the two are the
        // same while the list is unchanged.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        //number of view you want add in viewpager
        return views.size();
    }

    public int addView(View v) {
        // Appends at the end and returns the new index. The pager is not told, so callers must
        // call notifyDataSetChanged.
        return addView(v, views.size());
    }

    public int addView(View v, int position) {
        // Views at and after the position shift up by one. A position above the size throws
        // IndexOutOfBoundsException.
        views.add(position, v);
        return position;
    }

    public int removeView(ViewPager pager, View v) {
        // If v is not in the list, indexOf returns -1 and the removal throws.
        return removeView(pager, views.indexOf(v));
    }

    public int removeView(ViewPager pager, int position) {
        // Detach the adapter from the pager, remove the view from "views",
        // then set the adapter to the pager again.
        pager.setAdapter(null);
        // Later views shift down by one, and reattaching the adapter below makes the pager build
        // its pages again from the new list.
        views.remove(position);
        pager.setAdapter(this);

        return position;
    }

    public View getView(int position) {
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }


}
