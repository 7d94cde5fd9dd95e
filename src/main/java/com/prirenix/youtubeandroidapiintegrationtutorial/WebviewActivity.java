/*
 * Shows a web page passed in the intent, with a header title, a back button that walks the page
 * history, a share button and a banner ad that builds marked "paid" leave out. A WebViewClient
 * keeps followed links inside the view, tracks the current URL, hides the progress layout when a
 * page finishes, and shows share only when there is history. Leaving from the first page
 * broadcasts the same show-ads action the video player uses, here with no wait, and onDestroy
 * destroys the banner when one was made.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.RemoteConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class WebviewActivity extends Activity implements View.OnClickListener {
    private String BACK_ARROW = "backarrow";

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    @BindView(R.id.web_view)
    WebView webview;
    @BindView(R.id.lay_header)
    RelativeLayout layHeader;
    @BindView(R.id.imag_back)
    ImageView imagBack;
    @BindView(R.id.head_title)
    TextView headerTitle;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;
    @BindView(R.id.imag_share)
    ImageView imagShare;
    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;
    InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * The page shown: set when a link is followed and again when a page, also one gone back to,
     * has loaded. Share is hidden on the first page.
     */
    private String currentUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        imagBack.setOnClickListener(this);
        imagShare.setOnClickListener(this);
        String url = getIntent().getStringExtra(KEY_URL);
        String title = getIntent().getStringExtra(KEY_TITLE);
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_full_add_id));


        // Without a URL extra nothing is loaded and the title stays unset, though the client and
        // the banner are still set up.
        if (url != null) {
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            headerTitle.setText(title);
            webview.loadUrl(url);

        }

        // Loading the URL here and returning true keeps followed links inside this view instead of
        // handing them to another app, and the progress layout stays shown until onPageFinished.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                view.loadUrl(url);
                layProgress.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                currentUrl = url;
                layProgress.setVisibility(View.GONE);
                webview.getSettings().setLoadWithOverviewMode(true);
                webview.getSettings().setUseWideViewPort(true);
                webview.setVisibility(View.VISIBLE);
                // Share is visible only when there is history to go back to.
                if (webview.canGoBack()) {
                    imagShare.setVisibility(View.VISIBLE);
                } else {
                    imagShare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        showBanner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_back:
                // Back walks the page history first; only on the first page does it request an ad
                // and finish.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    sendCheckShowFullScreenAdRequest();
                    finish();
                }
                break;
            case R.id.imag_share:
                shareCurrentUrl();
                break;
        }
    }

    private void shareCurrentUrl() {
        // currentUrl starts as "" and is set only by the client callbacks, so share does nothing
        // before a link is followed or a page has loaded.
        if (currentUrl.isEmpty()) {
            return;
        }
        CommonMethods.setTracker("SharingWebNews", " sharing " + headerTitle.getText());
        RemoteConfig config = CommonMethods.getConfiguration(this);
        // The message is the page URL, a fixed line and the configured share URL; with no saved
        // config the last part is empty.
        String shareMessage = currentUrl + "\n\n\nDownload application for more updated news\n \n" + (config == null ? "" : config.getVideoShareUrl());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Share News");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(share, getString(R.string.app_name)));
    }


    private void sendCheckShowFullScreenAdRequest() {
        Intent intent = new Intent().setAction(VideoPlayerActivity.ACTION_SHOW_ADS);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void showBanner() {
        // Builds whose is_paid string equals "paid", ignoring case, get no banner, so adView stays
        // null and onDestroy skips it.
        if (getString(R.string.is_paid).equalsIgnoreCase("paid")) {
            return;
        }
        // A 320x50 banner is added to the container before it loads; the listener leaves every
        // callback empty.
        adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_320_50);
        bannerContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // adView is null when the banner was skipped; otherwise it is destroyed before the
        // activity goes.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
