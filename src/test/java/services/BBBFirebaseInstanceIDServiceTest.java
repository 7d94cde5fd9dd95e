/*
 * Checks that launching the main screen sends the current instance token to the fake backend's
 * update endpoint, then saves the token and the returned user key in preferences. It also checks
 * that sendTokenToServer skips a token equal to the saved one, ignoring case, and that it sends a
 * new one with the same user key. Request counts are compared against a baseline read before
 * launch.
 */
package services;

import android.app.Activity;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import host.Device;
import http.PrefrenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BBBFirebaseInstanceIDServiceTest {
    static final String UPDATE = "api.newsapp.example/api/youtube/push_notification/update_token";

    @Test
    public void mainScreenRegistersTheTokenAndItIsSentAgainOnlyWhenItChanges() throws Exception {
        Backend backend = Device.backend();
        String token = FirebaseInstanceId.getInstance().getToken(), changed = token + "-refreshed";
        int sent = backend.count(UPDATE);
        Activity main = Device.follow(Device.launch());
        // The send finishes later, so the test waits for the saved token rather than checking
        // right after launch.
        assertTrue(Device.await(() -> token.equals(PrefrenceUtil.getPrefrence(main, "token_firebase"))));
        String key = PrefrenceUtil.getPrefrence(main, "token_firbase_user_key");
        assertNotNull(key);
        // backend.tokens() maps each received token to the user key sent with it, and that key
        // must match the saved one.
        assertEquals(key, backend.tokens().get(token));
        assertEquals(sent + 1, backend.count(UPDATE));

        // the same token again, also in other case, is not sent; a new one goes out with the saved user key
        Robolectric.buildService(BBBFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        BBBFirebaseInstanceIDService.sendTokenToServer(main, token.toUpperCase());
        BBBFirebaseInstanceIDService.sendTokenToServer(main, changed);
        assertTrue(Device.await(() -> changed.equals(PrefrenceUtil.getPrefrence(main, "token_firebase"))));
        assertEquals(key, backend.tokens().get(changed));
        assertEquals(key, PrefrenceUtil.getPrefrence(main, "token_firbase_user_key"));
        // Three attempts produce one request: only the changed token went out.
        assertEquals(sent + 2, backend.count(UPDATE));
    }
}
