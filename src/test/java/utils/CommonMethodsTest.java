/*
 * Unit checks for three CommonMethods helpers: timeExpired comparing a saved millisecond timestamp
 * with an hour limit, checkNeedToShowAd reading the saved config, and the wait dialog that
 * toggleDialog shows and hides.
 */
package utils;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import http.PrefrenceUtil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonMethodsTest {
    @Test
    public void timeExpiredRules() {
        Context c = RuntimeEnvironment.getApplication();
        long hour = 3600 * 1000;
        // With nothing saved, the result depends on the key: "time_version" counts as expired,
        // while "rewarded_video" does not.
        assertTrue(CommonMethods.timeExpired(c, "time_version", 24));
        assertFalse(CommonMethods.timeExpired(c, "rewarded_video", 24));
        // A timestamp 25 hours old is past the 24-hour limit. One 23 hours old is not.
        PrefrenceUtil.savePrefrence(c, "time_version", System.currentTimeMillis() - 25 * hour + "");
        assertTrue(CommonMethods.timeExpired(c, "time_version", 24));
        PrefrenceUtil.savePrefrence(c, "time_version", System.currentTimeMillis() - 23 * hour + "");
        assertFalse(CommonMethods.timeExpired(c, "time_version", 24));
    }

    @Test
    public void categoryAdsNeedASavedConfigThatListsTheCategory() {
        Context c = RuntimeEnvironment.getApplication();
        // Before any config is saved, no category gets an ad.
        assertFalse(CommonMethods.checkNeedToShowAd(c, "Geo Live"));
        // The flag is on and the category list is comma-separated, so only names in that list
        // return true.
        CommonMethods.updateConfig(c, "{\"showCatAd\": true, \"adCategories\": \"Capital Talk,Geo Live\"}");
        assertTrue(CommonMethods.checkNeedToShowAd(c, "Geo Live"));
        assertFalse(CommonMethods.checkNeedToShowAd(c, "ARY News"));
    }

    @Test
    public void toggleDialogShowsThenHidesTheWaitDialog() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // getWaitDialog must be called first. toggleDialog takes no argument, so it acts on the
        // dialog kept from that call, first showing it and then hiding it.
        CommonMethods.getWaitDialog(a, "Loading");
        CommonMethods.toggleDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        CommonMethods.toggleDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
