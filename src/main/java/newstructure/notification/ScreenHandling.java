/*
 * Shared launchers that start the video player or the in-app web view from any ParentActivity.
 * Each one packs its arguments into Intent extras, logs a tracker event and then starts the
 * activity.
 */
package newstructure.notification;

import android.content.Intent;

import bo.ChannelVideo;

import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.WebviewActivity;

import utils.CommonMethods;

public class ScreenHandling {


    /**
     * a common method used to play a video from any screen
     */
    public static void startVideoPlayer(ParentActivity context, ChannelVideo item, String id, String name, boolean isNotification) {
        final Intent i = new Intent(context, VideoPlayerActivity.class);
        i.putExtra("id", id);
        i.putExtra("name", name);
        i.putExtra("is_notification", isNotification);
        // The whole video object goes under ytvo, next to its id and name as separate extras.
        i.putExtra("ytvo", item);
        // Plays that were not started from a notification send no tracker event.
        if (isNotification)
            CommonMethods.setTracker("Notification-Play", name);
        context.startActivity(i);

    }


    /**
     * a common method to handle the webview internal screen opening
     */
    public static void startWebViewInternal(ParentActivity context, String title, String url) {
        final Intent webViewIntent = new Intent(context, WebviewActivity.class);
        webViewIntent.putExtra("url", url);
        webViewIntent.putExtra("title", title);
        // Unlike the video launcher, this one logs its event on every call, whether or not a
        // notification started it.
        CommonMethods.setTracker("Notification-webview", title);
        context.startActivity(webViewIntent);
    }


}
