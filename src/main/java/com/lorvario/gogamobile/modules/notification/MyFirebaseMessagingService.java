/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived first calls buildNotification, which fills a NotificationPayload from the
 * optional notification block and then from the data map, so data keys override the block.
 * showNotification then downloads the icon URL as the large icon, builds a NotificationCompat
 * notification on the goga_notification channel and posts it. Tapping it opens MainActivity with
 * action NOTIFICATION_REMOTE and the payload as the RemoteNotify extra, and when a competitor id
 * is present and is_winner is "0" a challenge action button is added. onNewToken hands each
 * refreshed token to LanguageManager.setRegion.
 */
package com.lorvario.gogamobile.modules.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.dialog.LanguageManager;
import app.model.notification.NotificationPayload;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * Fields are read in a fixed order, notification block first and data map second, so for
     * title, body and icon a data entry replaces the block's value; for example, block title "Hi"
     * with data title "Hello" yields "Hello". Keys that are absent leave the payload field
     * untouched, except post type, which every branch below sets.
     */
    private NotificationPayload buildNotification(RemoteMessage remoteMessage) {
        NotificationPayload notificationPayload = new NotificationPayload();
        // data-only messages carry no notification block
        if (remoteMessage.getNotification() != null) {
            if (remoteMessage.getNotification().getTitle() != null) {
                notificationPayload.setTitle(remoteMessage.getNotification().getTitle());
            }

            if (remoteMessage.getNotification().getBody() != null) {
                notificationPayload.setBody(remoteMessage.getNotification().getBody());
            }

            // Unlike title and body, the icon is copied even when null; a data "icon" entry can
            // still replace it below.
            notificationPayload.setIcon(remoteMessage.getNotification().getIcon());
        }

        if (remoteMessage.getData().containsKey("title")) {
            notificationPayload.setTitle(remoteMessage.getData().get("title"));
        }

        if (remoteMessage.getData().containsKey("body")) {
            notificationPayload.setBody(remoteMessage.getData().get("body"));
        }

        if (remoteMessage.getData().containsKey("icon")) {
            notificationPayload.setIcon(remoteMessage.getData().get("icon"));
        }

        if (remoteMessage.getData().containsKey("slug")) {
            notificationPayload.setSlug(remoteMessage.getData().get("slug"));
        }


        if (remoteMessage.getData().containsKey("post_type")) {
            // The empty check is needed because "0" + "" parses to 0, so without it an empty value
            // would become post type 0 instead of -1.
            if (remoteMessage.getData().get("post_type").equals(""))
                notificationPayload.setPostType(-1);
            else {
                // Prefixing "0" keeps digits unchanged: "12" becomes "012" and parses to 12. Any
                // non-digit value, including a minus sign, makes parseInt throw and becomes -1.
                int postType;
                try {
                    postType = Integer.parseInt("0" + remoteMessage.getData().get("post_type"));
                } catch (NumberFormatException e) {
                    postType = -1;
                }
                notificationPayload.setPostType(postType);
            }
        } else {
            // A missing key gets the same -1 as an empty or unparseable value.
            notificationPayload.setPostType(-1);
        }

        if (remoteMessage.getData().containsKey("redirect_url")) {
            notificationPayload.setRedirectUrl(remoteMessage.getData().get("redirect_url"));
        }

        if (remoteMessage.getData().containsKey("competitor_id")) {
            notificationPayload.setCompetitorId(remoteMessage.getData().get("competitor_id"));
        }

        if (remoteMessage.getData().containsKey("is_winner")) {
            notificationPayload.setIsWinner(remoteMessage.getData().get("is_winner"));
        }

        return notificationPayload;
    }

    /**
     * Fetches and decodes the image synchronously on the calling thread. Any exception, for
     * example from a null or malformed URL when no icon was sent or from a network failure, is
     * logged and gives null. decodeStream can also return null for data it cannot decode, and that
     * null then goes straight to setLargeIcon.
     */
    private Bitmap downloadImage(String strUrl) {
        URL url = null;
        HttpURLConnection connection = null;
        try {
            url = new URL(strUrl);
            connection = (HttpURLConnection)url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream before the finally block disconnects the
            // connection.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            Log.d("awesome", "Error in getting notification image: " + e.getLocalizedMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Both branches post with notification id 0, so each new message replaces any earlier one
     * still shown. FLAG_ONE_SHOT lets the PendingIntent fire once, and FLAG_UPDATE_CURRENT puts
     * this payload into an existing matching PendingIntent.
     */
    private void showNotification(NotificationPayload payload) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("RemoteNotify", payload);
        intent.setAction("NOTIFICATION_REMOTE");
        // CLEAR_TOP reuses a MainActivity already in the task and closes any activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The challenge layout needs both competitor id and is_winner, with is_winner exactly "0";
        // any other value, such as "1", falls through to the plain notification.
        if ((payload.getCompetitorId() != null) && (payload.getIsWinner() != null) && payload.getIsWinner().equals("0")) {
            Intent challengeIntent = new Intent(this, MainActivity.class);
            challengeIntent.putExtra("RemoteNotify", payload);
            challengeIntent.setAction("NOTIFICATION_REMOTE");
            challengeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent challengePendingIntent = PendingIntent.getActivity(this, 0, challengeIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // The action button's label comes from the challenge string resource.
            String deleteString = getApplication().getResources().getString(R.string.challenge);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "goga_notification")
                    .setSmallIcon(R.drawable.ic_app_notification)
                    .setContentTitle(payload.getTitle())
                    .setContentText(payload.getBody())
                    .setAutoCancel(true)
                    .setLargeIcon(downloadImage(payload.getIcon()))
                    .addAction(R.drawable.ic_app_notification, deleteString, challengePendingIntent)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // On Android 8.0 and later a notification posted to a channel id that does not exist
            // is not shown, so the channel is created before notify in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel channel = new NotificationChannel("goga_notification",
                        "Channel for goga app", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);

            }

            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

        } else {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "goga_notification")
                    .setSmallIcon(R.drawable.ic_app_notification)
                    .setContentTitle(payload.getTitle())
                    .setContentText(payload.getBody())
                    .setAutoCancel(true)
                    .setLargeIcon(downloadImage(payload.getIcon()))
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel channel = new NotificationChannel("goga_notification",
                        "Channel for goga app", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);

            }

            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Each message is built and shown immediately, including the blocking image download in
        // showNotification.
        super.onMessageReceived(remoteMessage);

        NotificationPayload notificationPayload = buildNotification(remoteMessage);
        showNotification(notificationPayload);
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // The refreshed registration token is passed unchanged to setRegion.
        LanguageManager.getInstance().setRegion(s);
    }
}
