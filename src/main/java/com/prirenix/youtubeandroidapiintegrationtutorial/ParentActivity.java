/*
 * Hosts the app's fragment screens under a header bar and a left drawer, and decides when
 * full-screen and banner ads appear. initViews binds the views, installs the tab fragment as root,
 * reads the remote config and, unless the launch came from a notification, runs the launch ad.
 * Drawer taps raise the static fullScreenAdCount. Each onResume shows an interstitial once that
 * count reaches adThreshhold, while a local broadcast triggers a one-time player ad only while the
 * count is still below it. Both counters are static, so they outlive any one instance, and
 * SplashScreen zeroes the count whenever it resumes.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.RemoteConfig;

import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;

import drawer.DrawerHandler;
import drawer.DrawerItemClickListner;

import sellera.ParentFragmentActivity;

import fragments.AppsFragment;
import fragments.BasicApplication;
import fragments.FeedBackFragment;

import newstructure.home.TabsFragmnet;
import newstructure.notification.DeepLinkingType;

import pk.drasanix.pknews.R;

import services.BBBFirebaseInstanceIDService;

import utils.CommonMethods;
import utils.Dialogs.DialogsUtils;

/**
 * Used to show Fragments.
 */

public class ParentActivity extends ParentFragmentActivity implements DrawerItemClickListner, View.OnClickListener {


    /**
     * Filled by ParentActivity_ViewBinding when ButterKnife.bind runs in initViews; it is null
     * before that call.
     */
    ImageView imgMenu;
    TextView tvTitle;
    RelativeLayout headerTitle;
    ListView leftDrawer;
    DrawerLayout drawer;
    /**
     * Static, so once the player ad has been used it stays used for the whole process, even across
     * recreated activities; checkEligibleThings sets it and nothing in this class resets it.
     */
    public static boolean isPlayerAdShown;

    private AdView adView;
    private LinearLayout adViewContainer;
    /**
     * The default of 4 holds until showMainAd copies the config value; a notification launch skips
     * showMainAd, so the default or an earlier value stays in force.
     */
    public static int adThreshhold = 4;
    /**
     * Counts drawer taps since the last counter-driven ad; both checkEligibleThings and
     * checkToShowFullScreenAd reset it to 0 after showing an ad.
     */
    public static int fullScreenAdCount;


    /**
     * One instance, created in initViews, is shared by the launch, player and click-count ads and
     * destroyed in onDestroy.
     */
    InterstitialAd interstitialAd;

    //Don't remove IDs
    String hashId = "b9a01017103ad33475cc1e0b58f77dfa";
    String hashIdDev2 = "a464902aa2cadddbafbe1fc4a8abb8dc";
    String hashIdDev3 = "5460B76362B184BC30325F0BB2E95665";
    String hashIdDev4 = "3bb5d9ae-b001-4f35-91a1-9e7f7bb282ab";
    String hashIdDev5 = "c4d78bf0-6d71-453b-82a3-6810d851cb7b";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mainn;
    }

    /**
     * Loaded once in initViews; every method here except checkEligibleThings reads this copy.
     */
    RemoteConfig config;
    /**
     * True only when the launch intent carries the "bundle" extra and from_notification set to
     * true.
     */
    boolean isNotification = false;


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        ButterKnife.bind(this);
        adViewContainer = (LinearLayout) findViewById(R.id.banner_container);
        replaceFragment(new TabsFragmnet(), "", true, true);
        // Registers these devices with Audience Network as test devices, so they receive test ads.
        AdSettings.addTestDevice(hashId);
        AdSettings.addTestDevice(hashIdDev2);
        AdSettings.addTestDevice(hashIdDev3);
        AdSettings.addTestDevice(hashIdDev4);
        AdSettings.addTestDevice(hashIdDev5);
        AdSettings.addTestDevice("3deca409-4072-4c45-a503-069baf444fdd");


        imgMenu.setOnClickListener(this);
        // Must be read before handleIntent, showMainAd and the banner check below, since all of
        // them use config; when it is null, no launch ad, rating dialog or banner appears.
        config = CommonMethods.getConfiguration(this);
        CommonMethods.getHashKey(this);

        // Created before showMainAd, which may display it right away.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_full_add_id));

        // Sets isNotification, so it has to run before the launch-ad decision.
        handleIntent();
        if (!isNotification) {
            showMainAd();
        }
        if (config != null && config.isShow_banner_Ad()) {
            showBanner();
        }

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Clears every notification this app has posted once the main screen opens.
            nm.cancelAll();
        }
        // Wires the drawer list to onDrawerItemClick, with this activity as the listener.
        new DrawerHandler(this, drawer, leftDrawer, this);

        BBBFirebaseInstanceIDService.sendTokenToServer(this, FirebaseInstanceId.getInstance().getToken());
    }

    public void showMainAd() {
        if (config == null)
            return;
        // This is the only place the threshold is refreshed, so the config value governs
        // drawer-tap counting from here on.
        adThreshhold = config.getAdthreshhold();
        if (config.isMainAd()) {
            isadShown = true;
            CommonMethods.showFullScreenAdd(this, interstitialAd);
        }

        if (config.isShowRatingDialog()) {
            DialogsUtils.ShowRatingDialig(this, config.getRatingDialogMessage());
        }
    }

    @Override
    public void updateHeader(String title) {
        super.updateHeader(title);
        tvTitle.setText(title);
    }

    private void showBanner() {
        // Paid builds return here with adView still null, which is why onDestroy checks it for
        // null.
        if (getString(R.string.is_paid).equalsIgnoreCase("paid")) {
            return;
        }
        // Instantiate an AdView view
        adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_320_50);

        // Add the ad view to the ad container
        adViewContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        });
        // Request an ad
        adView.loadAd();
    }


    @Override
    protected void onDestroy() {

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        // Unregistered before super.onDestroy, so no broadcast reaches the activity while it is
        // being destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);

        super.onDestroy();
        BasicApplication.isApplicationRunning = false;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Local broadcasts with action "show_ads_intent" lead to the one-time player ad check. The
        // receiver stays registered while the player is on top, and is registered once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this)

                .registerReceiver(broadcastReceiver, new IntentFilter("show_ads_intent"));
        // Runs on every return to the foreground, for example when the share chooser closes. With
        // a threshold of 4 and four counted drawer taps, the interstitial shows and the count
        // drops to 0.
        checkToShowFullScreenAd();


    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again, although the filter already limits delivery to this one
            // action.
            if (intent.getAction().equalsIgnoreCase("show_ads_intent")) {
                checkEligibleThings();
            }
        }
    };

    @Override
    public void onFragmentBackStackChanged() {
        super.onFragmentBackStackChanged();
        // The root tab screen gets the menu icon and the app name, and deeper fragments get a back
        // arrow, matching what onClick does when that icon is tapped.
        if (getCurrentFragment() instanceof TabsFragmnet) {
            imgMenu.setImageResource(R.drawable.ic_menu);
            updateHeader(getString(R.string.app_name));
        } else {
            imgMenu.setImageResource(R.drawable.ic_arrow_back_black_24dp);
        }

    }

    boolean isadShown = false;

    @Override
    public void onDrawerItemClick(View view, int position) {
        // Every drawer tap counts toward the ad threshold, including positions that match no
        // branch. Position 0 opens apps, 1 opens the share URL, 2 opens feedback and 3 shares the
        // app; 1 and 3 need the config's share URL.
        fullScreenAdCount++;
        // Rate and share taps with a null config fall through every branch and only add to the
        // count.
        if (position == DrawerHandler.FEEDBACK) {
            addFragment(new FeedBackFragment(), "", false, true);
        } else if (position == DrawerHandler.OTHERS) {

            addFragment(new AppsFragment(), "", false, true);

        } else if (position == DrawerHandler.RATEUS && config != null) {
            CommonMethods.setTracker("Rate Us ", "Rate us clicked ");
            CommonMethods.openURL(this, config.getVideoShareUrl());
        } else if (position == DrawerHandler.SHARE && config != null)

        {
            CommonMethods.setTracker("Sharing App", "App sharing");
            // Title and URL are joined with no separator, so any spacing has to come from the
            // config title.
            String text = config.getVideoShareTitle() + config.getVideoShareUrl();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT,
                    "Share App");
            share.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(share, getString(R.string.app_name)));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_menu) {
            // On the root screen the icon toggles the drawer; anywhere else it goes back one step,
            // which matches the back arrow shown there.
            if (getCurrentFragment() instanceof TabsFragmnet) {

                if (drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.closeDrawer(Gravity.LEFT);
                } else {
                    drawer.openDrawer(Gravity.LEFT);
                }
            } else {
                onBack();
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void handleIntent() {
        if (getIntent() == null) {
            return;
        }
        // Only intents carrying the "bundle" extra count as notification launches; without it
        // isNotification stays false and the launch ad runs.
        if (!getIntent().hasExtra("bundle")) {
            return;
        }
        isNotification = getIntent().getBooleanExtra("from_notification", false);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            String notification_model = bundle.getString("notification_model");
            // getInt returns 0 when the key is absent, and that value is passed on to
            // goToDeepLinkingScreen unchanged.
            int type = bundle.getInt("notification_type");
            DeepLinkingType.goToDeepLinkingScreen(this, type, notification_model);

        }
    }

    /**
     * The config is re-read on each broadcast; without one nothing is shown. After this runs once,
     * later broadcasts return early.
     */
    private void checkEligibleThings() {
        RemoteConfig config = CommonMethods.getConfiguration(this);
        if (config != null && config.isShowadplayer()) {
            if (isPlayerAdShown) {
                return;
            }
            isPlayerAdShown = true;
            // This is the opposite of the click-count rule: the player ad shows only while fewer
            // than adThreshhold taps have built up. With a count of 2 and a threshold of 4 it
            // shows and the count resets to 0, while a count of 5 only logs a skip; either way
            // isPlayerAdShown is already true.
            if (fullScreenAdCount < adThreshhold) {
                CommonMethods.setTracker("PlyerAd", "PlayerOK");
                CommonMethods.showFullScreenAdd(this, interstitialAd);
                fullScreenAdCount = 0;
            } else {
                CommonMethods.setTracker("PlyerAd-Skiped", "PlayerSkiped");
            }
        }

    }

    private void checkToShowFullScreenAd() {
        // The greater-or-equal test means a count that ran past the threshold, say 6 against 4,
        // still triggers once and then resets to 0.
        if (fullScreenAdCount >= adThreshhold) {
            CommonMethods.setTracker("clickCountAd", "Click_countAd");
            CommonMethods.showFullScreenAdd(this, interstitialAd);
            fullScreenAdCount = 0;
        }
    }
}
