/*
 * Checks that the rating prompt shown when ParentActivity starts comes back after a 2-star rating
 * and stops after a 5-star one. It turns the prompt on in the remote config, rates on two
 * successive launches while checking the stored pos_rating flag, and then checks that a third
 * launch opens no dialog.
 */
package utils.Dialogs;

import android.app.Dialog;
import android.content.Context;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;

import host.Device;
import http.PrefrenceUtil;
import utils.CommonMethods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogsUtilsTest {
    @Test
    public void ratingPromptStopsAfterAPositiveRating() throws Exception {
        Device.backend();
        Context c = RuntimeEnvironment.getApplication();
        JsonObject file = new JsonParser().parse(new FileReader(System.getProperty("firebase.remoteconfig.file"))).getAsJsonObject();
        // The remote_config_main value is itself a JSON string, so it is parsed a second time.
        JsonObject config = new JsonParser().parse(file.get("remote_config_main").getAsString()).getAsJsonObject();
        config.addProperty("showRatingDialog", true);
        config.getAsJsonObject("versionBo").addProperty("versionCode", "32");
        CommonMethods.updateConfig(c, config.toString());

        launchAndRate(2);
        assertFalse(PrefrenceUtil.getPreferenceBoolean(c, "pos_rating"));
        launchAndRate(5);
        assertTrue(PrefrenceUtil.getPreferenceBoolean(c, "pos_rating"));
        Robolectric.buildActivity(ParentActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void launchAndRate(int stars) {
        // Clearing first makes getLatestDialog report only a dialog opened by this launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(ParentActivity.class).setup();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // A missing dialog fails here too, because null is never an instance of RatingDialog.
        assertTrue(prompt instanceof RatingDialog && prompt.isShowing());
        ((RatingDialog) prompt).getRatingBarView().setRating(stars);
        // Clearing again leaves nothing behind for the caller's final assertNull, which then sees
        // only the third launch.
        ShadowDialog.reset();
    }
}
