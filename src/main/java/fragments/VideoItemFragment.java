/*
 * Shows the videos of a category named in the fragment arguments and opens a player activity when
 * one is tapped. initViews wires the list to an adapter over items, reads "data" and "from" from
 * the arguments, sets the header and calls loadData. loadData's request reports back to mListener,
 * which appends results, stores totalCount and hides the progress overlay. A tap needs a network
 * connection and the YouTube app; otherwise the user gets a toast, and the Play Store page when
 * the app is missing. The two static methods let other code open the player without an instance.
 */
package fragments;

import adapters.VideoListAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.SubCategory;
import bo.YouTubeVideo;

import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import utils.CommonMethods;
import http.TaskResult;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.Constants;
import utils.TimeUtils;

public class VideoItemFragment extends MyBaseFragment {

    ListView listView;
    VideoListAdapter adapter;
    Bundle bundle;
    TextView subTitle;
    long catId = -1;
    String catName = "";
    /**
     * The scroll fields hold the latest values seen by onScroll and onScrollStateChanged.
     */
    private int currentScrollState;
    private long currentFirstVisibleItem;
    private long currentVisibleItemCount;
    boolean isLoading = false;
    private static final String LIMITVIDEOS = "50";
    private TextView tvShowText;
    private int pageNumber = -1;
    /**
     * The same list object is handed to the adapter and read by position when a row is tapped.
     */
    private ArrayList<YouTubeVideo> items = new ArrayList<>();
    private SwipeRefreshLayout swipeRefresh;
    private String channelName = "";
    /**
     * Set from each successful response and compared with the adapter count in loadData to decide
     * whether a fetch is needed.
     */
    private long totalCount;
    private RelativeLayout layProgress;

    @Override
    public void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listView);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        adapter = new VideoListAdapter(getActivity(), items);
        // The overlay is shown while a fetch is pending and hidden by mListener.
        layProgress = (RelativeLayout) rootView.findViewById(R.id.lay_progress);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Connectivity is checked first, so offline taps never reach the app check.
                if (CommonMethods.isNetworkConnected(getActivity())) {
                    if (!CommonMethods.isAppInstalled(getActivity(), "com.google.android.youtube")) {
                        getFragmentHelper().showTestToast("Please install YouTube to play this video.");
                        // Opens the YouTube listing in the Play Store through ACTION_VIEW.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
                        startActivity(intent);
                        CommonMethods.setTracker("YOUTUBE DISABLED", "youtube not installed");
                    } else {
                        decideToOpenThePlayer(getActivity(), items.get(position));
                    }
                } else {
                    getFragmentHelper().showTestToast("Please Connect to the internet");
                }

            }
        });
        bundle = getArguments();
        if (bundle != null) {
            // "data" must hold a Long: another type throws ClassCastException, and a missing value
            // throws NullPointerException on unboxing.
            catId = (Long) bundle.get("data");
            String from = (String) bundle.get("from");
            channelName = SubCategory.getName(from);
            getFragmentHelper().updateHeader(channelName);
            // The id is passed as its decimal string, so 42 becomes "42".
            loadData(true, from, catId + "");
        }

        // Runs on every initViews, whether or not arguments were given.
        CommonMethods.showRateDialog(getActivity());


    }

    /**
     * Static, so it needs no fragment instance. It passes the id, title, thumbnail URL and video as
     * "id", "name", "url" and "ytvo", and logs a "Play" event before starting.
     */
    public static void decideToOpenThePlayer(Context context, YouTubeVideo video) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("id", video.getVideoId());
        intent.putExtra("name", video.getTitle());
        intent.putExtra("url", video.getThumnailUrl());
        intent.putExtra("ytvo", video);
        CommonMethods.setTracker("Play", video.getTitle());
        context.startActivity(intent);
    }

    /**
     * Builds a video with only its id and title set, then opens it like a list item.
     */
    public static void videoOpen(Context context, String videoId, String title) {
        YouTubeVideo video = new YouTubeVideo();
        video.setVideoId(videoId);
        video.setTitle(title);
        decideToOpenThePlayer(context, video);
    }

    /**
     * Stores the visible range for the end-of-list check in onScrollStateChanged.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        currentFirstVisibleItem = firstVisibleItem;
        currentVisibleItemCount = visibleItemCount;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.currentScrollState = scrollState;
        // True when the last row is visible, e.g. first visible 40 plus 10 visible equals 50
        // items.
        if (currentFirstVisibleItem + currentVisibleItemCount == adapter.getCount()) {
            isScrollCompleted();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is set again because another screen may have changed it while this one was
        // hidden.
        if (bundle != null) {
            String from = (String) bundle.get("from");
            getFragmentHelper().updateHeader(SubCategory.getName(from));
            checkRewardedVideoExpireTime();
        }

    }

    private void checkRewardedVideoExpireTime() {
        if (CommonMethods.timeExpired(getActivity(), "rate_app", Constants.EXPIRED_TIME_REWARDED_VIDEO_HOURS)) {
            TimeUtils.reNewExpireTime(getActivity(), "rewarded_video", System.currentTimeMillis());
        }
    }

    private void loadData(boolean reuseIfLoaded, String from, String id) {
        // The early return needs both reuseIfLoaded true and a nonzero totalCount. Before any
        // response totalCount is 0, so a fetch always happens.
        if (reuseIfLoaded && adapter != null) {
            // Everything already loaded: just reattach the adapter
            if (adapter.getCount() >= totalCount && totalCount != 0) {
                listView.setAdapter(adapter);
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
                return;
            }
        }
        // Show the overlay before starting the request. mListener hides it when the response
        // arrives.
        layProgress.setVisibility(View.VISIBLE);
        SubCategory.getVideosList(getActivity(), from, id, mListener);
    }

    private void isScrollCompleted() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_videos_listing;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets the adapter free its loaders while the fragment is not visible.
        adapter.releaseLoaders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    AsyncTaskListener mListener = new AsyncTaskListener() {


        @Override
        public void onComplete(TaskResult result) {
            // Responses that arrive after the fragment is detached are ignored.
            if (isAdded()) {
                layProgress.setVisibility(View.GONE);
                if (result.isSuccess()) {
                    // The cast relies on the request's parser returning an ArrayList of
                    // YouTubeVideo.
                    ArrayList<YouTubeVideo> listItems = (ArrayList<YouTubeVideo>) result.getData();
                    totalCount = result.getTotalCount();
                    // An empty page leaves the list as it was.
                    if (listItems.size() > 0) {
                        adapter.addAll(listItems);
                        adapter.notifyDataSetChanged();
                    }
                    isLoading = false;
                }

                // The refresh spinner is cleared after both success and failure.
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
            }

        }

    };


}
