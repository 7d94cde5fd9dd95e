/*
 * Lists a channel's videos page by page and loads the next page when the user scrolls to the end.
 * initViews registers the fragment as scroll listener and item click handler, reads the channel id
 * from the arguments and loads the first page with a full-screen progress overlay. onScroll
 * records the visible range; onScrollStateChanged checks whether the last row is visible and calls
 * isScrollCompleted, which moves pageNumber on and calls loadData(true), showing the swipe spinner
 * instead. isLoading and noLoadMore gate these requests, and mListener appends each page, marks
 * the end on an empty page, steps pageNumber back on failure and clears isLoading.
 */
package fragments.noclient;

import adapters.CustomVideoListAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.ChannelVideo;
import bo.SubCategory;

import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import utils.CommonMethods;
import http.TaskResult;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.Dialogs.DialogsUtils;

public class ChannelVideos extends MyBaseFragment implements AbsListView.OnScrollListener {

    ListView listView;
    CustomVideoListAdapter adapter;
    Bundle bundle;
    TextView subTitle;
    long catId = -1;
    String catName = "";
    private int currentScrollState;
    private long currentFirstVisibleItem;
    private long currentVisibleItemCount;
    private static final String LIMITVIDEOS = "50";
    private TextView tvShowText;
    private ArrayList<ChannelVideo> items = new ArrayList<>();
    private SwipeRefreshLayout swipeRefresh;
    private String channelName = "";
    /**
     * The page to request next. It starts at 1 and only moves forward in isScrollCompleted.
     */
    private int pageNumber = 1;
    private long totalCount;
    private RelativeLayout layProgress;
    /**
     * Once true, reaching the bottom no longer requests pages for the life of this instance.
     */
    boolean noLoadMore = false;

    @Override
    public void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listView);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        adapter = new CustomVideoListAdapter(getActivity(), items);
        layProgress = (RelativeLayout) rootView.findViewById(R.id.lay_progress);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        listView.setOnScrollListener(this);
        // Pulling to refresh only hides the spinner again; no data is reloaded.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CommonMethods.isNetworkConnected(getActivity())) {
                    if (!CommonMethods.isAppInstalled(getActivity(), "com.google.android.youtube")) {
                        getFragmentHelper().showTestToast("");
                        // The Play Store opens only through this dialog's confirm listener.
                        DialogsUtils.genericConfirmationDialog(getActivity(), "Please install YouTube to play this video.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
                                startActivity(intent);
                            }
                        });
                    } else {
                        FragmentActivity activity = getActivity();
                        ChannelVideo video = items.get(position);
                        // The player gets "id", "name" and the video under "ytvo", with no "url" extra.
                        Intent intent = new Intent(activity, VideoPlayerActivity.class);
                        intent.putExtra("id", video.getVideoId());
                        intent.putExtra("name", video.getTitle());
                        intent.putExtra("ytvo", video);
                        CommonMethods.setTracker("Play", video.getTitle());
                        startActivity(intent);
                    }
                } else {
                    getFragmentHelper().showTestToast("Please Connect to the internet");
                }

            }
        });
        bundle = getArguments();
        if (bundle != null) {
            // "data" must hold a Long. It is used as the channel id for every page request.
            catId = (Long) bundle.get("data");
            String from = (String) bundle.get("from");
            channelName = SubCategory.getName(from);
            getFragmentHelper().updateHeader(channelName);
            // First page, shown with the full-screen overlay rather than the spinner.
            loadData(false);


        }

        CommonMethods.showRateDialog(getActivity());


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        currentFirstVisibleItem = firstVisibleItem;
        currentVisibleItemCount = visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.currentScrollState = scrollState;
        // True when the last row is visible, e.g. first visible 45 plus 5 visible equals 50 items.
        // With an empty list, 0 + 0 == 0 also passes.
        if (currentFirstVisibleItem + currentVisibleItemCount == adapter.getCount()) {
            isScrollCompleted();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (bundle != null) {
            String from = (String) bundle.get("from");
            getFragmentHelper().updateHeader(SubCategory.getName(from));
        }

    }

    private void loadData(boolean isLoadMore) {
        // Set before every request. mListener clears it.
        isLoading = true;
        if (isLoadMore) {
            layProgress.setVisibility(View.GONE);
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });
            // Both branches send the same request and differ only in which loading indicator is
            // shown.
            SubCategory.getChannelVideos(getActivity(), "" + catId, pageNumber, mListener);
        } else {
            layProgress.setVisibility(View.VISIBLE);
            SubCategory.getChannelVideos(getActivity(), "" + catId, pageNumber, mListener);
        }
    }
    /**
     * Shared by loadData, isScrollCompleted and mListener, so only one page request is in flight
     * at a time.
     */
    boolean isLoading = false;


    private void isScrollCompleted() {
        // E.g. after page 1 arrives, reaching the bottom sets pageNumber to 2 and requests it, and
        // further bottom events are ignored until mListener clears isLoading.
        if(!isLoading && !noLoadMore){
            pageNumber++;
            loadData(true);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_videos_listing;
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.releaseLoaders();
    }

    AsyncTaskListener mListener = new AsyncTaskListener() {


        @Override
        public void onComplete(TaskResult result) {
            if (isAdded()) {
                layProgress.setVisibility(View.GONE);
                if (result.isSuccess()) {
                    ArrayList<ChannelVideo> listItems = (ArrayList<ChannelVideo>) result.getData();
                    totalCount = result.getTotalCount();
                    if (listItems.size() > 0) {
                        // Pages are appended in arrival order, so page 2 follows page 1.
                        adapter.add(listItems);
                        adapter.notifyDataSetChanged();
                    } else if (listItems.size() == 0) {
                        // An empty page after earlier results means the end was reached
                        if (adapter.getCount() != 0) {
                            // An empty first page leaves noLoadMore false, so the next scroll to
                            // the bottom asks for page 2.
                            noLoadMore = true;
                        }
                    }
                } else {
                    // The failed page is asked for again on the next scroll to the bottom.
                    pageNumber--;
                }
                // Cleared after success and failure alike, so the next scroll to the bottom can
                // request again.
                isLoading = false;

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
