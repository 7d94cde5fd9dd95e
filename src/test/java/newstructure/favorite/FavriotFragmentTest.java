/*
 * Tests the Favorite tab inside the main activity's ViewPager. The first test favourites the first
 * two videos of the first channel from the channels tab. It expects the Favorite page to list them
 * newest first, and after the clear button and dialog confirmation it expects the empty text and
 * no stored list. The second test seeds two favourites before starting and unfavours rows inside
 * the tab itself until the empty text shows and the clear button is hidden. The screen helper
 * locates a fragment's view, row forces layout to reach a row's view, and title reads a row's
 * title.
 */
package newstructure.favorite;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

import bo.ChannelVideo;
import host.Device;
import newstructure.channel_videos.ChannelVideoesListingFragment;
import newstructure.home.HomeFragment;
import pk.drasanix.pknews.R;
import utils.CommonMethods;
import utils.Preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavriotFragmentTest {
    @Test
    public void favouritesFromAListShowNewestFirstUntilCleared() throws Exception {
        ParentActivity main = start(false);
        ViewPager pager = main.findViewById(R.id.pager);

        // Channels tab: open the first channel and favour its first two videos.
        pager.setCurrentItem(1);
        RecyclerView channels = screen(main, HomeFragment.class).findViewById(R.id.rv_channels);
        assertTrue(Device.await(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() > 0));
        // row lays the list out before returning the view holder, so it works even before the list
        // has been drawn.
        row(channels, 0).performClick();
        RecyclerView videos = screen(main, ChannelVideoesListingFragment.class).findViewById(R.id.rv_videos);
        assertTrue(Device.await(() -> videos.getAdapter().getItemCount() > 1));
        String first = title(row(videos, 0)), second = title(row(videos, 1));
        row(videos, 0).findViewById(R.id.btn_fav).performClick();
        row(videos, 1).findViewById(R.id.btn_fav).performClick();

        // The menu button leaves the channel's video list before the pager moves to the Favorite
        // page at index 2.
        main.findViewById(R.id.img_menu).performClick();
        pager.setCurrentItem(2);
        View fav = screen(main, FavriotFragment.class);
        RecyclerView favourites = fav.findViewById(R.id.rv_channels);
        assertEquals(2, favourites.getAdapter().getItemCount());
        // The video favourited second comes first, showing newest-first order.
        assertEquals(second, title(row(favourites, 0)));
        assertEquals(first, title(row(favourites, 1)));

        fav.findViewById(R.id.btn_clear).performClick();
        // Clearing asks for confirmation, and only the positive button empties the store.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fav.findViewById(R.id.tv_empty_list).getVisibility());
        assertEquals(View.GONE, favourites.getVisibility());
        // After a clear the stored list is gone entirely, so getFavoritesList returns null rather
        // than an empty list.
        assertNull(new Preference(main).getFavoritesList());
    }

    @Test
    public void unfavouringInTheTabDropsTheRowAndTheLastLeavesTheEmptyText() throws Exception {
        Preference store = new Preference(RuntimeEnvironment.getApplication());
        // Stored a1 then b2, so b2 is newest and sits in row 0; unfavouring row 0 drops b2 and
        // leaves "Video a1".
        for (String id : new String[]{"a1", "b2"}) {
            ChannelVideo v = new ChannelVideo(id, "Video " + id);
            v.videoId = id;
            store.addInFavorites(v);
        }
        ParentActivity main = start(true);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        View fav = screen(main, FavriotFragment.class);
        RecyclerView favourites = fav.findViewById(R.id.rv_channels);

        row(favourites, 0).findViewById(R.id.btn_fav).performClick();
        assertEquals("Video a1", title(row(favourites, 0)));
        assertEquals(1, store.getFavoritesList().size());
        row(favourites, 0).findViewById(R.id.btn_fav).performClick();
        assertEquals(View.VISIBLE, fav.findViewById(R.id.tv_empty_list).getVisibility());
        // Once nothing is left to clear, the clear button is hidden as well.
        assertEquals(View.GONE, fav.findViewById(R.id.btn_clear).getVisibility());
    }

    /** Moved last, past the pager's two offscreen pages, the Favorite page is made as it becomes current. */
    private static ParentActivity start(boolean favouriteLast) throws Exception {
        // When favouriteLast is set, the tab at index 2 is removed and appended, since remove
        // returns the element it takes out.
        Device.backend();
        Context app = RuntimeEnvironment.getApplication();
        String config = new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.remoteconfig.file"))), "UTF-8");
        JsonObject c = new JsonParser().parse(new JsonParser().parse(config).getAsJsonObject().get("remote_config_main").getAsString()).getAsJsonObject();
        if (favouriteLast) c.getAsJsonArray("tabs").add(c.getAsJsonArray("tabs").remove(2));
        CommonMethods.updateConfig(app, c.toString());
        // The counter is static, so it is reset to stop a value from an earlier test affecting
        // this one.
        ParentActivity.fullScreenAdCount = 0;
        return Robolectric.buildActivity(ParentActivity.class).setup().get();
    }

    private static View screen(ParentActivity activity, Class<? extends Fragment> type) {
        // The result of the wait is ignored; if no fragment of that type appears, the loop finds
        // none and null is returned.
        Device.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at an exact 1080 by 20000 pixels binds every row, because
        // findViewHolderForAdapterPosition only returns holders for rows that are laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.textView_title)).getText().toString();
    }
}
