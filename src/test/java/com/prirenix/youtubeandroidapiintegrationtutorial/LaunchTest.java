/*
 * Robolectric tests of the launch path: the splash screen starts the next activity and finishes,
 * and the main screen builds its tabs from the remote config. The second test swaps the config
 * file for an empty object and checks that the screen still opens, with the config-driven parts
 * absent.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import host.Device;
import pk.drasanix.pknews.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashFetchesTheRemoteConfigAndOpensItsTabs() throws Exception {
        Device.backend();
        Activity splash = Device.launch();
        // Waits until the splash has started an activity; peek leaves it queued for Device.follow.
        assertTrue(Device.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertTrue(splash.isFinishing());

        Activity main = Device.follow(splash);
        assertTrue(main instanceof ParentActivity);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) titles += tabs.getTabAt(i).getText() + ";";
        // Tab titles are joined with ';' so their count and order are checked in one assertion.
        assertEquals("Latest;Channels;Favorite;Talk Shows;", titles);
    }

    @Test
    public void aFetchWithoutTheMainConfigOpensTheMainScreenWithoutTabsBannerOrPrompt() throws Exception {
        Device.backend();
        File empty = File.createTempFile("remote_config", ".json");
        // An object without remote_config_main, the key that holds the main config.
        Files.write(empty.toPath(), "{}".getBytes("UTF-8"));
        // setProperty returns the previous path, which the finally block restores before deleting
        // the temp file.
        String file = System.setProperty("firebase.remoteconfig.file", empty.getPath());
        try {
            Activity splash = Device.launch();
            assertTrue(Device.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
            Activity main = Device.follow(splash);
            assertEquals(0, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
            // The banner is hidden rather than shown empty.
            assertEquals(View.GONE, main.findViewById(R.id.layBannerMain).getVisibility());
            ListView drawer = main.findViewById(R.id.left_drawer);
            // The four drawer rows are there even without a config.
            assertEquals(4, drawer.getCount());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // Rate us and share need the config's link, and the player's ad request needs the config.
            shadowOf(drawer).performItemClick(1);
            shadowOf(drawer).performItemClick(3);
            LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(VideoPlayerActivity.ACTION_SHOW_ADS));
            shadowOf(Looper.getMainLooper()).idle();
            // None of the three actions started an activity.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            System.setProperty("firebase.remoteconfig.file", file);
            empty.delete();
        }
    }
}
