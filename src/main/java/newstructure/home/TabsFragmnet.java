/*
 * Builds the home screen's tab strip and paged content from the remote configuration, then shows
 * an optional promo banner and, on a timer, an app-update prompt. initViews binds the views and
 * falls back to three built-in tabs when the configuration has none. It adds a tab for each entry
 * of a recognized type and hands that tab count and the list to the pager adapter. The tab layout
 * and pager are wired both ways so swiping and tapping stay in step. checkVersion and
 * bannerHandling run last because both read the configuration loaded earlier.
 */
package newstructure.home;

import adapters.TabsPagerAdapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.AppTab;
import bo.RemoteConfig;
import bo.VersionBo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import sellera.MyBaseFragment;

import http.PrefrenceUtil;

import java.util.ArrayList;

import newstructure.models.HomeBanner;
import newstructure.notification.DeepLinkingType;

import pk.drasanix.pknews.BuildConfig;
import pk.drasanix.pknews.R;

import transformer.ZoomOutTransformation;

import utils.CommonMethods;

public class TabsFragmnet extends MyBaseFragment {

    Unbinder unbinder;
    @BindView(R.id.layBannerMain)
    RelativeLayout layBannerMain;
    @BindView(R.id.tvDescription)
    TextView tvDescreption;
    @BindView(R.id.tvAction)
    TextView tvAction;

    @BindView(R.id.imgAction)
    ImageView imgAction;

    /**
     * Loaded in initViews; when it is null no tabs are added and bannerHandling returns without
     * touching the banner.
     */
    RemoteConfig remoteConfig;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        unbinder = ButterKnife.bind(this, view);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        remoteConfig = CommonMethods.getConfiguration(getActivity());
        // A missing or empty tab list is replaced with the built-in set stored on the
        // configuration object, so later getTabs reads, including the adapter's, see it; with no
        // configuration at all there is nowhere to store it.
        if (remoteConfig == null || remoteConfig.getTabs() == null || remoteConfig.getTabs().size() == 0) {
            if (remoteConfig != null)
                remoteConfig.setTabs(createStaticTabs());
        }
        if (remoteConfig != null && remoteConfig.getTabs() != null)
            for (int i = 0; i < remoteConfig.getTabs().size(); i++) {
                // Only types 1, 2, 3 and -1 produce a tab; entries of other types stay in the list
                // given to the adapter but get no tab, so the count passed below covers just the
                // accepted ones. With the built-in list (types 1, 2, -1) that count is 3.
                if(remoteConfig.getTabs().get(i).getType()==1||remoteConfig.getTabs().get(i).getType()==2||remoteConfig.getTabs().get(i).getType()==3||remoteConfig.getTabs().get(i).getType()==-1) {
                    tabLayout.addTab(tabLayout.newTab().setText(remoteConfig.getTabs().get(i).getTitle()));
                }
            }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to two pages on each side of the current one alive, so with three tabs every
        // page stays in memory.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(true, new ZoomOutTransformation());
        // The adapter gets the count from the tab layout, not the list size; with no configuration
        // it gets 0 and a null list.
        TabsPagerAdapter adapter = new TabsPagerAdapter
                (getActivity().getSupportFragmentManager(), tabLayout.getTabCount(), remoteConfig == null ? null : remoteConfig.getTabs(), getActivity());
        viewPager.setAdapter(adapter);
        // Swiping the pager updates the selected tab here; the listener below covers the other
        // direction, where a tab tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        checkVersion();
        bannerHandling();
    }

    /**
     * Returns What's New, Channels and Favorite, each carrying the category id stored under cat_id
     * in preferences.
     */
    private ArrayList<AppTab> createStaticTabs() {
        ArrayList<AppTab> tabs = new ArrayList<>();
        String catId = PrefrenceUtil.getPrefrence(getActivity(), "cat_id");

        AppTab appTab = new AppTab();
        appTab.setCatId(catId);
        appTab.setTitle("What's New");
        appTab.setType(1);
        tabs.add(appTab);

        appTab = new AppTab();
        appTab.setCatId(catId);
        appTab.setTitle("Channels");
        appTab.setType(2);
        tabs.add(appTab);

        appTab = new AppTab();
        appTab.setCatId(catId);
        appTab.setTitle("Favorite");
        appTab.setType(-1);//Static Type
        tabs.add(appTab);
        return tabs;

    }


    /**
     * The banner container is shown only when the configuration asks for it and is hidden
     * otherwise.
     */
    private void bannerHandling() {
        if (remoteConfig == null) {
            return;
        }
        if (remoteConfig.isShowBanner()) {
            layBannerMain.setVisibility(View.VISIBLE);
            final HomeBanner homeBanner = remoteConfig.getHomeBanner();


            // The selected state is what lets a marquee-ellipsized TextView scroll its text.
            tvDescreption.setSelected(true);
            tvDescreption.setText(homeBanner.getText_description());
            tvAction.setText(homeBanner.getActiontitle());

            // The image view is only ever made visible here; when the flag is off its visibility
            // stays as the layout sets it.
            if (homeBanner.isShowNewImage()) {
                imgAction.setVisibility(View.VISIBLE);
                CommonMethods.loadImageThumbnail(getActivity(), homeBanner.getImgUrl(), imgAction);

            }


            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the banner from remoteConfig at tap time rather than the local copy
                    // above, and casts the host to ParentActivity, so the fragment must live in
                    // one.
                    DeepLinkingType.startHomeBannerLink((ParentActivity) getActivity(), remoteConfig.getHomeBanner());
                }
            });

        } else {
            layBannerMain.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only once the "time_version" timestamp is older than EXPIRED_TIME_VERSION_HOURS; it
     * then re-reads the configuration and prompts when the server's version code is above this
     * build's.
     */
    public void checkVersion() {
        if (CommonMethods.timeExpired(getActivity(), "time_version", utils.Constants.EXPIRED_TIME_VERSION_HOURS)) {
            RemoteConfig config = CommonMethods.getConfiguration(getActivity());
            if (config == null) {
                return;
            }

            VersionBo versionBo = config.getVersionBo();
            // The server sends the version code as a string; it is turned into an int here so it
            // can be compared with the build's code.
            int webVersion = CommonMethods.getintFromString(versionBo.versionCode);
            Log.d("", "app version 32 web verstion " + webVersion);
            // With this build's version 32, a server value of 33 shows the prompt; 32 or lower
            // does not.
            if (BuildConfig.VERSION_CODE < webVersion) {
                showDialog(versionBo.getTitle(), versionBo.message, versionBo.forceUpdate);
            }
        }
    }


    /**
     * The prompt is non-cancelable, so a back press or an outside tap cannot close it; only its
     * buttons can.
     */
    public void showDialog(String title, CharSequence message, int forceUpdate) {
        CommonMethods.setTracker("Version Update shown", "Update version shown");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                CommonMethods.setTracker("update clicked", "Update button");
                final String appPackageName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // The hosting activity finishes after Update, whichever of the two intents was
                // started.
                getActivity().finish();
            }
        });

        // A zero forceUpdate adds Cancel; any other value leaves Update as the only way out, and
        // that ends the activity.
        if (forceUpdate == 0) {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    CommonMethods.setTracker("update cancelled", "Update cancelled");

                    // Stores the cancel time under the same key checkVersion tests, so the prompt
                    // waits another expiry period before it can appear again.
                    PrefrenceUtil.savePrefrence(getActivity(), "time_version", System.currentTimeMillis() + "");
                }
            });
        }

        builder.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tabs;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initViews, so initViews must have run first or
        // unbinder is null.
        unbinder.unbind();
    }
}
