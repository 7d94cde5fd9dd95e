/*
 * Robolectric test of ViewPagerAdapter: a pager starts with one page and two videos, gains a
 * second page, shows and plays that page's video on click, then drops the page on removal.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bo.YouTubeVideo;

import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import pk.drasanix.pknews.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerAdapterTest {

    /**
     * Builds a page with the two child ids the adapter fills: an image under the support-library
     * id icon and a title under tv_title.
     */
    private static View page(Context c) {
        FrameLayout page = new FrameLayout(c);
        ImageView thumbnail = new ImageView(c);
        thumbnail.setId(android.support.v4.R.id.icon);
        page.addView(thumbnail);
        TextView title = new TextView(c);
        title.setId(R.id.tv_title);
        page.addView(title);
        return page;
    }

    /**
     * Sets fields directly; the ids only need to be distinct.
     */
    private static YouTubeVideo video(String id, String title) {
        YouTubeVideo v = new YouTubeVideo();
        v.videoId = id;
        v.title = title;
        return v;
    }

    @Test
    public void pagesShowTheirVideosOpenThePlayerAndFollowAddAndRemove() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(a);
        a.setContentView(pager);
        View first = page(a), second = page(a);
        // There are more videos than pages, so the added page at index 1 pairs with the second
        // video.
        ViewPagerAdapter adapter = new ViewPagerAdapter(a, new ArrayList<>(Arrays.asList(first)),
                new ArrayList<>(Arrays.asList(video("vid00000001", "First"), video("vid00000002", "Second"))));
        pager.setAdapter(adapter);
        // An added page shows once the pager is told of the change.
        adapter.addView(second);
        adapter.notifyDataSetChanged();
        // Runs the pager's posted layout work so the new page is attached before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(pager, second.getParent());
        assertEquals("Second", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());

        // A click on the page starts the player with the video id both as a plain extra and inside
        // the serialized video.
        second.performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("vid00000002", play.getStringExtra("id"));
        assertEquals("vid00000002", ((YouTubeVideo) play.getSerializableExtra("ytvo")).getVideoId());

        adapter.removeView(pager, second);
        shadowOf(Looper.getMainLooper()).idle();
        // After removal the adapter reports POSITION_NONE for the page, so the pager discards it
        // and keeps only the first.
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(second));
        assertSame(adapter, pager.getAdapter());
        assertEquals(1, pager.getChildCount());
        assertSame(pager, first.getParent());
    }
}
