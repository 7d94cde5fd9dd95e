/*
 * Checks the channels tab on a phone-sized screen, using start, find and scrollToEnd imported from
 * LatestFeedFragmentTest. It expects the tab to list three channels by name, then taps the first
 * to open ChannelVideoesListingFragment on its first page of five videos. Page 2 is made to fail
 * once; the next scroll to the end asks for it again, bringing the list to ten with the expected
 * ids. Request counts are taken relative to the backend's starting count.
 */
package newstructure.home;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import backend.Backend;
import host.Device;
import newstructure.adapter.ChannelVideosAdapter;
import newstructure.channel_videos.ChannelVideoesListingFragment;
import pk.drasanix.pknews.R;

import static newstructure.home.LatestFeedFragmentTest.find;
import static newstructure.home.LatestFeedFragmentTest.scrollToEnd;
import static newstructure.home.LatestFeedFragmentTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// A phone-sized screen: a video row does not fit completely in the default 470dp one.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class HomeFragmentTest {
    /**
     * Endpoint key for counting requests and injecting one failure.
     */
    static final String VIDEOS = "api.newsapp.example/api/youtube/videos";

    @Test
    public void channelsTabListsItsCategoryAndATapOpensThatChannelsVideos() throws Exception {
        Backend backend = Device.backend();
        ParentActivity activity = start();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView channels = find(activity, HomeFragment.class).getView().findViewById(R.id.rv_channels);
        // Waits until all three channel rows are on screen before their titles are read.
        assertTrue(Device.await(() -> channels.getChildCount() == 3));
        String names = "";
        for (int i = 0; i < 3; i++) names += ((TextView) channels.getChildAt(i).findViewById(R.id.tv_adapter_title)).getText() + ";";
        assertEquals("Geo Live;ARY News;Dunya News;", names);

        // Geo Live (channel 47) has 11 videos, 5 a page from page 1
        int before = backend.count(VIDEOS);
        channels.getChildAt(0).performClick();
        assertTrue(Device.await(() -> activity.getCurrentFragment() instanceof ChannelVideoesListingFragment));
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.rv_videos);
        // Waits for both the first five rows and exactly one request.
        assertTrue(Device.await(() -> list.getAdapter().getItemCount() == 5 && backend.count(VIDEOS) == before + 1));
        assertEquals("Geo Live", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Page 2 fails once and is asked for again on the next scroll to the end.
        SwipeRefreshLayout spinner = activity.getCurrentFragment().getView().findViewById(R.id.swipeRefresh);
        // The failed page 2 is counted as before + 2 and adds nothing, so the list stays at 5
        // until the retry, which makes before + 3 and 10 rows.
        backend.failNext(VIDEOS);
        scrollToEnd(list);
        assertTrue(Device.await(() -> backend.count(VIDEOS) == before + 2 && !spinner.isRefreshing()));
        scrollToEnd(list);
        assertTrue(Device.await(() -> list.getAdapter().getItemCount() == 10 && backend.count(VIDEOS) == before + 3));
        // A set is used so the ten ids may arrive in any order; each expected id is a fixed prefix
        // followed by one of the numbers 101 to 110.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 10; i++) ids.add(((ChannelVideosAdapter) list.getAdapter()).getItem(i).getVideoId());
        for (int i = 101; i <= 110; i++) assertTrue(ids.contains("Nw47v000" + i));
    }
}
