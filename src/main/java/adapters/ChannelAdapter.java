/*
 * Binds a list of Channel objects to RecyclerView rows. Each row shows the channel name, an image
 * loaded by Picasso from the channel URL, and an ad container whose visibility
 * CommonMethods.checkNeedToShowAd decides from the name. The list passed in is kept as the same
 * reference, so later changes to it show up once the adapter is notified. Row taps go through each
 * ViewHolder to the one shared click listener, along with the row's adapter position.
 */
package adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bo.Channel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    ArrayList<Channel> mItems;
    AdapterItemClickListener clickListener;
    private LayoutInflater inflater = null;
    /**
     * Target width and height, in pixels, for every loaded image.
     */
    private int drawablePicSize = 200;
    Context mContext;

    public ChannelAdapter(Context context, ArrayList<Channel> items, AdapterItemClickListener clickListener) {
        mItems = items;
        this.clickListener = clickListener;
        this.mContext = context;
        // The inflater is fetched once here so that onCreateViewHolder can reuse it for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        ImageView imageView;
        LinearLayout layAds;


        ViewHolder(View view) {
            super(view);
            // The whole row is clickable, not only the title or the image.
            view.setOnClickListener(this);

            tvTitle = (TextView) view.findViewById(R.id.tv_adapter_title);
            imageView = (ImageView) view.findViewById(R.id.chanel_thumbnail);
            layAds = (LinearLayout) view.findViewById(R.id.lay_ads);

        }

        @Override
        public void onClick(View view) {
            // With no listener, taps are ignored. getAdapterPosition can be
            // RecyclerView.NO_POSITION while an item is being removed.
            if (clickListener != null) {
                clickListener.onItemClickListener(view, getAdapterPosition());

            }
        }
    }

    @Override
    public ChannelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_sub_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelAdapter.ViewHolder viewHolder, int position) {
        Channel item = mItems.get(position);
        viewHolder.tvTitle.setText(item.getName());
        // Visibility is set in both branches because a recycled row keeps the state it had for its
        // earlier item.
        if (CommonMethods.checkNeedToShowAd(mContext, item.getName())) {
            viewHolder.layAds.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layAds.setVisibility(View.GONE);
        }
        RequestCreator creator = Picasso.with(mContext).load(item.getChannelURL());
        // The launcher icon is shown while the image loads and also when loading fails.
        creator.resize(drawablePicSize, drawablePicSize).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Channel getItem(int position) {
        // Reads the same backing list and throws for a position outside it.
        return mItems.get(position);
    }
}
