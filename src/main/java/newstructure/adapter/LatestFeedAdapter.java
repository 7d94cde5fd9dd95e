/*
 * Builds the rows of a RecyclerView from a list of channel videos and puts a native ad row at
 * every nonzero adapter position that is a multiple of AD_DISPLAY_FREQUENCY. getItemViewType picks
 * a row's type from its position alone. getItemCount sizes the list so the ad rows fit. itemIndex
 * maps a video row's position back to its index in mItems, which both onBindViewHolder and the
 * item click handler rely on. The ads manager is created and told to load in the constructor, and
 * ad rows that get no ad from it at bind time are left unfilled. getTimeAgo turns a video's
 * creation time into the short relative age shown on video rows.
 */
package newstructure.adapter;

import adapters.AdapterItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.google.android.youtube.player.YouTubeThumbnailLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import newstructure.models.ChannelLatestVideos;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

/**
 * Lists channel videos with native ad rows mixed in. Ad rows are extra rows between the videos, so
 * every list item is shown; clicks report the item's index in the list.
 */
public class LatestFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Time units in milliseconds, built by multiplication and used as thresholds in getTimeAgo; a
     * day is 86,400,000, which still fits in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Precondition: must be above 1, because getItemViewType uses it as a modulus and getItemCount
     * divides by one less.
     */
    int AD_DISPLAY_FREQUENCY = 0;
    /**
     * The constructor stores the caller's list itself rather than a copy, so changes made by the
     * caller or by add show up here directly.
     */
    public ArrayList<ChannelLatestVideos> mItems;
    /**
     * View-type codes: getItemViewType returns one of these, and onCreateViewHolder and
     * onBindViewHolder branch on them.
     */
    int CONTENT_TYPE = 0;
    int AD_TYPE = 1;
    NativeAdsManager mNativeAdsManager;
    private Activity mContext;
    private Map<View, YouTubeThumbnailLoader> mLoaders;
    AdapterItemClickListener clickListener;
    LayoutInflater inflater;

    /**
     * Stores the caller's list and listener and fixes the ad spacing. It then starts loading up to
     * five native ads under the placement id from resources, so ad rows bound later can draw from
     * the manager.
     */
    public LatestFeedAdapter(Activity context, ArrayList<ChannelLatestVideos> items, int adDisplayFrequency, AdapterItemClickListener listener) {
        super();
        mContext = context;
        mLoaders = new HashMap<View, YouTubeThumbnailLoader>();
        mItems = items;
        clickListener = listener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AD_DISPLAY_FREQUENCY = adDisplayFrequency;
        mNativeAdsManager = new NativeAdsManager(mContext, mContext.getString(R.string.fb_native_add_id), 5);
        mNativeAdsManager.loadAds();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ad layout's root must be a NativeAdLayout, because both this cast and the ad
        // registration in onBindViewHolder need it. Video rows use the Activity's inflater.
        // Neither row is attached to parent, since RecyclerView attaches rows itself.
        if (viewType == AD_TYPE) {
            NativeAdLayout nativeAdRootLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_layout, parent, false);
            return new AdsViewHolder(nativeAdRootLayout);
        } else {
            View v = inflater.inflate(R.layout.row_latest_feed, parent, false);
            ItemViewHolder vh = new ItemViewHolder(v);
            return vh;
        }

    }

    /**
     * Appends to the shared list and redraws every row; getItemCount then adds ad rows for the new
     * items as well. With a spacing of 4, going from 5 to 9 items moves the list from 6 to 11
     * rows.
     */
    public void add(
            ArrayList<ChannelLatestVideos> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always a video. With a spacing of 4, positions 4, 8, 12 and so on are ads,
        // so three videos sit between each pair of ads.
        if (position != 0 && position % AD_DISPLAY_FREQUENCY == 0) {
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Fetched before the type check; an ad row gets the item above it, which it does not use.
        final ChannelLatestVideos item = mItems.get(itemIndex(position));
        if (holder.getItemViewType() == AD_TYPE) {
            // An ad row takes whatever ad the manager hands out at bind time, so the row is not
            // tied to one ad. If none is returned, only the options container is cleared, and the
            // holder's other views keep what an earlier bind set.
            final NativeAd ad = mNativeAdsManager.nextNativeAd();
            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
            // This runs on every bind because a recycled holder still carries the AdOptionsView
            // added the last time; without it the option views would pile up.
            adsViewHolder.adChoicesContainer.removeAllViews();
            if (ad != null) {
                // The listener only records load, error and click events through the tracker; the
                // impression and media callbacks do nothing.
                ad.setAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                        CommonMethods.setTracker("NativeAd-error", " native ad error");

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        CommonMethods.setTracker("NativeAd-Loaded", " native ad");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        CommonMethods.setTracker("NativeAd-Clicked", " native ad-clicked");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }
                });
                adsViewHolder.tvAdTitle.setText(ad.getAdvertiserName());
                adsViewHolder.tvAdBody.setText(ad.getAdBodyText());
                adsViewHolder.tvAdSocialContext.setText(ad.getAdSocialContext());
                adsViewHolder.tvAdSponsoredLabel.setText("Sponsored");
                adsViewHolder.btnAdCallToAction.setText(ad.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift between ads with and without a call to action.
                adsViewHolder.btnAdCallToAction.setVisibility(
                        ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);


                // Add the AdOptionsView
                AdOptionsView adOptionsView = new AdOptionsView(mContext, ad, adsViewHolder.nativeAdLayout);
                adsViewHolder.adChoicesContainer.addView(adOptionsView, 0);

                // Create a list of clickable view
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adsViewHolder.ivAdIcon);
                clickableViews.add(adsViewHolder.mvAdMedia);
                clickableViews.add(adsViewHolder.btnAdCallToAction);
                // Registers the whole ad layout with the SDK, with the media view and icon as the
                // ad's media targets; only the icon, the media view and the button take clicks.
                ad.registerViewForInteraction(adsViewHolder.nativeAdLayout, adsViewHolder.mvAdMedia, adsViewHolder.ivAdIcon, clickableViews);
            }
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // A video with a duration shows it along with a relative age, or none for a time
            // getTimeAgo can't place. Without one, only channel id 47 gets the live labels; other
            // rows clear the two views, which a recycled holder may still fill.
            if (item.getChannelVideo().getDuration() != null) {
                String ago = getTimeAgo(item.getChannelVideo().getCreated_at(), mContext);
                itemViewHolder.tvDuration.setText("" + item.getChannelVideo().getDuration());
                itemViewHolder.tvAgo.setText(ago == null ? "" : ago);
            } else {
                if (item.getChannel().id == 47L) {
                    itemViewHolder.tvDuration.setText("LIVE");
                    itemViewHolder.tvAgo.setText("Live Now");
                } else {
                    itemViewHolder.tvDuration.setText("");
                    itemViewHolder.tvAgo.setText("");
                }
            }
            itemViewHolder.tvChannelTitel.setText("" + item.getChannel().getName());
            itemViewHolder.tvVideoTitle.setText("" + item.getChannelVideo().getTitle());
            itemViewHolder.tvVideoDesc.setText("" + item.getChannelVideo().getDescription());
            // The avatar and thumbnail are set on every bind, because the holder may be recycled
            // from another video's row.
            CommonMethods.loadImageThumbnail(mContext, item.getChannel().getChannelURL(), itemViewHolder.circleImageView);
            CommonMethods.loadImageThumbnail(mContext, item.getChannelVideo().getThumnailUrl(), itemViewHolder.imageView);
            CommonMethods.setViewHeight(mContext, itemViewHolder.imageView, 3);
        }
    }

    /**
     * Every item plus the ad rows between them: none among the first AD_DISPLAY_FREQUENCY items,
     * then one before each further AD_DISPLAY_FREQUENCY - 1 items. With 4, 5 items take 6 rows.
     */
    @Override
    public int getItemCount() {
        return mItems.size() + (mItems.size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
    }

    /**
     * The index in mItems of the video row at this position: the position less the ad rows above
     * it. With 4, position 5 shows item 4.
     */
    int itemIndex(int position) {
        return position - position / AD_DISPLAY_FREQUENCY;
    }

    /**
     * Takes an index into mItems, not an adapter position, which matches the index that
     * ItemViewHolder clicks report. With a spacing of 4, position 5 shows item 4, while getItem(5)
     * returns item 5.
     */
    public ChannelLatestVideos getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Returns the same list object the adapter reads, not a copy.
     */
    public ArrayList<ChannelLatestVideos> getmItems() {
        return mItems;
    }

    /**
     * Holds the views of one native ad row, looked up once by id so that binding only has to set
     * their content.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        NativeAdLayout nativeAdLayout;
        TextView tvAdSponsoredLabel;
        MediaView ivAdIcon;
        MediaView mvAdMedia;
        TextView tvAdBody;
        TextView tvAdTitle;
        TextView tvAdSocialContext;
        Button btnAdCallToAction;
        LinearLayout adChoicesContainer;


        AdsViewHolder(NativeAdLayout nativeAdLayout) {
            super(nativeAdLayout);
            this.nativeAdLayout = nativeAdLayout;

            mvAdMedia = (MediaView) nativeAdLayout.findViewById(R.id.native_ad_media);
            tvAdTitle = (TextView) nativeAdLayout.findViewById(R.id.native_ad_title);
            tvAdBody = (TextView) nativeAdLayout.findViewById(R.id.native_ad_body);

            tvAdSocialContext = (TextView) nativeAdLayout.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = (TextView) nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = (Button) nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon = (MediaView) nativeAdLayout.findViewById(R.id.native_ad_icon);
            adChoicesContainer=(LinearLayout) nativeAdLayout.findViewById(R.id.ad_choices_container);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClickListener(v, this.getAdapterPosition());
            }
        }
    }

    /**
     * Holds one video row's views. The header, the thumbnail and the four action texts all send
     * their clicks to onClick below, so the listener tells them apart by the View it is passed.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView btnShare;
        TextView btnFeedback;

        TextView tvAgo;
        RelativeLayout layCategoryHeader;
        TextView tvDuration;
        TextView btnReport;
        TextView tvVideoTitle;
        TextView tvVideoDesc;
        TextView tvChannelTitel;
        TextView btnfav;
        CircleImageView circleImageView;

        ItemViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.imageView_thumbnail);
            btnShare = (TextView) v.findViewById(R.id.btn_share);
            btnFeedback = (TextView) v.findViewById(R.id.btn_feedback);
            btnfav = (TextView) v.findViewById(R.id.btn_fav);
            tvAgo = (TextView) v.findViewById(R.id.tv_ago);
            layCategoryHeader = (RelativeLayout) v.findViewById(R.id.lay_header);
            tvDuration = (TextView) v.findViewById(R.id.tv_duration);
            btnReport = (TextView) v.findViewById(R.id.btn_report);
            tvChannelTitel = (TextView) v.findViewById(R.id.channel_title);
            tvVideoTitle = (TextView) v.findViewById(R.id.tv_video_title);
            tvVideoDesc = (TextView) v.findViewById(R.id.tv_video_desc);
            circleImageView = (CircleImageView) v.findViewById(R.id.channel_image);

            layCategoryHeader.setOnClickListener(this);
            imageView.setOnClickListener(this);
            btnShare.setOnClickListener(this);
            btnFeedback.setOnClickListener(this);
            btnReport.setOnClickListener(this);
            btnfav.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The adapter position is turned into an index in mItems before it is reported, so
                // callers can pass it straight to getItem. While a row is being removed,
                // RecyclerView gives -1, and itemIndex returns it unchanged.
                clickListener.onItemClickListener(v, itemIndex(this.getAdapterPosition()));
            }
        }
    }

    /**
     * Returns a short English age for a timestamp given in seconds or milliseconds. It returns
     * null for a time in the future or one not above zero, and onBindViewHolder shows null as an
     * empty age.
     */
    public static String getTimeAgo(long time, Context ctx) {
        // Any value below 10^12 is treated as seconds, so 1,500,000,000 becomes 1,500,000,000,000.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return null;
        }

        // The bands by diff run as follows. Under 1 minute gives "just now" and under 2 gives "a
        // minute ago". Under 50 gives whole minutes, so 30 minutes gives "30 minutes ago", and
        // under 90 gives "an hour ago". Under 24 hours gives whole hours, so 100 minutes gives "1
        // hours ago". Under 48 hours gives "yesterday", and beyond that whole days, so 72 hours
        // gives "3 days ago".
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }
}
