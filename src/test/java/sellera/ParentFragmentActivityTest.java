/*
 * Tests the back key on the main screen when it is reached the way a user reaches it.
 * Device.launch opens the splash screen, Device.await waits until the splash has started another
 * activity, and Device.follow returns the ParentActivity it started. back() sends a back key-down
 * and then idles the main looper, so fragment transactions and dialogs settle before anything is
 * asserted. The exit dialog at the root appears only after the activity has received the local
 * broadcast VideoPlayerActivity.ACTION_SHOW_CUSTOM_DIALOG. Without that broadcast, back at the
 * root just finishes the activity.
 */
package sellera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fragments.AppsFragment;
import host.Device;
import newstructure.home.TabsFragmnet;
import pk.drasanix.pknews.R;
import utils.Dialogs.CustomMsgDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParentFragmentActivityTest {

    private static ParentActivity start() throws Exception {
        Device.backend();
        Activity splash = Device.launch();
        // The splash screen starts the main screen later rather than at once, so the test waits
        // until a started intent is queued.
        assertTrue(Device.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        return (ParentActivity) Device.follow(splash);
    }

    private static void back(ParentActivity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling runs whatever the key press posted to the main thread, so fragment changes and
        // dialogs exist before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAtTheRootFinishesUntilTheCustomDialogBroadcastThenShowsTheExitDialog() throws Exception {
        ParentActivity plain = start();
        // No broadcast was sent to this instance, so back at the root finishes at once and no
        // custom dialog is built.
        back(plain);
        assertTrue(plain.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomMsgDialog);

        ParentActivity a = start();
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent(VideoPlayerActivity.ACTION_SHOW_CUSTOM_DIALOG));
        // Away from the root, back only returns to it.
        shadowOf((ListView) a.findViewById(R.id.left_drawer)).performItemClick(2);
        // The drawer click's fragment change is posted, so idling applies it before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        back(a);
        assertTrue(a.getCurrentFragment() instanceof TabsFragmnet);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomMsgDialog);

        // Now at the root with the broadcast received, back shows the dialog instead of finishing,
        // and only its Exit button finishes the activity.
        back(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(a.isFinishing());
        assertEquals("Leaving already?", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Try our other news app.", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        assertEquals("Open", ((TextView) dialog.findViewById(R.id.btn2)).getText().toString());
        TextView exit = dialog.findViewById(R.id.btn1);
        assertEquals("Exit", exit.getText().toString());
        exit.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aScreenAddedOverAClearedBackStackGoesBackToTheRoot() throws Exception {
        ParentActivity a = start();
        shadowOf((ListView) a.findViewById(R.id.left_drawer)).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        // A screen is added over the drawer's screen. A single back still returns straight to
        // TabsFragmnet rather than to the drawer screen.
        a.addFragment(new AppsFragment(), "", true, true);
        shadowOf(Looper.getMainLooper()).idle();
        back(a);
        assertTrue(a.getCurrentFragment() instanceof TabsFragmnet);
        // No dialog broadcast was sent in this test, so back at the root finishes the activity.
        back(a);
        assertTrue(a.isFinishing());
    }
}
