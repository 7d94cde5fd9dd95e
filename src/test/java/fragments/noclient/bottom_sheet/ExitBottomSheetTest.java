/*
 * Checks ExitBottomSheet against the remote configuration. With the bundled configuration, the
 * sheet shows the configured title, text and button labels. Its other button closes the sheet and
 * opens the configured link in WebviewActivity, and its exit button finishes the activity given to
 * it. With the exitDialog entry removed, that other button only closes the sheet. The show helper
 * attaches the sheet and idles the looper so its view exists before use.
 */
package fragments.noclient.bottom_sheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;

import host.Device;
import utils.CommonMethods;
import pk.drasanix.pknews.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitBottomSheetTest {

    /**
     * setmActivity is called before show so the sheet has the activity its exit button finishes;
     * idling commits the fragment transaction, without which getView returns null.
     */
    private static ExitBottomSheet show(ParentActivity a) {
        ExitBottomSheet sheet = new ExitBottomSheet();
        sheet.setmActivity(a);
        sheet.show(a.getSupportFragmentManager(), "exit");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private static String text(View sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void sheetShowsTheConfiguredExitTextsAndItsExitButtonFinishesTheGivenActivity() throws Exception {
        Device.backend();
        Activity splash = Device.launch();
        assertTrue(Device.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        ParentActivity a = (ParentActivity) Device.follow(splash);

        ExitBottomSheet sheet = show(a);
        View v = sheet.getView();
        // These texts come from the configuration's exit dialog entry, not from fixed layout
        // strings.
        assertEquals("Leaving already?", text(v, R.id.txt_title));
        assertEquals("Try our other news app.", text(v, R.id.txt_exit_dialog));
        assertEquals("Exit", text(v, R.id.btn_exit));
        assertEquals("Open", text(v, R.id.btn_rate_us));

        // The other button closes the sheet and opens the exit dialog's link (type 2: the in-app web view).
        v.findViewById(R.id.btn_rate_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        // The link reaches WebviewActivity under the plain "url" extra.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.newsapp.example/apps", web.getStringExtra("url"));
        assertFalse(a.isFinishing());

        // The first sheet was dismissed, so a fresh one is shown before exit is clicked.
        show(a).getView().findViewById(R.id.btn_exit).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutAConfiguredExitDialogTheOtherButtonOnlyClosesTheSheet() throws Exception {
        Device.backend();
        // Two parses are needed: the file is JSON and its "remote_config_main" member is a JSON
        // string that is parsed again.
        JsonObject c = new JsonParser().parse(new JsonParser().parse(new FileReader(System.getProperty("firebase.remoteconfig.file")))
                .getAsJsonObject().get("remote_config_main").getAsString()).getAsJsonObject();
        // Only the "exitDialog" key is dropped; the rest of the configuration is written back
        // unchanged.
        c.remove("exitDialog");
        CommonMethods.updateConfig(RuntimeEnvironment.getApplication(), c.toString());
        ParentActivity a = Robolectric.buildActivity(ParentActivity.class).setup().get();

        ExitBottomSheet sheet = show(a);
        sheet.getView().findViewById(R.id.btn_rate_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        // Without an exit dialog entry, no activity is started and the main activity stays open.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
