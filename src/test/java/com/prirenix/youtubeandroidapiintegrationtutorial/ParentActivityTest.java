/*
 * Robolectric tests of ParentActivity's drawer and full-screen ads. Each test writes a main config
 * through CommonMethods.updateConfig, overriding the ad threshold and player-ad flag, before
 * building the activity. Ad activity is counted from AudienceNetwork log lines. The static
 * counters and flags on ParentActivity are set by hand because they outlive each activity.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.FileReader;
import java.time.Duration;

import bo.YouTubeVideo;
import fragments.AppsFragment;
import fragments.FeedBackFragment;
import fragments.VideoItemFragment;
import host.Device;
import http.PrefrenceUtil;
import pk.drasanix.pknews.R;
import utils.CommonMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest {
    /**
     * The link that both the rate-us intent and the share text carry.
     */
    static final String SHARE_URL = "https://play.google.com/store/apps/details?id=pk.drasanix.paknews";

    private static void saveConfig(int adThreshold) throws Exception {
        saveConfig(adThreshold, false);
    }

    /**
     * The config file is JSON whose remote_config_main value is itself a JSON string, so it is
     * parsed twice before the two keys are overwritten and the result is saved.
     */
    private static void saveConfig(int adThreshold, boolean playerAd) throws Exception {
        JsonObject c = new JsonParser().parse(new JsonParser().parse(new FileReader(System.getProperty("firebase.remoteconfig.file")))
                .getAsJsonObject().get("remote_config_main").getAsString()).getAsJsonObject();
        c.addProperty("adthreshhold", adThreshold);
        c.addProperty("showadplayer", playerAd);
        CommonMethods.updateConfig(RuntimeEnvironment.getApplication(), c.toString());
    }

    /**
     * Idles first so a fragment just switched in has its view before listView is looked up.
     */
    private static ListView list(ParentActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return a.getCurrentFragment().getView().findViewById(R.id.listView);
    }

    private static ListView drawer(ParentActivity a) {
        return a.findViewById(R.id.left_drawer);
    }

    @Test
    public void drawerRowsOpenOtherAppsRateUsFeedbackAndShare() throws Exception {
        Device.backend();
        saveConfig(4);
        PrefrenceUtil.savePrefrence(RuntimeEnvironment.getApplication(), "cat_id", "1");
        ParentActivity a = Robolectric.buildActivity(ParentActivity.class).setup().get();

        shadowOf(drawer(a)).performItemClick(0);
        assertTrue(a.getCurrentFragment() instanceof AppsFragment);
        ListView apps = list(a);
        assertTrue(Device.await(() -> apps.getCount() == 1));
        shadowOf(apps).performItemClick(0);
        assertTrue(a.getCurrentFragment() instanceof VideoItemFragment);
        ListView videos = list(a);
        assertTrue(Device.await(() -> videos.getCount() == 2));
        // Calls the open-player step directly with the first video rather than clicking the row.
        VideoItemFragment.decideToOpenThePlayer(a, (YouTubeVideo) videos.getItemAtPosition(0));
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals("Yt80000001x", play.getStringExtra("id"));
        assertEquals("Yt80000001x", ((YouTubeVideo) play.getSerializableExtra("ytvo")).getVideoId());

        // Row 1 is rate us, which opens the store link with ACTION_VIEW; row 3 shares the same
        // link through a chooser.
        shadowOf(drawer(a)).performItemClick(1);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(SHARE_URL, rate.getDataString());

        shadowOf(drawer(a)).performItemClick(2);
        assertTrue(a.getCurrentFragment() instanceof FeedBackFragment);

        shadowOf(drawer(a)).performItemClick(3);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is a newline, a prompt and the link.
        assertEquals("\nWatch more news: " + SHARE_URL, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void interstitialShowsOnResumeOnceDrawerTapsReachTheConfiguredThreshold() throws Exception {
        Device.backend();
        saveConfig(2);
        ParentActivity.adThreshhold = 4; // the starting value, which the configured 2 replaces
        // The counter is static, so it is zeroed to keep earlier tests from shifting the count.
        ParentActivity.fullScreenAdCount = 0;
        ActivityController<ParentActivity> c = Robolectric.buildActivity(ParentActivity.class).setup();

        shadowOf(drawer(c.get())).performItemClick(1);
        // Pausing and resuming gives the activity its chance to show the ad; three seconds of
        // main-looper time let delayed work run before counting.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // One tap is below the threshold of 2, so nothing is shown.
        assertEquals(0, shows());

        shadowOf(drawer(c.get())).performItemClick(1);
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The second tap reaches 2, so the ad shows once and the counter goes back to 0.
        assertEquals(1, shows());
        assertEquals(0, ParentActivity.fullScreenAdCount);
    }

    @Test
    public void thePlayersAdRequestReachesTheMainScreenBehindItButNotOneDestroyed() throws Exception {
        Device.backend();
        saveConfig(4, true);
        ParentActivity.fullScreenAdCount = 0;
        ActivityController<ParentActivity> c = Robolectric.buildActivity(ParentActivity.class).setup();
        // Leaves the activity stopped but not destroyed, as it is while the player covers it.
        c.pause().resume().pause().stop();

        // Cleared before each broadcast so the activity's state is the only difference between the
        // two sends.
        ParentActivity.isPlayerAdShown = false;
        LocalBroadcastManager.getInstance(c.get()).sendBroadcast(new Intent(VideoPlayerActivity.ACTION_SHOW_ADS));
        shadowOf(Looper.getMainLooper()).idle();
        // A stopped activity still receives the request and loads one ad.
        assertEquals(1, loads());

        c.destroy();
        ParentActivity.isPlayerAdShown = false;
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent(VideoPlayerActivity.ACTION_SHOW_ADS));
        shadowOf(Looper.getMainLooper()).idle();
        // Once destroyed it no longer receives the request, and the load count stays 1.
        assertEquals(1, loads());
    }

    /**
     * Counts the interstitial load calls logged under the AudienceNetwork tag; shows below counts
     * show calls the same way.
     */
    private static long loads() {
        return ShadowLog.getLogsForTag("AudienceNetwork").stream().filter(l -> l.msg.startsWith("InterstitialAd.loadAd")).count();
    }

    private static long shows() {
        return ShadowLog.getLogsForTag("AudienceNetwork").stream().filter(l -> l.msg.startsWith("InterstitialAd.show")).count();
    }
}
