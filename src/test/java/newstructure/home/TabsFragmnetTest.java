/*
 * Tests the home banner and the update prompt on the main screen, each by editing the sample
 * remote config before launching ParentActivity. The config file's "remote_config_main" string is
 * parsed into a JsonObject, one field is changed, and the result is saved through
 * CommonMethods.updateConfig so the activity reads it during setup. tapAction clicks the banner's
 * action and returns the intent the activity started. The version test also depends on the
 * "time_version" preference that cancelling the prompt writes.
 */
package newstructure.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileReader;

import bo.ChannelVideo;
import host.Device;
import http.PrefrenceUtil;
import pk.drasanix.pknews.R;
import utils.CommonMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsFragmnetTest {

    /**
     * type becomes homeBanner.deepLinkType and show becomes showBanner. Each call re-reads the
     * file, so edits from earlier launches do not carry over.
     */
    private static ParentActivity start(int type, boolean show) throws Exception {
        Device.backend();
        // The outer parse reads the file. The inner parse turns the "remote_config_main" string
        // into an object that can be edited.
        JsonObject c = new JsonParser().parse(new JsonParser().parse(new FileReader(System.getProperty("firebase.remoteconfig.file")))
                .getAsJsonObject().get("remote_config_main").getAsString()).getAsJsonObject();
        c.getAsJsonObject("homeBanner").addProperty("deepLinkType", type);
        c.addProperty("showBanner", show);
        CommonMethods.updateConfig(RuntimeEnvironment.getApplication(), c.toString());
        return Robolectric.buildActivity(ParentActivity.class).setup().get();
    }

    private static Intent tapAction(ParentActivity a) {
        a.findViewById(R.id.tvAction).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // click started.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeBannerShowsItsTextAndItsActionOpensItsLink() throws Exception {
        // Deep link type 2 opens WebviewActivity with the banner URL, and the app name is passed
        // as the title.
        ParentActivity a = start(2, true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layBannerMain).getVisibility());
        assertEquals("Watch the evening bulletin live", ((TextView) a.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("Open", ((TextView) a.findViewById(R.id.tvAction)).getText().toString());
        Intent web = tapAction(a);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.newsapp.example/live", web.getStringExtra("url"));
        assertEquals(a.getString(R.string.app_name), web.getStringExtra("title"));

        // Type 1 opens the player. The same video id is passed both as the "id" extra and inside
        // the serialized ChannelVideo.
        Intent play = tapAction(start(1, true));
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("abcDEF12345", play.getStringExtra("id"));
        assertEquals("abcDEF12345", ((ChannelVideo) play.getSerializableExtra("ytvo")).getVideoId());

        // Type 3 hands the URL to the system with ACTION_VIEW instead of opening an in-app screen.
        Intent view = tapAction(start(3, true));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.newsapp.example/live", view.getDataString());

        // With showBanner false, the banner layout is hidden even though a valid deep link type is
        // set.
        assertEquals(View.GONE, start(2, false).findViewById(R.id.layBannerMain).getVisibility());
    }

    @Test
    public void versionPromptShowsForANewerVersionUntilCancelled() throws Exception {
        Device.backend();
        // With versionCode 33 in the config and no saved time, the prompt shows.
        launchWithVersion("33");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Update available", shadowOf(prompt).getTitle().toString());
        // Cancelling must save a "time_version" timestamp, which is what suppresses the next
        // prompt.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(PrefrenceUtil.getPrefrence(RuntimeEnvironment.getApplication(), "time_version"));

        // reset clears the record of the last dialog, so a null result afterwards means no new
        // prompt was built while the saved time is recent.
        ShadowAlertDialog.reset();
        launchWithVersion("33");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Saving "0" makes the saved time old enough to have expired, so only the version decides.
        // At 32 no prompt shows, so 32 does not count as newer while 33 does.
        PrefrenceUtil.savePrefrence(RuntimeEnvironment.getApplication(), "time_version", "0");
        launchWithVersion("32");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ParentActivity a = launchWithVersion("33");
        // With the time expired and version 33, the prompt returns, and its positive button opens
        // the store page through a market URI.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=pk.drasanix.paknews", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /**
     * Only versionBo.versionCode is changed. Unlike start, this does not reset the backend, so the
     * test calls Device.backend() once itself.
     */
    private ParentActivity launchWithVersion(String code) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        JsonObject file = new JsonParser().parse(new FileReader(System.getProperty("firebase.remoteconfig.file"))).getAsJsonObject();
        JsonObject config = new JsonParser().parse(file.get("remote_config_main").getAsString()).getAsJsonObject();
        config.getAsJsonObject("versionBo").addProperty("versionCode", code);
        CommonMethods.updateConfig(c, config.toString());
        return Robolectric.buildActivity(ParentActivity.class).setup().get();
    }
}
