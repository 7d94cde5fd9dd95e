/*
 * Drives the video player screen under Robolectric from two entry points. The first test applies
 * the remote configuration and opens a three-item list on its middle entry. It toggles the
 * favourite button, then fires the end-of-video callback to move to the last entry and close, and
 * finally opens the first entry, whose id is a page URL. The second test opens the player from a
 * push-style deep-link payload without saving any configuration first, and checks that share then
 * starts nothing. Playback is checked through log lines under the tag YouTubePlayer, and a video's
 * end is triggered through the listener that the `ended` helper reads from the activity's player.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.view.View;
import android.webkit.WebView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import bo.ChannelVideo;
import host.Device;
import newstructure.channel_videos.ChannelVideoesListingFragment;
import newstructure.notification.DeepLinkingType;
import pk.drasanix.pknews.R;
import utils.CommonMethods;
import utils.Preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * Used as a video_id so that the player has to show it as a page rather than a YouTube video;
     * the last test expects exactly this string as the web view's loaded URL.
     */
    static final String PAGE = "http://www.newsapp.example/clip/7";

    @Test
    public void playsFavouritesAndMovesThroughTheListThenCloses() throws Exception {
        Device.backend();
        // The file is read as UTF-8; its "remote_config_main" member is itself JSON held in a
        // string, which is handed unparsed to updateConfig before ParentActivity is built.
        String config = new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.remoteconfig.file"))), "UTF-8");
        CommonMethods.updateConfig(RuntimeEnvironment.getApplication(), new JsonParser().parse(config).getAsJsonObject().get("remote_config_main").getAsString());
        ParentActivity main = Robolectric.buildActivity(ParentActivity.class).setup().get();
        // Order matters: index 0 is the page URL, 1 is vidB and 2 is vidC, so ending vidB should
        // lead to vidC and ending vidC has nothing after it.
        ArrayList<ChannelVideo> list = Preference.convertJsonToList("[{\"video_id\":\"" + PAGE + "\",\"title\":\"Page\"},"
                + "{\"video_id\":\"vidB\",\"title\":\"B\"},{\"video_id\":\"vidC\",\"title\":\"C\"}]");

        // The middle video plays through the YouTube player.
        ChannelVideoesListingFragment.decideToOpenThePlayer(main, list, list.get(1));
        VideoPlayerActivity player = (VideoPlayerActivity) Device.follow(main);
        // Idling the main looper for a second lets posted work run before the log is searched for
        // the load call.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("YouTubePlayer").stream().anyMatch(l -> l.msg.equals("loadVideo vidB")));

        View fav = player.findViewById(R.id.btn_fav);
        // The button toggles: the first click stores vidB as the first favourite and the second
        // click removes it, leaving an empty list of size 0 rather than no list.
        fav.performClick();
        assertEquals("vidB", new Preference(player).getFavoritesList().get(0).getVideoId());
        fav.performClick();
        assertEquals(0, new Preference(player).getFavoritesList().size());

        // Its end opens the next one; the end of the last closes the player.
        ended(player);
        assertTrue(player.isFinishing());
        VideoPlayerActivity next = (VideoPlayerActivity) Device.follow(player);
        assertEquals("vidC", next.getIntent().getStringExtra(VideoPlayerActivity.KEY_VIDEO_ID));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ended(next);
        assertTrue(next.isFinishing());
        // No activity is started when the last video ends, so the player simply closes.
        assertNull(shadowOf(next).getNextStartedActivity());

        // A URL id is shown in the web view instead.
        ChannelVideoesListingFragment.decideToOpenThePlayer(main, list, list.get(0));
        VideoPlayerActivity page = (VideoPlayerActivity) Device.follow(main);
        WebView web = page.findViewById(R.id.webview_playyer);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.youtube_player_view).getVisibility());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPushedVideoPlaysBeforeAnyConfigIsSavedAndShareThenDoesNothing() throws Exception {
        Device.backend();
        ParentActivity main = Robolectric.buildActivity(ParentActivity.class).setup().get();
        // Type 1 with a data object carrying video_id vid9; no updateConfig call precedes it in
        // this test, so the player has to start without any saved configuration.
        DeepLinkingType.goToDeepLinkingScreen(main, 1, "{\"type\":1,\"title\":\"T\",\"message\":\"M\",\"data\":{\"video_id\":\"vid9\",\"title\":\"Budget session\"}}");
        VideoPlayerActivity player = (VideoPlayerActivity) Device.follow(main);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("YouTubePlayer").stream().anyMatch(l -> l.msg.equals("loadVideo vid9")));
        // With no saved configuration, the share click is expected to start no activity at all.
        player.findViewById(R.id.btn_share).performClick();
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    /**
     * Reads the private field "listener" from the activity's mYouTubePlayer by reflection and
     * calls onVideoEnded on it directly; the field name must match the player object's class or
     * getField fails.
     */
    private static void ended(VideoPlayerActivity player) {
        YouTubePlayer.PlayerStateChangeListener listener = ReflectionHelpers.getField(player.mYouTubePlayer, "listener");
        listener.onVideoEnded();
    }
}
