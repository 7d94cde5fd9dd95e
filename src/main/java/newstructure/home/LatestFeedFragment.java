/*
 * Shows a paged, single-column feed of the latest channel videos for a category. Taps on a row's
 * controls lead to feedback, sharing, playback or the channel's video list. initViews builds a
 * ChannelvideosPresenter, the adapter and a scroll listener, then requests page 0; results come
 * back through the ChannelvideosView callbacks getLatestFeed and onFailure. Paging depends on
 * pageNumber and three flags: isLoading blocks overlapping requests, noLoadMore stops paging after
 * an empty page, and isLoadMore hides the full-screen overlay for later pages. Before playback
 * starts, the static helpers playVideo and decideToOpenThePlayer check the network and whether
 * YouTube is installed.
 */
package newstructure.home;

import adapters.AdapterItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bo.AppTab;
import bo.Channel;
import bo.ChannelVideo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.ads.InterstitialAd;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import sellera.MyBaseFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import newstructure.adapter.LatestFeedAdapter;
import newstructure.channel_videos.ChannelVideoesListingFragment;
import newstructure.channel_videos.ChannelvideosPresenter;
import newstructure.channel_videos.ChannelvideosView;
import newstructure.models.ChannelLatestVideos;
import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.VideoServerResponse;
import newstructure.networking.Service;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.Dialogs.DialogsUtils;
import utils.Preference;

public class LatestFeedFragment extends MyBaseFragment implements ChannelvideosView, AdapterItemClickListener {


    /**
     * Set in initViews to the current activity. playVideo uses it, not its activity parameter, for
     * the YouTube check, the install dialog and starting the player.
     */
    public static Context mContext;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;

    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;
    LatestFeedAdapter mLatestFeedAdapter;

    ChannelvideosPresenter presenter;

    @Inject
    public Service service;

    Bundle bundle;
    public String catId;
    public AppTab appTab;
    /**
     * Becomes true only when the timer started by setCounter finishes.
     */
    boolean isEligible = false;
    public CountDownTimer eligibalTimmer;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Goes up before each scroll-triggered load and down on failure. For example, after page 0 a
     * scroll asks for page 1; if that fails it drops back to 0, and the next scroll asks for page
     * 1 again.
     */
    private int pageNumber = 0;

    /**
     * Set when an empty page arrives while the list already has rows. It blocks isScrollCompleted
     * from then on.
     */
    boolean noLoadMore = false;
    boolean isLoading = false;

    private boolean isLoadMore = false;

    /**
     * Replaced by the adapter's item list on each tap in onItemClickListener and again in
     * handleClickEvent.
     */
    private static ArrayList<ChannelLatestVideos> mVideos = new ArrayList<ChannelLatestVideos>();

    @Override
    public void initViews(View view) {
        super.initViews(view);
        getDeps().inject(this);

        mContext = getActivity();
        presenter = new ChannelvideosPresenter(service, this);
        rvVideos.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        interstitialAd = new InterstitialAd(getActivity(), getString(R.string.fb_full_add_id));
        // The adapter starts empty; getLatestFeed appends each page to it.
        mLatestFeedAdapter = new LatestFeedAdapter(getActivity(), new ArrayList<ChannelLatestVideos>(), CommonMethods.getConfiguration(getActivity()).getList_ad_items(), this);
        rvVideos.setAdapter(mLatestFeedAdapter);

        rvVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This cast depends on the GridLayoutManager set above.
                GridLayoutManager layoutManager = GridLayoutManager.class.cast(recyclerView.getLayoutManager());
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // For example, with 20 rows, the first fully visible at position 16 and 4 children
                // on screen, 16 + 4 >= 20, so the next page is requested.
                if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                    // end of the list reached: load the next page
                    isScrollCompleted();
                }

            }
        });

        bundle = getArguments();
        if (bundle != null) {
            appTab = (AppTab) bundle.get("data");
            catId = appTab.getCatId();
        }
        // The refresh spinner is cleared before the first load. Pull-to-refresh is turned off, so
        // the spinner appears only when loadData(true) sets it from code.
        dismissSwipeToRefresh();
        loadData(false);
        swipeRefresh.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bundle != null) {
            String title = appTab.getTitle();
        }
    }

    private void loadData(boolean showSpinner) {
        // isLoading is cleared in getLatestFeed and onFailure. While it is set, isScrollCompleted
        // requests no further page.
        isLoading = true;
        if (showSpinner) {
            // Posted to the view's message queue rather than called directly.
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });
            // Both branches send the same request. showSpinner only controls the refresh spinner,
            // and the page number goes out as a string.
            presenter.getChannelsLatestVideos(catId, "" + pageNumber);
        } else {
            presenter.getChannelsLatestVideos(catId, "" + pageNumber);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_videos_listing;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getChannelVideos(VideoServerResponse videoServerResponse) {
    }

    @Override
    public void getLatestFeed(ChannelLatestVideosResponse channelLatestVideosResponse) {
        ArrayList<ChannelLatestVideos> videos = channelLatestVideosResponse.getData();

        if (videos.size() > 0) {
            // New rows go after the existing ones, and the whole list is redrawn.
            mLatestFeedAdapter.add(videos);
            mLatestFeedAdapter.notifyDataSetChanged();
        } else if (videos.size() == 0 && mLatestFeedAdapter.getItemCount() == 0) {
            // nothing loaded at all: keep paging enabled
        } else if (videos.size() == 0)
            noLoadMore = true;

        // Reached for every successful response, empty or not, so paging can continue unless
        // noLoadMore was set.
        isLoading = false;

        dismissSwipeToRefresh();
    }

    @Override
    public void showWait() {
        // Once a scroll-triggered load has set isLoadMore, the full-screen progress overlay is no
        // longer shown.
        if (!isLoadMore)
            if (layProgress != null)
                layProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        if (layProgress != null)
            layProgress.setVisibility(View.GONE);
    }

    private void dismissSwipeToRefresh() {

        // After unbind, swipeRefresh is null. The posted runnable checks again because it may run
        // after onDestroyView.
        if (swipeRefresh == null)
            return;

        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onFailure(String appErrorMessage) {
        // The failed page is asked for again on the next scroll to the end.
        pageNumber--;
        isLoading = false;
        dismissSwipeToRefresh();
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // The full item list is fetched here so the player can get every row, not only the one
        // tapped.
        mVideos = mLatestFeedAdapter.getmItems();
        ChannelLatestVideos latestVideos = mLatestFeedAdapter.getItem(position);
        handleClickEvent(getActivity(), mLatestFeedAdapter, view, latestVideos, mVideos);
    }

    public void handleClickEvent(Activity activity, LatestFeedAdapter dataAdapter, View view, ChannelLatestVideos item, ArrayList<ChannelLatestVideos> items) {
        mVideos = items;
        ParentActivity.fullScreenAdCount++;
        // Dispatch depends on which child view was tapped. Other ids do nothing, but the ad
        // counter has already gone up.
        switch (view.getId()) {
            case R.id.btn_feedback:
                VideoPlayerActivity.sendFeedback(activity, item.getChannelVideo());
                break;

            case R.id.btn_share:
                CommonMethods.setTracker("List-Sharing", " sharing-list " + item.getChannelVideo().getTitle());
                VideoPlayerActivity.shareVideo(activity, item.getChannelVideo());
                break;

            case R.id.imageView_thumbnail:
                ArrayList<ChannelVideo> videos = new ArrayList<ChannelVideo>();
                // Builds one ChannelVideo per row, in adapter order. For example, with three rows
                // and the second tapped, the player gets all three with the second as the current
                // item.
                for (int i = 0; i < dataAdapter.getmItems().size(); i++) {
                    videos.add(dataAdapter.getItem(i).getChannelVideo());
                }
                playVideo(activity, videos, item.getChannelVideo());
                break;

            case R.id.lay_header:
                openCategory(item.getChannel());
                break;
        }
    }

    /**
     * Uses the same argument keys as the channel grid ("data" = id, "from" = name), but without a
     * network check.
     */
    private void openCategory(Channel channel) {
        Bundle bundle = new Bundle();
        bundle.putLong("data", channel.getId());
        bundle.putString("from", channel.getName());
        CommonMethods.setTracker("Open_Cat_Feed", channel.getName());

        ChannelVideoesListingFragment
                fragment = new ChannelVideoesListingFragment();
        fragment.setArguments(bundle);
        getFragmentHelper().addFragment(fragment, "", false, true);
    }

    public static void playVideo(Activity activity, ArrayList<ChannelVideo> videos, ChannelVideo item) {
        try {
            // The checks run in order: network, then whether YouTube is installed, then opening
            // the player.
            if (!CommonMethods.isNetworkConnected(activity)) {
                Toast.makeText(activity, "Please Connect to the internet", Toast.LENGTH_LONG).show();
                return;
            }

            if (!CommonMethods.isAppInstalled(LatestFeedFragment.mContext, "com.google.android.youtube")) {
                // The dialog's confirm action opens YouTube's Play Store page. The return stops
                // the player from starting.
                DialogsUtils.genericConfirmationDialog(
                        LatestFeedFragment.mContext,
                        "Please install YouTube from Google Play store to play this video.",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
                                LatestFeedFragment.mContext.startActivity(intent);
                            }
                        });
                return;
            }

            decideToOpenThePlayer(LatestFeedFragment.mContext, videos, item);
        } catch (Exception e) {
            // Exceptions are only printed, and the user sees nothing.
            e.printStackTrace();
        }
    }

    public static void decideToOpenThePlayer(Context context, ArrayList<ChannelVideo> videos, ChannelVideo video) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("id", video.getVideoId());
        intent.putExtra("name", video.getTitle());
        // The tapped video travels as an object extra under "ytvo". The whole list is turned into
        // a JSON string by Preference.convertListToJson, since Intent extras cannot hold an
        // ArrayList of ChannelVideo directly.
        intent.putExtra("ytvo", video);
        intent.putExtra("videos", Preference.convertListToJson(videos));
        CommonMethods.setTracker("Latest-feed-play", video.getTitle());
        context.startActivity(intent);
    }

    private void isScrollCompleted() {
        // Both flags must be clear. For example, a scroll during an in-flight request, or after an
        // empty page, does nothing.
        if (!isLoading && !noLoadMore) {
            isLoadMore = true;
            pageNumber++;
            loadData(true);
        }

    }


    InterstitialAd interstitialAd;

    public void setCounter(int seconds) {

        // Lasts seconds × 1000 ms and ticks every second with nothing done per tick; for example,
        // setCounter(30) sets isEligible after 30 seconds. Each call creates and starts a new
        // timer in place of the one held in eligibalTimmer.
        eligibalTimmer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long milliseconds) {

            }

            @Override
            public void onFinish() {
                isEligible = true;
            }

        };
        eligibalTimmer.start();

    }
}
