/*
 * Binds ChannelVideo items to RecyclerView rows that show a title, a thumbnail and share,
 * feedback, report and favourite buttons. Each row's view holder sends every click on the
 * thumbnail or on any of those buttons to one AdapterItemClickListener, along with the row's
 * adapter position. The caller tells the actions apart by the clicked view's id. The favourite
 * icon is chosen at bind time by asking FavUtil whether the video is already saved. The list
 * passed to the constructor is held and grown in place by add.
 */
package newstructure.adapter;

import adapters.AdapterItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bo.ChannelVideo;

import com.google.android.youtube.player.YouTubeThumbnailLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.FavUtil;

public class ChannelVideosAdapter extends RecyclerView.Adapter<ChannelVideosAdapter.ViewHolder> {
    LayoutInflater inflater;
    ArrayList<ChannelVideo> mItems;
    AdapterItemClickListener clickListener;
    private Activity mContext;
    private Map<View, YouTubeThumbnailLoader> mLoaders;

    public ChannelVideosAdapter(Activity context, ArrayList<ChannelVideo> arrayList,
                                AdapterItemClickListener clickListener) {
        this.mContext = context;
        mLoaders = new HashMap<>();
        this.mItems = arrayList;
        this.clickListener = clickListener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.row_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Appends to the held list, so the caller's list grows too, and then refreshes every row
     * rather than only the new range.
     */
    public void add(ArrayList<ChannelVideo> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final ChannelVideo chanelVideo = mItems.get(position);
        viewHolder.tvTitle.setText(chanelVideo.title);
        // Thumbnail loading and height setting run through CommonMethods on each bind, so recycled
        // rows get the current item's image.
        CommonMethods.loadImageThumbnail(mContext, chanelVideo.getThumnailUrl(), viewHolder.imageView);
        CommonMethods.setViewHeight(mContext, viewHolder.imageView, 3);
        // Because the icon is recomputed on every bind, a favourite change made elsewhere appears
        // once the row is bound again.
        if (FavUtil.checkInFav(mContext, chanelVideo)) {
            viewHolder.btnfav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_filled, 0, 0);
        } else {
            viewHolder.btnfav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_border_white_player_24dp, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public ChannelVideo getItem(int position) {
        return mItems.get(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView tvTitle;
        ImageView imageView;
        TextView btnShare, btnFeedback, btnfav;
        TextView btnReport;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.textView_title);
            imageView = (ImageView) view.findViewById(R.id.imageView_thumbnail);
            btnShare = (TextView) view.findViewById(R.id.btn_share);
            btnFeedback = (TextView) view.findViewById(R.id.btn_feedback);
            btnfav = (TextView) view.findViewById(R.id.btn_fav);
            btnReport = (TextView) view.findViewById(R.id.btn_report);


            imageView.setOnClickListener(this);
            btnShare.setOnClickListener(this);
            btnFeedback.setOnClickListener(this);
            btnReport.setOnClickListener(this);
            btnfav.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition is read at click time, so it reflects changes made since
                // binding, and it is RecyclerView.NO_POSITION if the row has been removed.
                clickListener.onItemClickListener(v, getAdapterPosition());
            }
        }
    }


    /**
     * Returns the live list rather than a copy, so changes made through it reach the adapter's
     * data.
     */
    public ArrayList<ChannelVideo> getmItems() {
        return mItems;
    }

}
