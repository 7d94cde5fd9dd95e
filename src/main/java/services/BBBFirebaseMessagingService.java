/*
 * Turns incoming Firebase data messages into system notifications that reopen ParentActivity with
 * the message payload. onMessageReceived builds an id from the clock and passes the data map to
 * sendNotification. sendNotification parses the info JSON into NotificationBaseTypeModel, puts the
 * raw JSON and its type in a bundle, and builds the notification with title, text, an optional
 * picture and the default sound. The notificationId field carries the id between the two methods.
 * It serves as both the PendingIntent request code and the notification id, so it must be set
 * before sendNotification runs.
 */
package services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import newstructure.notification.NotificationBaseTypeModel;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class BBBFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Keys for the title and message in the data map. The notification shows the title and text
     * from the info JSON, and uses the data-map title only as the big-picture title and in the
     * tracker label.
     */
    String NOTIFICATION_TITLE = "title";
    String NOTIFICATION_TEXT = "message";
    /**
     * Every notification this service posts uses this one channel id. On Android 8.0 and later,
     * the channel is created under this id before each notify.
     */
    String channelId = "0";
    public static final String FROM_NOTIFICATION_FLAG = "from_notification";

    private static final String TAG = "MyFirebaseMsgService";
    public int notificationId = 0;
    public String notificationTag = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("Notification", remoteMessage.getData().toString());

        Date now = new Date();
        // Day, hour, minute and second form one integer. For example, the 14th at 03:09:07 gives
        // "14030907", which parses to 14030907. The largest possible value, 31235959, fits in an
        // int. Two messages within the same second get the same id, so the later notification
        // replaces the earlier one.
        notificationId = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(now));
        // Each message gets its own tag, e.g. "TAG_5140309"; all share channel channelId.
        notificationTag = "TAG_" + notificationId;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            if (remoteMessage.getData() != null) {
                sendNotification(remoteMessage.getData().get(NOTIFICATION_TITLE), remoteMessage.getData().get(NOTIFICATION_TEXT), remoteMessage.getData());
            }
        }

    }


    private void sendNotification(String title, String message, Map<String, String> dataModel) {
        Intent intent = new Intent(this, ParentActivity.class);
        intent.putExtra(FROM_NOTIFICATION_FLAG, true);

        Gson gson = new Gson();
        String infoJson = dataModel.get("info");
        NotificationBaseTypeModel notificationModel = gson.fromJson(infoJson, NotificationBaseTypeModel.class);
        // Only types 1 to 4 produce a notification. Any other type, or no info, is dropped without a
        // trace.
        if (notificationModel != null && isDeepLinkAvailable(notificationModel.getType())) {

            Bundle bundle = new Bundle();
            // The info JSON is passed on unparsed, together with its type, inside the bundle
            // extra.
            bundle.putString("notification_model", infoJson);
            bundle.putInt("notification_type", notificationModel.getType());
            intent.putExtra("bundle", bundle);
            // NEW_TASK is needed because a service, not an activity, makes the start. CLEAR_TOP
            // removes any activities above an existing ParentActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With the per-message id as request code, each notification gets its own
            // PendingIntent. If two shared a code, FLAG_UPDATE_CURRENT would overwrite the earlier
            // one's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle(notificationModel.getTitle())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationModel.getMessage()))
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));

            // On Lollipop and later, this icon and white color replace the launcher icon and
            // accent color set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.mipmap.ic_stat_pak_news).setColor(getResources().getColor(R.color.white));

            } else {
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher);

            }


            // Picasso's get() loads the image synchronously. If loading throws, the exception is
            // swallowed and the big-text style set above stays.
            if (notificationModel.getUrl() != null) {
                try {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                            .bigPicture(Picasso.with(this)
                                    .load(notificationModel.getUrl()).get())
                            .setBigContentTitle(title)
                            .setSummaryText(notificationModel.getMessage());
                    notificationBuilder.setStyle(bigPictureStyle);

                } catch (Exception e) {

                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8.0, a notification needs an existing channel to be shown. Creating
                // the channel again only updates it, so all messages share one.
                NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);

            }
            notificationManager.notify(notificationId, notificationBuilder.build());
            // The received event is tracked after the notification is posted, and only for
            // accepted types.
            CommonMethods.setTracker("Notification_received", "Notification_" + title);
        }


    }

    /**
     * This check decides whether any notification is shown at all, not just what tapping it does.
     */
    private boolean isDeepLinkAvailable(int type) {
        return type == 1 || type == 2 || type == 3 || type == 4;
    }

}
