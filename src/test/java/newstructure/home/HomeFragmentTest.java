package newstructure.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import backend.Backend;
import host.Device;
import newstructure.adapter.ChannelVideosAdapter;
import newstructure.channel_videos.ChannelVideoesListingFragment;
import pk.drasanix.pknews.R;
import utils.CommonMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// A phone-sized screen: a video row does not fit completely in the default 470dp one.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class HomeFragmentTest {
    static final String VIDEOS = "api.newsapp.example/api/youtube/videos";

    @Test
    public void channelsTabListsItsCategoryAndATapOpensThatChannelsVideos() throws Exception {
        Backend backend = Device.backend();
        ParentActivity activity = start();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView channels = find(activity, HomeFragment.class).getView().findViewById(R.id.rv_channels);
        assertTrue(Device.await(() -> channels.getChildCount() == 3));
        String names = "";
        for (int i = 0; i < 3; i++) names += ((TextView) channels.getChildAt(i).findViewById(R.id.tv_adapter_title)).getText() + ";";
        assertEquals("Geo Live;ARY News;Dunya News;", names);

        // Geo Live (channel 47) has 11 videos, 5 a page from page 1
        int before = backend.count(VIDEOS);
        channels.getChildAt(0).performClick();
        assertTrue(Device.await(() -> activity.getCurrentFragment() instanceof ChannelVideoesListingFragment));
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.rv_videos);
        assertTrue(Device.await(() -> list.getAdapter().getItemCount() == 5 && backend.count(VIDEOS) == before + 1));
        assertEquals("Geo Live", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        scrollToEnd(list);
        assertTrue(Device.await(() -> list.getAdapter().getItemCount() == 10 && backend.count(VIDEOS) == before + 2));
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 10; i++) ids.add(((ChannelVideosAdapter) list.getAdapter()).getItem(i).getVideoId());
        assertEquals(10, ids.size());
        for (String id : ids) assertTrue(id, id.startsWith("Nw47"));
    }

    /**
     * Saves the sample remote config as the splash screen would and opens the main screen.
     */
    private static ParentActivity start() throws Exception {
        String file = new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.remoteconfig.file"))), "UTF-8");
        CommonMethods.updateConfig(RuntimeEnvironment.getApplication(),
                new JsonParser().parse(file).getAsJsonObject().get("remote_config_main").getAsString());
        return Robolectric.buildActivity(ParentActivity.class).setup().get();
    }

    private static <T extends Fragment> T find(ParentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Brings the last row into view, then a fling stopped at once reports scroll state changes to the listeners.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.fling(0, 5000);
        list.stopScroll();
    }
}
