/*
 * Shows a paged, single-column list of a channel's videos and sends taps on a row's buttons to
 * favourite, play, share, report or feedback actions. initViews injects the service, builds the
 * presenter, reads the category id and channel name from the arguments and requests the first
 * page. The presenter answers through getChannelVideos or onFailure. A scroll listener raises
 * pageNumber and asks for the next page, while isLoading and noLoadMore keep requests from
 * overlapping or running on after the last page. The static handleClickEvent and playVideo are
 * shared with other list screens, and they keep the list to hand to the player in the static
 * mVideos.
 */
package newstructure.channel_videos;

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

import bo.ChannelVideo;
import bo.SubCategory;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.ads.InterstitialAd;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import sellera.MyBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import newstructure.adapter.ChannelVideosAdapter;
import newstructure.models.ChannelLatestVideosResponse;
import newstructure.models.VideoServerResponse;
import newstructure.networking.Service;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.Dialogs.DialogsUtils;
import utils.FavUtil;
import utils.Preference;

public class ChannelVideoesListingFragment extends MyBaseFragment implements ChannelvideosView, AdapterItemClickListener {
    /**
     * Static, so it holds the last activity handed to initViews or playVideo; playVideo starts the
     * player from it.
     */
    public static Context mContext;
    /**
     * Built by setCounter; when it finishes, isEligible becomes true.
     */
    public CountDownTimer eligibalTimmer;
    boolean isEligible = false;

    /**
     * The list passed to the player by playVideo. It is set on each item click and is static so
     * the static click helpers can reach it.
     */
    private static ArrayList<ChannelVideo> mVideos;

    @Inject
    public Service service;
    ProgressBar progressBar1;
    TextView tvProgress;
    RelativeLayout layProgress;
    RecyclerView rvVideos;
    SwipeRefreshLayout swipeRefresh;
    ChannelVideosAdapter mChannelAdapter;
    Bundle bundle;
    /**
     * Read from the "data" argument and sent as a string with every page request.
     */
    long catId;
    ChannelvideosPresenter presenter;
    Unbinder unbinder;
    /**
     * 1-based page to request; raised before each scroll load and lowered again on failure.
     */
    private int pageNumber = 1;
    /**
     * Set once a page comes back empty after at least one item was shown, and never cleared, so it
     * ends scroll loading for this fragment.
     */
    boolean noLoadMore = false;
    /**
     * True from a request until its reply or failure, so scroll events in between don't send
     * another request.
     */
    boolean isLoading = false;
    /**
     * Never reset, so once any scroll load starts, showWait stops showing the full progress
     * layout.
     */
    private boolean isLoadMore = false;
    /**
     * The "from" argument; a value containing "Live" makes each page sort newest first.
     */
    private String channelName = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_videos_listing;
    }

    @Override
    public void initViews(View fragmentView) {

        super.initViews(fragmentView);
        // Injection has to come before the presenter is built, because the presenter takes the
        // injected service.
        getDeps().inject(this);
        mContext = getActivity();
        presenter = new ChannelvideosPresenter(service, this);

        // A one-column grid, which the scroll listener relies on when it casts the layout manager
        // to GridLayoutManager.
        GridLayoutManager gridlayoutManager = new GridLayoutManager(getActivity(), 1);
        rvVideos.setLayoutManager(gridlayoutManager);


        InterstitialAd interstitialAd =
                new InterstitialAd(getActivity(), "YOUR_FB_PLACEMENT_ID");
        // Starts empty; getChannelVideos appends each page to it.
        mChannelAdapter = new ChannelVideosAdapter(getActivity(), new ArrayList<ChannelVideo>(), this);
        rvVideos.setAdapter(mChannelAdapter);
        // Loads the next page once the end of the list has been scrolled into view
        rvVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

                GridLayoutManager layoutManager = GridLayoutManager.class
                        .cast(recyclerView.getLayoutManager());
                int totalItemCount = layoutManager.getItemCount();
                // Example: with 20 items, the first fully visible at 15 and 5 children on screen,
                // 15 + 5 = 20 >= 20, so the end counts as reached.
                int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();

                boolean endHasBeenReached = firstVisible + layoutManager.getChildCount() >= totalItemCount;
                if (endHasBeenReached) {
                    isScrollCompleted();
                }
            }
        });

        bundle = getArguments();
        if (bundle != null) {
            // Expects a Long under "data"; casting a null value to long throws.
            catId = (long) bundle.get("data");
            channelName = (String) bundle.get("from");
        }

        // Clears any spinner left showing; the first page then loads without one, before the ad
        // check and rate dialog run.
        dismissSwipeToRefresh();
        loadData(false);
        // checkNeedToShowAd decides from the channel name whether the interstitial is shown.
        if (CommonMethods.checkNeedToShowAd(getActivity(), channelName)) {
            CommonMethods.showFullScreenAdd(getActivity(), interstitialAd);
        }
        CommonMethods.showRateDialog(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // The header title is set again on every resume from the "from" argument, mapped through
        // SubCategory.getName.
        if (bundle != null) {
            String name = (String) bundle.get("from");
            getFragmentHelper().updateHeader(SubCategory.getName(name));
        }
    }

    /**
     * Marks a request as in flight before sending it. With showSpinner true the swipe spinner is
     * also shown, posted so it runs on the view's message queue. Both branches request the same
     * page.
     */
    private void loadData(boolean showSpinner) {
        isLoading = true;
        if (showSpinner) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });
            presenter.getChannelvideos(catId + "", pageNumber + "");
        } else {
            presenter.getChannelvideos(catId + "", pageNumber + "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills rvVideos, swipeRefresh and the progress views from the inflated view; the
        // Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why dismissSwipeToRefresh, showWait and
        // removeWait check for null.
        unbinder.unbind();
    }

    @Override
    public void getLatestFeed(ChannelLatestVideosResponse latestVideosResponse) {

    }

    @Override
    public void getChannelVideos(VideoServerResponse videosResponse) {
        ArrayList<ChannelVideo> channelVideos = videosResponse.getChannelVideosResponse().getData();
        // A non-empty page is appended, sorted newest first for Live channels. An empty page after
        // earlier items ends paging, but an empty first page leaves noLoadMore false, so a later
        // scroll can try again.
        if (channelVideos.size() > 0) {
            if (channelName.contains("Live")) {
                Collections.sort(channelVideos, byDate);
            }
            mChannelAdapter.add(channelVideos);
            mChannelAdapter.notifyDataSetChanged();

        } else if (channelVideos.size() == 0 && mChannelAdapter.getItemCount() != 0) {
            noLoadMore = true;

        }
        // Both outcomes clear the in-flight flag and hide the spinner.
        isLoading = false;
        dismissSwipeToRefresh();
    }

    @Override
    public void showWait() {
        // Only loads before any scroll load show the full progress layout; later pages rely on the
        // swipe spinner.
        if (!isLoadMore) {
            if (layProgress != null) {
                layProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void removeWait() {
        if (layProgress != null) {
            layProgress.setVisibility(View.GONE);
        }
    }

    private void dismissSwipeToRefresh() {
        if (swipeRefresh == null) {
            return;
        }
        // Posted to the view's queue. The field is checked again inside because the view may be
        // unbound before the runnable runs.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Example: if page 3 fails, pageNumber drops to 2 and the next scroll to the end raises it
     * back to 3. A failed first load leaves it at 0, so page 1 is asked for again.
     */
    @Override
    public void onFailure(String appErrorMessage) {
        // The failed page is asked for again on the next scroll to the end.
        pageNumber--;
        isLoading = false;
        dismissSwipeToRefresh();
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // Refreshes the static list from the adapter, so the player gets every page loaded so far.
        mVideos = mChannelAdapter.getmItems();
        ChannelVideo ytvo = mChannelAdapter.getItem(position);
        handleClickEvent(getActivity(), mChannelAdapter, view, ytvo, mVideos);

    }


    /**
     * Stores the caller's list in mVideos before acting, then switches on which child view of the
     * row was tapped; clicks on any other view do nothing.
     */
    public static void handleClickEvent(final Activity activity, final ChannelVideosAdapter adapter, View view, final ChannelVideo ytvo, ArrayList<ChannelVideo> videos) {
        mVideos = videos;
        switch (view.getId()) {
            case R.id.btn_fav:
                // Toggles the saved favourite state, then redraws all rows so each icon matches.
                if (FavUtil.checkInFav(activity, ytvo)) {
                    FavUtil.removeFromFavList(activity, ytvo);
                } else {
                    FavUtil.addInFavList(activity, ytvo);
                }
                adapter.notifyDataSetChanged();

                break;
            case R.id.imageView_thumbnail:
                playVideo(activity, ytvo);
                // Counted on every thumbnail tap, even when playVideo only shows a toast or the
                // install dialog.
                ParentActivity.fullScreenAdCount++;
                break;
            case R.id.btn_share:
                CommonMethods.setTracker("List-Sharing", " sharing-list " + ytvo.getTitle());
                VideoPlayerActivity.shareVideo(activity, ytvo);
                break;
            case R.id.btn_report:
                DialogsUtils.showReportOptions(activity, ytvo.getTitle());
                break;
            case R.id.btn_feedback:
                VideoPlayerActivity.sendFeedback(activity, ytvo);
                break;
        }
    }


    /**
     * Needs a network connection and the YouTube app. Without the app, a dialog offers its store
     * page; without a connection, a toast is shown. Any exception is printed and swallowed.
     */
    public static void playVideo(final Activity activity, final ChannelVideo ytvo) {
        mContext = activity;
        try {
            if (CommonMethods.isNetworkConnected(activity)) {

                if (CommonMethods.isAppInstalled(activity, "com.google.android.youtube")) {

                    // Passes the static mVideos, so handleClickEvent must have set it beforehand.
                    decideToOpenThePlayer(mContext, mVideos, ytvo);
                } else {

                    DialogsUtils.genericConfirmationDialog(activity, "Please install YouTube from Google Play store to play this video.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
                            activity.startActivity(viewIntent);
                        }
                    });
                }
            } else {
                Toast.makeText(activity, "Please Connect to the internet", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole list goes to the player as JSON under "videos", next to the chosen video's id,
     * title and the object itself.
     */
    public static void decideToOpenThePlayer(Context context, ArrayList<ChannelVideo> videos, ChannelVideo ytvo) {


        Intent i = new Intent(context, VideoPlayerActivity.class);
        i.putExtra("id", ytvo.getVideoId());
        i.putExtra("name", ytvo.getTitle());
        i.putExtra("ytvo", ytvo);
        i.putExtra("videos", Preference.convertListToJson(videos));
        CommonMethods.setTracker("Latest-feed-play", ytvo.getTitle());
        context.startActivity(i);


    }


    private void isScrollCompleted() {
        // Returns early while a page is in flight or after paging has ended, so one burst of
        // scroll events sends at most one request.
        if (isLoading || noLoadMore) {
            return;
        }
        // Marks that scroll loads have begun, which keeps showWait from covering the list.
        isLoadMore = true;
        pageNumber++;
        loadData(true);


    }

    // Newest first
    static final Comparator<ChannelVideo> byDate = new Comparator<ChannelVideo>() {
        @Override
        public int compare(ChannelVideo ytvo1, ChannelVideo ytvo2) {
            // Arguments are swapped, so larger updated_at values sort first; equal values compare
            // as 0.
            return Double.compare(ytvo2.getUpdated_at(), ytvo1.getUpdated_at());

        }
    };


    /**
     * Counts down time seconds in one-second ticks and sets isEligible only at the end; for
     * example, setCounter(30) finishes after 30000 ms. Each call replaces the stored timer.
     */
    public void setCounter(int time) {
        eligibalTimmer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isEligible = true;
            }
        };
        eligibalTimmer.start();
    }
}
