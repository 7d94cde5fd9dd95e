/*
 * Sends push messages straight to the service's onMessageReceived and checks both the notification
 * and where tapping it leads. Each message's "info" field carries a JSON object with a type, a
 * title, a message and data. tap() delivers one message, fires the notification's content intent,
 * opens ParentActivity with the intent that produced, and returns what ParentActivity then
 * started. Types 1 to 3 lead to the player, the web view and ACTION_VIEW. Type 9 or a message with
 * no "info" posts nothing. The config turns mainAd on and fullScreenAdCount is reset, so the last
 * checks can count ad loads from the log.
 */
package services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import host.Device;
import utils.CommonMethods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BBBFirebaseMessagingServiceTest {
    Application app;
    NotificationManager manager;
    BBBFirebaseMessagingService service;

    @Test
    public void eachDeepLinkTypeIsNotifiedAndItsTapOpensItsScreen() throws Exception {
        Device.backend();
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
        service = Robolectric.setupService(BBBFirebaseMessagingService.class);
        String config = new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.remoteconfig.file"))), "UTF-8");
        JsonObject c = new JsonParser().parse(new JsonParser().parse(config).getAsJsonObject().get("remote_config_main").getAsString()).getAsJsonObject();
        // mainAd is turned on so that a normal launch would load the full-screen ad. Without it,
        // the zero loads after the taps would prove nothing.
        c.addProperty("mainAd", true);
        CommonMethods.updateConfig(app, c.toString());
        // The counter is static, so it is reset here to start from a known value.
        ParentActivity.fullScreenAdCount = 0;

        Intent video = tap(1, "{\"video_id\":\"vid9\",\"title\":\"Budget session\"}");
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("vid9", video.getStringExtra(VideoPlayerActivity.KEY_VIDEO_ID));

        Intent page = tap(2, "{\"title\":\"Story\",\"url\":\"http://www.newsapp.example/story/2\"}");
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.newsapp.example/story/2", page.getStringExtra(WebviewActivity.KEY_URL));

        Intent view = tap(3, "{\"url\":\"http://www.newsapp.example/apps\"}");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.newsapp.example/apps"), view.getData());

        // An unknown type posts no notification at all.
        service.onMessageReceived(message(9, "{}"));
        assertEquals(0, shadowOf(manager).size());
        Map<String, String> noInfo = new HashMap<>();
        noInfo.put("title", "Breaking");
        // A message without an "info" entry is also dropped, even though it has a title.
        service.onMessageReceived(new RemoteMessage(noInfo));
        assertEquals(0, shadowOf(manager).size());

        // Taps skip the main screen's full-screen ad, which an icon launch loads.
        assertEquals(0, adLoads());
        // A plain launch without a notification intent loads the ad exactly once, which sets it
        // apart from the tapped launches above.
        Robolectric.buildActivity(ParentActivity.class).setup();
        assertEquals(1, adLoads());
    }

    private static long adLoads() {
        // Counts log lines under this tag that start with the interstitial load call, one line per
        // load.
        return ShadowLog.getLogsForTag("AudienceNetwork").stream().filter(l -> l.msg.startsWith("InterstitialAd.loadAd")).count();
    }

    /** Delivers a message of the type, taps its notification and returns what the opened screen started. */
    private Intent tap(int type, String data) throws Exception {
        service.onMessageReceived(message(type, data));
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification title comes from the title inside "info", for example "Title 2", not
        // from the top-level "Breaking".
        assertEquals("Title " + type, notification.extras.getString(Notification.EXTRA_TITLE));
        notification.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        // ParentActivity is created with the tapped intent and is expected to pass it on to the
        // target screen, which is read next.
        ParentActivity main = Robolectric.buildActivity(ParentActivity.class, tapped).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    private static RemoteMessage message(int type, String data) {
        Map<String, String> map = new HashMap<>();
        map.put("title", "Breaking");
        map.put("message", "Text");
        // For type 2 this builds {"type":2,"title":"Title 2","message":"Message","data":{...}},
        // with data embedded as raw JSON rather than as a string.
        map.put("info", "{\"type\":" + type + ",\"title\":\"Title " + type + "\",\"message\":\"Message\",\"data\":" + data + "}");
        return new RemoteMessage(map);
    }
}
