/*
 * Routes a deep link to a screen by a numeric type: 1 plays a video, 2 opens a URL in the in-app
 * web view, and 3 hands a URL to whatever app handles ACTION_VIEW. goToDeepLinkingScreen gets its
 * payload by parsing a JSON Notification wrapper with Gson. startHomeBannerLink reads the same
 * three cases straight from a HomeBanner. Both methods pass the video and in-app web view cases to
 * ScreenHandling.
 */
package newstructure.notification;

import android.content.Intent;
import android.net.Uri;

import bo.ChannelVideo;
import bo.Notification;
import bo.WebViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import java.lang.reflect.Type;

import newstructure.models.HomeBanner;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class DeepLinkingType {


    /**
     * The dataModel JSON must be a Notification whose generic payload fits the chosen case. Any
     * type value other than 1 to 3 falls through the switch, and nothing opens.
     */
    public static void goToDeepLinkingScreen(ParentActivity context, int deeplinkType, String dataModel) {
        Gson gson = new Gson();
        switch (deeplinkType) {
            case 1:
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // ChannelVideo payload rather than a plain map.
                Type notificationType = new TypeToken<Notification<ChannelVideo>>() {
                }.getType();
                Notification<ChannelVideo> notification = gson.fromJson(dataModel, notificationType);
                ChannelVideo videoData = notification.getDataModel();
                // The final true marks the start as coming from a notification, so ScreenHandling
                // logs a Notification-Play event for it.
                ScreenHandling.startVideoPlayer(context, videoData, videoData.getVideoId(), videoData.getTitle(), true);
                break;
            case 2:
                Type webViewModelType = new TypeToken<Notification<WebViewModel>>() {
                }.getType();
                WebViewModel webViewModel = ((Notification<WebViewModel>) gson.fromJson(dataModel, webViewModelType)).getDataModel();
                ScreenHandling.startWebViewInternal(context, webViewModel.getTitle(), webViewModel.getUrl());
                break;
            case 3:
                Type webviewType = new TypeToken<Notification<WebViewModel>>() {
                }.getType();
                Notification<WebViewModel> webviewData = gson.fromJson(dataModel, webviewType);

                WebViewModel webviewInfo = webviewData.getDataModel();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webviewInfo.getUrl())));
                break;
        }

    }

    /**
     * Home Banner Deeplinking
     */
    public static void startHomeBannerLink(ParentActivity context, HomeBanner bannerDeepLinkDataModel) {
        // The event is sent before the switch, so it is logged even when the banner's deep link
        // type matches no case.
        CommonMethods.setTracker("Banner_action_clicked", "Banner_Action_" + bannerDeepLinkDataModel.getText_description());
        switch (bannerDeepLinkDataModel.getDeepLinkType()) {
            case 1:
                // The banner's description becomes the video title given to the player.
                ChannelVideo video = new ChannelVideo(bannerDeepLinkDataModel.getVideoId(), bannerDeepLinkDataModel.getText_description());
                video.setVideoId(bannerDeepLinkDataModel.getVideoId());
                ScreenHandling.startVideoPlayer(context, video, bannerDeepLinkDataModel.getVideoId(), video.getTitle(), true);
                break;
            case 2:
                // The banner supplies no page title for the web view, so the app name is used
                // instead.
                ScreenHandling.startWebViewInternal(context, context.getString(R.string.app_name), bannerDeepLinkDataModel.getUrl());
                break;
            case 3:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerDeepLinkDataModel.getUrl())));
                break;

        }
    }


}
