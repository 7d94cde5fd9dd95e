/*
 * Follows a launch from the splash screen into the main activity, selects the fourth tab and waits
 * for TalkShowsFragment to list four shows. Tapping the last show opens ChannelVideos, which is
 * paged by the bottom helper; each call selects the last row and reports that scrolling has
 * stopped. One page request is made to fail. Finally a YouTube launcher activity is registered
 * with the package manager so that tapping a row opens VideoPlayerActivity, where the favourite
 * button stores that row's video.
 */
package fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import bo.ChannelVideo;
import fragments.noclient.ChannelVideos;
import host.Device;
import pk.drasanix.pknews.R;
import utils.Preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TalkShowsFragmentTest {
    static final String VIDEOS = "videos.example/api/youtube/videos";

    @Test
    public void talkShowsTabOpensAChannelsVideosAPageAtATime() throws Exception {
        Backend backend = Device.backend();
        Activity splash = Device.launch();
        // The splash screen has to start its next activity before it can be followed.
        assertTrue(Device.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        ParentActivity a = (ParentActivity) Device.follow(splash);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        TalkShowsFragment talk = null;
        // Scans every attached fragment; if several were TalkShowsFragment the last one would win.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TalkShowsFragment) talk = (TalkShowsFragment) f;
        }
        ListView shows = talk.getView().findViewById(R.id.listView);
        assertTrue(Device.await(() -> shows.getCount() == 4));

        int before = backend.count(VIDEOS);
        shadowOf(shows).performItemClick(3); // Geo Live, sub-category 47
        shadowOf(Looper.getMainLooper()).idle();
        ChannelVideos videos = (ChannelVideos) a.getCurrentFragment();
        assertEquals("Geo Live", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        ListView list = videos.getView().findViewById(R.id.listView);
        SwipeRefreshLayout spinner = videos.getView().findViewById(R.id.swipeRefresh);
        // Pages 1, 2 and 3 hold 5, 5 and 1 videos; the empty page 4 ends the loading. Page 2 fails
        // once and is asked for again on the next scroll to the bottom.
        assertTrue(Device.await(() -> list.getCount() == 5 && !spinner.isRefreshing()));
        // Request count trace: page 1 is before + 1, the failed page 2 is before + 2 with the list
        // still at 5, the retried page 2 is before + 3 giving 10, page 3 is before + 4 giving 11,
        // and the empty page 4 is before + 5 leaving 11. The final bottom call adds no request.
        backend.failNext(VIDEOS);
        bottom(videos, list);
        assertTrue(Device.await(() -> backend.count(VIDEOS) == before + 2 && !spinner.isRefreshing()));
        bottom(videos, list);
        for (int n : new int[]{10, 11, 11}) {
            assertTrue(Device.await(() -> list.getCount() == n && !spinner.isRefreshing()));
            bottom(videos, list);
        }
        assertTrue(Device.await(() -> !spinner.isRefreshing()));
        assertEquals(before + 5, backend.count(VIDEOS));
        // Position 10 is the only video on page 3.
        assertEquals("Headlines at nine", ((ChannelVideo) list.getItemAtPosition(10)).getTitle());

        // With YouTube on the device, a row opens the player on its video, which Favorite stores.
        ComponentName youtube = new ComponentName("com.google.android.youtube", "com.google.android.youtube.Home");
        // Both the activity and a MAIN/LAUNCHER filter are registered so that a query for that
        // package's launcher resolves.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(youtube);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(youtube, launcher);
        shadowOf(list).performItemClick(10);
        VideoPlayerActivity player = (VideoPlayerActivity) Device.follow(a);
        player.findViewById(R.id.btn_fav).performClick();
        assertEquals(((ChannelVideo) list.getItemAtPosition(10)).getVideoId(), new Preference(player).getFavoritesList().get(0).getVideoId());
    }

    /**
     * Selects the last row and idles so the list lays it out, then calls onScrollStateChanged with
     * SCROLL_STATE_IDLE directly, as the end of a real scroll would; the second idle runs work
     * posted by the resulting request.
     */
    private static void bottom(ChannelVideos videos, ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        videos.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
