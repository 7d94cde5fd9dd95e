/*
 * Feeds a ViewPager with one page per ChannelVideo in the list given to the constructor, each page
 * showing the video's title and thumbnail. instantiateItem inflates a fresh page, fills it through
 * setDataToView, adds it to the container and returns the page view itself as the key. That is why
 * isViewFromObject compares by identity and destroyItem just removes that view. Tapping a page
 * reports its position to the listener and animates the page's play button.
 */
package newstructure.adapter;

import adapters.AdapterItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bo.ChannelVideo;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.Animutil;
import utils.CommonMethods;

public class VideosViewPagerAdapter extends PagerAdapter {
    /**
     * The caller's list, held by reference; getCount reads its size, so the pager only sees
     * changes to the list after notifyDataSetChanged.
     */
    ArrayList<ChannelVideo> channelVideos;
    public Activity mContext;
    AdapterItemClickListener mItemClickListner;

    public VideosViewPagerAdapter(Activity context, ArrayList<ChannelVideo> list, AdapterItemClickListener listner) {
        super();
        mContext = context;
        this.channelVideos = list;
        this.mItemClickListner = listner;
    }


    @Override
    public Object instantiateItem(final ViewGroup collection, final int position) {

        LayoutInflater inflater = (LayoutInflater) collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the page is not attached here; addView below attaches it
        // once its data has been set.
        View layout = inflater.inflate(R.layout.row_player_pager, null, false);
        collection.addView(setDataToView(layout, channelVideos.get(position)));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListner.onItemClickListener(v, position);
                Animutil.viewAnimNormal(v.findViewById(R.id.play_btn));
            }
        });

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {

        collection.removeView((View) view);
    }

    @Override
    public int getCount() {

        return channelVideos.size();
    }

    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {

        super.finishUpdate(container);
    }

    /**
     * Fills in the title and thumbnail of one page and returns the same view, so the result can go
     * straight to addView; a null video leaves the page as it was inflated.
     */
    private View setDataToView(View view, ChannelVideo video) {
        if (video == null || view == null) {
            return view;
        }

        TextView textView_title = (TextView) view.findViewById(R.id.textView_title);
        ImageView imageView_thumbnail = (ImageView) view.findViewById(R.id.imageView_thumbnail);

        textView_title.setText(video.getTitle());
        CommonMethods.loadImageThumbnail(mContext, video.getThumnailUrl(), imageView_thumbnail);
        CommonMethods.setViewHeight(mContext,imageView_thumbnail, 3);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }
}
