/*
 * Tests the feedback form reached from the navigation drawer's third item. The first test checks
 * validation: a missing message or a malformed email sets an error and keeps send enabled. A valid
 * form disables send, posts one feedback whose fields are checked, returns to TabsFragmnet and
 * shows one toast. The second test makes the first post fail, which re-enables send, keeps the
 * form and shows no toast. It then sends again and leaves through the menu before the answer
 * comes, expecting the late answer to change nothing. openFeedback does the shared setup for both
 * tests.
 */
package fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.List;
import java.util.Map;

import backend.Backend;
import host.Device;
import newstructure.home.TabsFragmnet;
import pk.drasanix.pknews.R;
import utils.CommonMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackFragmentTest {
    /**
     * Endpoint key for the backend's count and failNext; it carries no scheme, while the recorded
     * url field has https.
     */
    static final String FEEDBACKS = "www.videoapi.example/v2/feedbacks";

    @Test
    public void formFlagsBadFieldsAndPostsAValidOneThenGoesBack() throws Exception {
        // Counts are taken relative to this starting size, so the assertions hold whatever the
        // backend already held.
        int before = Device.backend().feedbacks().size();
        ParentActivity main = openFeedback();

        EditText name = main.findViewById(R.id.et_feed_name), email = main.findViewById(R.id.et_feed_email),
                message = main.findViewById(R.id.et_feed_text);
        Button send = main.findViewById(R.id.btn_send_feedback);
        name.setText("Ali");
        email.setText("ali@example.com");
        // Name and email are valid but the message is empty, so the error lands on the message
        // field.
        send.performClick();
        assertNotNull(message.getError());
        assertTrue(send.isEnabled());

        message.setText("Good app");
        // An address with no dot after the @ is rejected while the message is now filled in.
        email.setText("ali@example");
        send.performClick();
        assertNotNull(email.getError());
        assertTrue(send.isEnabled());

        email.setText("ali@example.com");
        send.performClick();
        // Send is disabled as soon as a valid form is posted.
        assertFalse(send.isEnabled());
        assertTrue(Device.await(() -> main.getCurrentFragment() instanceof TabsFragmnet));
        List<Map<String, String>> sent = Device.backend().feedbacks();
        assertEquals(before + 1, sent.size());
        Map<String, String> f = sent.get(before);
        assertEquals("Ali", f.get("name"));
        assertEquals("ali@example.com", f.get("user_email"));
        // The stored message is the typed text with a fixed tag and " >" put in front of it.
        assertEquals("pk.drasanix.paknews >Good app", f.get("message"));
        assertEquals("https://www.videoapi.example/v2/feedbacks", f.get("url"));
        assertFalse(main.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedSendKeepsTheFormAndAnAnswerAfterLeavingIsIgnored() throws Exception {
        Backend backend = Device.backend();
        int before = backend.count(FEEDBACKS);
        ParentActivity main = openFeedback();
        ((EditText) main.findViewById(R.id.et_feed_name)).setText("Ali");
        ((EditText) main.findViewById(R.id.et_feed_email)).setText("ali@example.com");
        ((EditText) main.findViewById(R.id.et_feed_text)).setText("Good app");
        Button send = main.findViewById(R.id.btn_send_feedback);

        // The next request to FEEDBACKS fails but is still counted, which is why the wait below
        // expects before + 1.
        backend.failNext(FEEDBACKS);
        send.performClick();
        // Waits until the failure has re-enabled send and the request has been recorded.
        assertTrue(Device.await(() -> send.isEnabled() && backend.count(FEEDBACKS) == before + 1));
        assertTrue(main.getCurrentFragment() instanceof FeedBackFragment);
        assertEquals(0, ShadowToast.shownToastCount());

        // Sent again, then left before the answer comes.
        send.performClick();
        // The menu button leaves the form while the second post is still unanswered.
        main.findViewById(R.id.img_menu).performClick();
        assertTrue(Device.await(() -> backend.count(FEEDBACKS) == before + 2));
        // The sleep gives the answer time to come back, and idling then runs whatever it posted;
        // the assertions show it neither reopens the form nor finishes the activity.
        Thread.sleep(500);
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof TabsFragmnet);
        assertFalse(main.isFinishing());
    }

    private static ParentActivity openFeedback() throws Exception {
        JsonObject file = new JsonParser().parse(new FileReader(System.getProperty("firebase.remoteconfig.file"))).getAsJsonObject();
        CommonMethods.updateConfig(RuntimeEnvironment.getApplication(), file.get("remote_config_main").getAsString());
        // The counter is static, so it is reset here to stop a value left by an earlier test from
        // carrying over.
        ParentActivity.fullScreenAdCount = 0;
        ParentActivity main = Robolectric.buildActivity(ParentActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.left_drawer);
        // Position 2 is the drawer's third row; getView builds that row so performItemClick has a
        // view to pass.
        drawer.performItemClick(drawer.getAdapter().getView(2, null, drawer), 2, 2);
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof FeedBackFragment);
        return main;
    }
}
