/*
 * Robolectric tests drive the main screen's latest-videos list against the fake backend from
 * Device.backend(), counting requests to the all-videos endpoint. Each test opens the activity
 * with start(), which stores the sample remote config first. It then locates the fragment with
 * find() and triggers further pages with scrollToEnd(). Request counts are read once before the
 * activity starts, and every later assertion is an offset from that baseline, so the tests do not
 * depend on what the counter already held. One test routes HTTPS through a closed port so that
 * every request fails.
 */
package newstructure.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Backend;
import host.Device;
import newstructure.adapter.LatestFeedAdapter;
import pk.drasanix.pknews.R;
import utils.CommonMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A phone-sized screen: a 340dp feed row does not fit completely in the default 470dp one.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class LatestFeedFragmentTest {
    /**
     * Key for backend.count and backend.failNext: the fake backend tracks requests per
     * host-and-path string like this one.
     */
    static final String ALL = "api.newsapp.example/api/youtube/allvideos";

    @Test
    public void feedLoadsPageZeroAppendsOnScrollAndStopsAfterAnEmptyPage() throws Exception {
        Backend backend = Device.backend();
        int before = backend.count(ALL);
        ParentActivity activity = start();
        View feed = find(activity, LatestFeedFragment.class).getView();
        RecyclerView list = feed.findViewById(R.id.rv_videos);
        SwipeRefreshLayout swipe = feed.findViewById(R.id.swipeRefresh);
        // category 1 has pages 0-2 of 5, 5 and 4 videos, then an empty page 3
        int[] totals = {5, 10, 14, 14};
        LatestFeedAdapter adapter = (LatestFeedAdapter) list.getAdapter();
        String first = null;
        // Page 0 loads on start, and pages 1 to 3 each need a scroll. Once page p is answered, the
        // count is before + p + 1 and the list holds totals[p] items. For example, page 2 gives
        // sent = before + 3 and 14 items, and the empty page 3 leaves the list at 14.
        for (int page = 0; page <= 3; page++) {
            int total = totals[page], sent = before + page + 1;
            if (page > 0) scrollToEnd(list);
            // Requiring the spinner off and the exact request count, not just the item count,
            // means the response was fully handled before the next scroll is made.
            assertTrue(Device.await(() -> adapter.getmItems().size() == total && !swipe.isRefreshing()
                    && backend.count(ALL) == sent));
            // The first video id is taken only after page 0, so the check after the loop proves
            // that appending pages never replaced or reordered the head of the list.
            if (first == null) first = ((LatestFeedAdapter) list.getAdapter()).getItem(0).getChannelVideo().getVideoId();
        }
        assertEquals(first, ((LatestFeedAdapter) list.getAdapter()).getItem(0).getChannelVideo().getVideoId());

        // After the empty page 3, one more scroll must send nothing. Idling the main looper runs
        // any queued work first, then the count must still be before + 4 with no spinner.
        scrollToEnd(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isRefreshing());
        assertEquals(before + 4, backend.count(ALL));
    }

    @Test
    public void aFailedPageIsAskedForAgainOnTheNextScroll() throws Exception {
        Backend backend = Device.backend();
        int before = backend.count(ALL);
        View feed = find(start(), LatestFeedFragment.class).getView();
        RecyclerView list = feed.findViewById(R.id.rv_videos);
        SwipeRefreshLayout swipe = feed.findViewById(R.id.swipeRefresh);
        LatestFeedAdapter adapter = (LatestFeedAdapter) list.getAdapter();
        // The test waits for page 0's five items before arming the failure, so the failure hits
        // the page 1 request rather than the first load.
        assertTrue(Device.await(() -> adapter.getmItems().size() == 5));

        // failNext makes the backend fail only the next request to this endpoint; later requests
        // succeed.
        backend.failNext(ALL);
        scrollToEnd(list);
        // The failed request is still counted (before + 2) and the spinner must clear, while the
        // list stays at five items.
        assertTrue(Device.await(() -> backend.count(ALL) == before + 2 && !swipe.isRefreshing()));
        scrollToEnd(list);
        // The retry must ask for page 1 again rather than skip to page 2. Ten items after three
        // requests, with the sixth newest video at index 5, shows that.
        assertTrue(Device.await(() -> adapter.getmItems().size() == 10 && backend.count(ALL) == before + 3));
        // page 1 starts with the sixth newest video of category 1
        assertEquals("Nw47v000104", adapter.getItem(5).getChannelVideo().getVideoId());
    }

    @Test
    public void adRowsComeBetweenTheVideosAndARowShowsOnlyItsOwnLabels() throws Exception {
        Device.backend();
        RecyclerView list = find(start(), LatestFeedFragment.class).getView().findViewById(R.id.rv_videos);
        LatestFeedAdapter adapter = (LatestFeedAdapter) list.getAdapter();
        assertTrue(Device.await(() -> adapter.getmItems().size() == 5));
        // Every 4th row is an ad, so the fifth video follows one.
        assertEquals(6, adapter.getItemCount());
        // Five videos plus one ad give six rows, with the ad at adapter position 4. Position 5
        // therefore binds getItem(4): past an ad, the item index is the adapter position minus
        // one.
        assertEquals(1, adapter.getItemViewType(4));
        // One holder is reused for several binds, so each bind has to overwrite the labels the
        // previous bind left.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(5));
        adapter.bindViewHolder(row, 5);
        assertEquals(adapter.getItem(4).getChannelVideo().getTitle(), text(row, R.id.tv_video_title));

        // A video without a duration, outside the live channel, shows no duration or age.
        adapter.bindViewHolder(row, 0);
        // Row 0 fills the duration first, so the empty strings after rebinding to row 1 show that
        // the bind clears stale text rather than just never setting it.
        assertFalse(text(row, R.id.tv_duration).isEmpty());
        // This changes the adapter's own item in place, so the next bind sees it without a reload.
        // Row 1 is before the ad, so adapter position 1 is item 1.
        adapter.getItem(1).getChannelVideo().setDuration(null);
        adapter.bindViewHolder(row, 1);
        assertEquals("", text(row, R.id.tv_duration));
        assertEquals("", text(row, R.id.tv_ago));
    }

    /**
     * Reads a label from a bound row by view id; it is used to compare bound text with the item's
     * fields.
     */
    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void failedRequestsClearTheSpinnersOfBothTabs() throws Exception {
        Device.backend();
        // The previous proxy port is kept so the finally block can restore it, because system
        // properties outlive the test.
        String proxyPort = System.getProperty("https.proxyPort");
        // Binding to port 0 picks a free port, and closing the socket leaves a port nothing
        // listens on. Pointing HTTPS at it makes every request fail to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("https.proxyPort", "" + closed.getLocalPort());
        try {
            ParentActivity activity = start();
            View feed = find(activity, LatestFeedFragment.class).getView();
            View channels = find(activity, HomeFragment.class).getView();
            // Both the feed and the channels tab must hide their progress layouts, even though
            // neither got data.
            assertTrue(Device.await(() -> feed.findViewById(R.id.lay_progress).getVisibility() == View.GONE
                    && channels.findViewById(R.id.lay_progress).getVisibility() == View.GONE));
            assertFalse(((SwipeRefreshLayout) feed.findViewById(R.id.swipeRefresh)).isRefreshing());
            // After failures, the feed still has an adapter but with zero rows, while the channel
            // list never receives an adapter at all.
            assertEquals(0, ((RecyclerView) feed.findViewById(R.id.rv_videos)).getAdapter().getItemCount());
            assertNull(((RecyclerView) channels.findViewById(R.id.rv_channels)).getAdapter());
        } finally {
            System.setProperty("https.proxyPort", proxyPort);
        }
    }

    /**
     * Saves the sample remote config as the splash screen would and opens the main screen.
     */
    static ParentActivity start() throws Exception {
        // The file named by the system property holds JSON whose "remote_config_main" member is
        // itself a JSON string, so its text is taken with getAsString before it is saved.
        String file = new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.remoteconfig.file"))), "UTF-8");
        CommonMethods.updateConfig(RuntimeEnvironment.getApplication(),
                new JsonParser().parse(file).getAsJsonObject().get("remote_config_main").getAsString());
        // setup() runs the activity through create, start and resume, so its fragments exist by
        // the time it is returned.
        return Robolectric.buildActivity(ParentActivity.class).setup().get();
    }

    /**
     * Returns the first attached fragment of the given type. It throws AssertionError so that a
     * missing fragment fails the test instead of returning null.
     */
    static <T extends Fragment> T find(ParentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Brings the last row into view, then a fling stopped at once reports scroll state changes to the listeners.
     */
    static void scrollToEnd(RecyclerView list) {
        // The target position counts ad rows too, since it comes from getItemCount, so the real
        // last row is reached.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Measuring and laying out again at the list's current size and place applies the pending
        // scroll at once, so the last row is on screen before the fling.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.fling(0, 5000);
        list.stopScroll();
    }
}
