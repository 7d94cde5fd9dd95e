package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;
import pk.drasanix.pknews.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashFetchesTheRemoteConfigAndOpensItsTabs() throws Exception {
        Device.backend();
        Activity splash = Device.launch();
        assertTrue(Device.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertTrue(splash.isFinishing());

        Activity main = Device.follow(splash);
        assertTrue(main instanceof ParentActivity);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) titles += tabs.getTabAt(i).getText() + ";";
        assertEquals("Latest;Channels;Favorite;Talk Shows;", titles);
    }
}
