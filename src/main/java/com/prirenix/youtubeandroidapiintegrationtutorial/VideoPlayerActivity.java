/*
 * Plays one video named in the intent extras and lets the user move through a list of videos, and
 * favourite, share, report or like the current one. onCreate reads the saved remote config and
 * binds the views, then chooses a player by the id: a value containing "http" is loaded as a page
 * in the WebView, and any other value goes to the YouTube player. The video list arrives as a JSON
 * string and fills a ViewPager. Opening another video finishes this activity and starts a new
 * instance, passing the list on again in its extras. Two countdown timers set flags once the
 * configured waits pass, and on back those flags decide whether local broadcasts asking for a
 * full-screen ad or a custom dialog are sent.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import adapters.AdapterItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bo.ChannelVideo;
import bo.RemoteConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

import newstructure.adapter.VideosViewPagerAdapter;
import newstructure.adapter.ViewpagerTransformation;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.Dialogs.DialogsUtils;
import utils.FavUtil;
import utils.Preference;

public class VideoPlayerActivity extends YouTubeBaseActivity implements View.OnClickListener, AdapterItemClickListener {
    /**
     * Intent extra keys read in onCreate and written by openNextVideo; onCreate ignores the extras
     * unless KEY_VIDEO_ID is present.
     */
    public static final String KEY_VIDEO_ID = "id";
    public static final String KEY_VIDEO_NAME = "name";
    public static final String KEY_IS_NOTIFICATION = "is_notification";
    /**
     * Actions of the local broadcasts sent on leaving the player; WebviewActivity sends
     * ACTION_SHOW_ADS as well.
     */
    public static final String ACTION_SHOW_ADS = "show_ads_intent";
    public static final String CHANNEL_VIDEOS_LIST = "videos";
    public static final String YOUTUBE_VIDEO_OBJECT = "ytvo";
    public static final String ACTION_SHOW_CUSTOM_DIALOG = "show_ads_intent_custom_dialog";
    public static String SHARE_PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=pk.drasanix.paknews";
    public static final String KEY_VIDEO_URL = "url";
    public boolean isNotification = false;
    YouTubePlayer mYouTubePlayer;
    @BindView(R.id.webview_playyer)
    WebView webViewPlayer;
    String mVideoId;
    String mVideoName;
    ImageView btnBack;
    @BindView(R.id.btn_fav)
    TextView btnFav;
    @BindView(R.id.btn_report)
    TextView btnReport;
    boolean isLiked = false;
    YouTubePlayerView youTubePlayerView;
    /**
     * Playlist parsed in setViewpager; it stays null when no list was passed, and then item clicks
     * do nothing and openNextVideo only finishes.
     */
    ArrayList<ChannelVideo> channelVideos = null;
    String mVideoThumbnail;
    LinearLayout layBottom;
    RemoteConfig configRemote;
    CountDownTimer downTimer;
    CountDownTimer customDialogTimer;
    /**
     * Set by the countdown timers once their waits end, and read by checkAfterPlayActions on back.
     */
    boolean isEligibleAfterWait = false;
    boolean isEligibleForCustomDialog = false;
    /**
     * Video object taken from the extras; favourite, share and feedback act on it, and the pager
     * position is found by matching its id.
     */
    ChannelVideo mCurrentYoutubeVidieo;
    /**
     * Index of the current video in channelVideos; the player listeners open mCurrentPosition + 1
     * after a video ends or fails.
     */
    private int mCurrentPosition = 0;
    private TextView btnShare;
    private TextView btnFeedback;


    public static String appName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        setContentView(R.layout.activity_main);
        // Must follow setContentView; it fills the @BindView fields such as webViewPlayer and
        // btnFav, which are used a few lines below.
        ButterKnife.bind(this);
        configRemote = CommonMethods.getConfiguration(this);
        appName = getString(R.string.app_name);
        // The remote share URL replaces the default only when it is non-null. The field is static,
        // so the value stays in place for later instances and for other classes that read it.
        // Without a saved config the player still plays, with no ad or dialog waits.
        if (configRemote != null && configRemote.getVideoShareUrl() != null) {
            SHARE_PLAY_STORE_URL = configRemote.getVideoShareUrl();
        }

        TextView title = (TextView) findViewById(R.id.title);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnShare = (TextView) findViewById(R.id.btn_share);
        btnFeedback = (TextView) findViewById(R.id.btn_feedback);
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        CommonMethods.setViewHeight(this, youTubePlayerView, 2);
        CommonMethods.setViewHeight(this, webViewPlayer, 2);

        btnFeedback.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnReport.setOnClickListener(this);
        btnFav.setOnClickListener(this);

        // With no extras or no video id nothing is loaded, but the ad timers below still start
        // when a config exists.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(KEY_VIDEO_ID)) {
                mVideoId = extras.getString(KEY_VIDEO_ID);
                mVideoName = extras.getString(KEY_VIDEO_NAME);
                isNotification = extras.getBoolean(KEY_IS_NOTIFICATION);
                // setViews and getCurrentVideoIndex both read this object, so it has to be set
                // before either of them is called.
                mCurrentYoutubeVidieo = (ChannelVideo) extras.get(YOUTUBE_VIDEO_OBJECT);
                // The list is optional; setViewpager returns at once on null.
                String videosJson = extras.getString(CHANNEL_VIDEOS_LIST);
                setViews();
                setViewpager(videosJson);

                // The id doubles as a URL: a full page address contains "http" and goes to the
                // WebView, while a plain id such as "abc123" goes to the YouTube player. Only one
                // of the two views is left visible.
                if (mVideoId.contains("http")) {
                    webViewPlayer.setVisibility(View.VISIBLE);
                    youTubePlayerView.setVisibility(View.GONE);
                    loadVideoInWebView(mVideoId);
                } else {
                    webViewPlayer.setVisibility(View.GONE);
                    youTubePlayerView.setVisibility(View.VISIBLE);
                    loadCurrentVideoInYoutubePlayer(mVideoId);
                }
            }
        }

        // The full-ad timer runs whenever a config exists; the custom-dialog timer also needs the
        // config's flag.
        if (configRemote != null) {
            eligibleToShowFullAd(configRemote.getPlayerEligibleTimmer());
        }

        if (configRemote != null && configRemote.isShow_custom_dialog()) {
            eligibleToShowCustomAd(configRemote.getCustom_dialog_eligible_timer());
        }

    }

    /**
     * Turns on JavaScript, zoom and wide-viewport layout before loading, so the page lays out at
     * its own width; a null URL leaves the WebView blank.
     */
    private void loadVideoInWebView(String url) {
        if (url !=null){
            webViewPlayer.getSettings().setBuiltInZoomControls(true);
            webViewPlayer.getSettings().setJavaScriptEnabled(true);
            webViewPlayer.getSettings().setLoadWithOverviewMode(true);
            webViewPlayer.getSettings().setUseWideViewPort(true);
            webViewPlayer.loadUrl(url);
        }
    }


    /**
     * Parses the JSON into channelVideos, attaches the adapter with this activity as its click
     * listener, and scrolls to the current video. getCurrentVideoIndex parses the same JSON again
     * and also sets mCurrentPosition.
     */
    private void setViewpager(String videosJson) {
        if (videosJson == null)
            return;
        channelVideos = Preference.convertJsonToList(videosJson);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setPageTransformer(true, new ViewpagerTransformation(this));
        VideosViewPagerAdapter viewPagerAdapter = new VideosViewPagerAdapter(this, channelVideos, this);
        pager.setAdapter(viewPagerAdapter);
        CommonMethods.setViewHeight(this, pager, 3);
        pager.setCurrentItem(getCurrentVideoIndex(videosJson));
    }


    /**
     * Initialization is asynchronous: on success the listener stores the player and loads mVideoId
     * 500 ms later. The check of mYouTubePlayer right after initialize only acts when a player was
     * stored before; it then cues the video and plays it after 1000 ms.
     */
    private void loadCurrentVideoInYoutubePlayer(final String videoId) {
        mVideoId = videoId;
        final YouTubePlayer.OnInitializedListener onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
                mYouTubePlayer = player;

                if (mVideoId != null) {
                    // The Handler posts to the current thread's looper; when it runs, it reads the
                    // field mVideoId at that moment, not the method argument.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            player.loadVideo(mVideoId);
                        }
                    }, 500);
                }
                Log.d("video id", "id");

                player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onLoaded(String s) {

                    }

                    @Override
                    public void onAdStarted() {

                    }

                    @Override
                    public void onVideoStarted() {
                    }

                    @Override
                    public void onVideoEnded() {
                        Toast.makeText(VideoPlayerActivity.this, getString(R.string.video_finished_msg), Toast.LENGTH_SHORT).show();
                        // Continues with the next index, so position 2 of 5 opens 3; past the last
                        // item, or with no list, the activity only finishes.
                        openNextVideo(mCurrentPosition + 1);
                    }

                    @Override
                    public void onError(YouTubePlayer.ErrorReason errorReason) {
                        Toast.makeText(VideoPlayerActivity.this, getString(R.string.video_error), Toast.LENGTH_LONG).show();
                        // Errors advance the same way as a finished video, so the next entry is
                        // tried.
                        openNextVideo(mCurrentPosition + 1);
                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // A failed initialization only shows a message; no next video is tried.
                Toast.makeText(VideoPlayerActivity.this, getString(R.string.video_error), Toast.LENGTH_LONG).show();
            }
        };
        String KEY = "YOUR_YOUTUBE_API_KEY";
        youTubePlayerView.initialize(KEY, onInitializedListener);
        if (mYouTubePlayer != null) {
            mYouTubePlayer.cueVideo(mVideoId);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mYouTubePlayer.play();
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Runs the ad and dialog checks before finishing, the same checks onKeyDown runs
                // for the hardware back key.
                checkAfterPlayActions();
                finish();
                break;
            case R.id.btn_share:
                shareVideo(this, mCurrentYoutubeVidieo);
                break;
            case R.id.btn_report:
                DialogsUtils.showReportOptions(this, mVideoName);
                break;
            case R.id.btn_fav:
                // Toggles the favourite: a video already in favourites is removed, otherwise it is
                // added, and the icon is switched to match the new state.
                if (FavUtil.checkInFav(this, mCurrentYoutubeVidieo)) {
                    FavUtil.removeFromFavList(this, mCurrentYoutubeVidieo);
                    btnFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_border_black_24dp, 0, 0);
                } else {
                    FavUtil.addInFavList(this, mCurrentYoutubeVidieo);
                    btnFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_black_player__filed_24dp, 0, 0);
                }


                break;
            case R.id.btn_feedback:
                // As the last case it needs no break.
                sendFeedback(this, mCurrentYoutubeVidieo);

        }

    }

    /**
     * Returns the first index whose video id matches the current video's id, ignoring case; with
     * no match or an empty list it returns 0. The result is also stored in mCurrentPosition, so
     * the end-of-video handler continues from this spot.
     */
    private int getCurrentVideoIndex(String videosJson) {
        ArrayList<ChannelVideo> channelVideos = Preference.convertJsonToList(videosJson);
        int pos = 0;
        for (int i = 0; i < channelVideos.size(); i++) {
            ChannelVideo v = channelVideos.get(i);
            if (v.getVideoId().equalsIgnoreCase(mCurrentYoutubeVidieo.getVideoId())) {
                pos = i;
                break;
            }
        }
        mCurrentPosition = pos;
        return pos;
    }



    private void setViews() {
        if (!FavUtil.checkInFav(this, mCurrentYoutubeVidieo)) {
            btnFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_border_black_24dp, 0, 0);
        } else {
            btnFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_black_player__filed_24dp, 0, 0);
        }
    }


    /**
     * Static, so other screens can share a video. The message joins deep link, id, share title and
     * share URL with no separators, all from the saved config; without one there is nothing to
     * share. The chooser title is appName, which stays "" until some instance of this activity has
     * run onCreate.
     */
    public static void shareVideo(Activity context, ChannelVideo channelVideo) {
        if (CommonMethods.getConfiguration(context) == null) {
            return;
        }
        CommonMethods.setTracker("Sharing", " sharing " + channelVideo.getTitle());
        String shareMessage = CommonMethods.getConfiguration(context).getDeepLinkVideo() + channelVideo.getVideoId() + CommonMethods.getConfiguration(context).getVideoShareTitle() + CommonMethods.getConfiguration(context).getVideoShareUrl();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Share video");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        context.startActivity(Intent.createChooser(share, appName));
    }


    /**
     * The like lives on the passed object: the first call sets the flag and logs a tracker event,
     * and later calls on the same object only show a notice.
     */
    public static void sendFeedback(Context context, ChannelVideo channelVideo) {
        if (!channelVideo.isLiked()) {
            channelVideo.setLiked(true);
            Toast.makeText(context, "Thanks for your feedback this is important for us.", Toast.LENGTH_SHORT).show();
            CommonMethods.setTracker("Like", "liked > " + channelVideo.title);
        } else {
            Toast.makeText(context, "You already liked this video", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        // Player and timers are released before super.onDestroy().
        if (mYouTubePlayer != null) {
            mYouTubePlayer.release();
        }
        if (downTimer != null) {
            downTimer.cancel();
        }
        if (customDialogTimer != null) {
            customDialogTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop removes the activity once it is hidden, so returning to the app does
        // not resume this video.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers the checks; super still handles the key, so back proceeds as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(this.getClass().getName(), "back button pressed");
            checkAfterPlayActions();
            CommonMethods.setTracker("Player_soft_back", "soft_back_pressed");
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A tap on a pager item opens that position as a new activity instance.
     */
    @Override
    public void onItemClickListener(View view, int position) {
        if (channelVideos != null) {
            openNextVideo(position);

        }
    }


    /**
     * Replaces this activity with a new instance for the chosen item. The extras carry the video's
     * id, title and object, plus the whole list re-encoded as JSON, so the new instance rebuilds
     * the pager and finds its own position. With 4 videos, nextItem 3 plays the last one and
     * nextItem 4 only finishes.
     */
    public void openNextVideo(int nextItem) {
        mCurrentPosition = nextItem;
        // without a playlist there is no next video to open
        if (channelVideos == null || nextItem > channelVideos.size() - 1) {
            finish();
            return;
        }
        finish();
        CommonMethods.setTracker("Scrol-Play", "scroll-play");
        ChannelVideo nextVideo = channelVideos.get(nextItem);
        Intent intent = new Intent(VideoPlayerActivity.this, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.KEY_VIDEO_ID, nextVideo.getVideoId());
        intent.putExtra(VideoPlayerActivity.KEY_VIDEO_NAME, nextVideo.getTitle());
        intent.putExtra(YOUTUBE_VIDEO_OBJECT, nextVideo);
        intent.putExtra(CHANNEL_VIDEOS_LIST, Preference.convertListToJson(channelVideos));
        CommonMethods.setTracker("Play", nextVideo.getTitle());

        startActivity(intent);
        // Counts each video started this way in a static counter on ParentActivity.
        ParentActivity.fullScreenAdCount++;
    }

    /**
     * For example, 30 seconds gives a 30000 ms timer. Ticks are ignored, and the flag is set only
     * when the timer finishes. With 0, the flag is set almost at once.
     */
    public void eligibleToShowFullAd(int seconds) {
        downTimer = new CountDownTimer(seconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                isEligibleAfterWait = true;
            }

        }.start();
    }


    /**
     * Works like eligibleToShowFullAd but sets the custom-dialog flag; 10 seconds sets it after a
     * 10000 ms timer.
     */
    public void eligibleToShowCustomAd(int seconds) {
        customDialogTimer = new CountDownTimer(seconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                isEligibleForCustomDialog = true;
            }

        }.start();
    }

    /**
     * The two checks are independent, so leaving after both waits have passed sends two
     * broadcasts.
     */
    private void checkAfterPlayActions() {
        sendCheckShowFullScreenAdRequest();
        sendCheckShowCustomDialog();
    }

    private void sendCheckShowFullScreenAdRequest() {
        // Before the wait ends nothing is sent, so leaving early never asks for an ad.
        if (!isEligibleAfterWait) {
            return;
        }
        // Clears ParentActivity's static flag first; LocalBroadcastManager delivers the action
        // only to receivers registered with it in this process.
        ParentActivity.isPlayerAdShown = false;
        Intent intent = new Intent().setAction(ACTION_SHOW_ADS);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendCheckShowCustomDialog() {
        if (!isEligibleForCustomDialog) {
            return;
        }

        Intent intent = new Intent().setAction(ACTION_SHOW_CUSTOM_DIALOG);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
