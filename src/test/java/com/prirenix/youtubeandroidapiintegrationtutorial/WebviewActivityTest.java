/*
 * Checks the in-app web view screen's back and share buttons, and the ad request it broadcasts on
 * closing. A local broadcast receiver counts ACTION_SHOW_ADS intents. The test loads a start URL
 * from the intent, follows two links through the WebViewClient, and pushes each loaded URL onto
 * the shadow's history itself so that back has entries to walk. Back then steps from story 3 to
 * story 2, where share is checked, then to the start page, and a last back closes the screen with
 * exactly one ad request.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicInteger;

import pk.drasanix.pknews.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    @Test
    public void backWalksTheHistoryThenClosesAndAsksForTheAd() {
        Context app = RuntimeEnvironment.getApplication();
        // An AtomicInteger gives the anonymous receiver a mutable counter, since it can only
        // capture effectively final locals.
        AtomicInteger adRequests = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                adRequests.incrementAndGet();
            }
        }, new IntentFilter(VideoPlayerActivity.ACTION_SHOW_ADS));
        Intent intent = new Intent(app, WebviewActivity.class)
                .putExtra(WebviewActivity.KEY_URL, "http://www.newsapp.example/live")
                .putExtra(WebviewActivity.KEY_TITLE, "Live");
        WebviewActivity screen = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.web_view);
        ShadowWebView engine = shadowOf(web);
        // The first history entry is the start URL loaded from the KEY_URL extra.
        engine.pushEntryToHistory(engine.getLastLoadedUrl());

        // A link followed inside the page loads in the same view.
        engine.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.newsapp.example/story/2");
        assertEquals("http://www.newsapp.example/story/2", engine.getLastLoadedUrl());
        engine.pushEntryToHistory(engine.getLastLoadedUrl());
        engine.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.newsapp.example/story/3");
        engine.pushEntryToHistory(engine.getLastLoadedUrl());

        // Share sends the page shown after going back, once it has loaded again.
        screen.findViewById(R.id.imag_back).performClick();
        // After going back, the test reports the page as finished loading so that share sees the
        // page now shown, story 2, rather than story 3.
        engine.getWebViewClient().onPageFinished(web, web.getOriginalUrl());
        screen.findViewById(R.id.imag_share).performClick();
        // The started intent is a chooser, so the real share intent is nested under EXTRA_INTENT;
        // its text starts with the URL followed by a newline.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://www.newsapp.example/story/2\n"));

        // The second back lands on the start page, which still has an entry before it in the
        // pushed history, so the screen stays open.
        screen.findViewById(R.id.imag_back).performClick();
        assertEquals("http://www.newsapp.example/live", web.getOriginalUrl());
        assertFalse(screen.isFinishing());

        // With no earlier entry left, back finishes the screen; idling the main looper lets the
        // local broadcast be delivered before the counter is read, and it must be exactly 1.
        screen.findViewById(R.id.imag_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(1, adRequests.get());
    }
}
