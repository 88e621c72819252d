/*
 * Shows the same weekday reminder as AlarmReceiver, with two differences. It reads the saved day
 * list from the "demo-prefs" shared preferences through a PreferencesHelper built on the spot, and
 * it takes the notification id from the incoming intent. On a matching day it builds the
 * notification from string resources, makes sure a high-importance channel exists, posts the
 * notification and then aborts the broadcast.
 */
package com.lorvario.gogamobile.di.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.splash.view.SplashActivity;

import androidx.core.app.NotificationCompat;

import app.di.providers.PreferencesHelper;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class ReminderReceiver
    extends BroadcastReceiver {

    public static final String channelId = "1000";
    @Inject
    public PreferencesHelper preferences;

    /**
     * Tapping opens SplashActivity in a cleared new task, and the notification dismisses itself
     * when tapped.
     */
    private Notification buildNotification(Context context) {

        Intent takeNoteIntent = new Intent(context, SplashActivity.class);
        takeNoteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent notifPendingIntent = PendingIntent
            .getActivity(
                context,
                0,
                takeNoteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ic_app_notification);
        builder.setContentTitle(context.getResources().getString(R.string.notify_reminder_title));
        builder.setContentText(context.getResources().getString(R.string.notify_reminder_message));
        builder.setAutoCancel(true);
        builder.setChannelId(channelId);
        builder.setContentIntent(notifPendingIntent);
        return builder.build();
    }

    private void showNotification(Context context, Intent intent) {
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = buildNotification(context);

        // Building needs only the channel id, but the channel must exist by the notify call below;
        // on API 26+ its importance governs how the notification shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel =
                new NotificationChannel(channelId, "NOTIFICATION_CHANNEL_NAME", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // A missing extra gives id 0. Equal ids replace each other, so the sender decides whether
        // reminders stack.
        int id = intent.getIntExtra("notification-id", 0);
        notificationManager.notify(id, notification);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Preferences come from this file rather than from injection, so the day list must be
        // saved there.
        SharedPreferences prefs = context.getSharedPreferences("demo-prefs", Context.MODE_PRIVATE);
        preferences = new PreferencesHelper(prefs);

        List<Integer> remindDays = preferences.getIntList("ALARM_DAYS");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Uses the same numbering, 1 for Sunday through 7 for Saturday.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (remindDays.contains(day)) {
            //trigger showNotification if now is remind day
            showNotification(context, intent);
            // For an ordered broadcast, this stops lower-priority receivers from also handling the
            // same alarm.
            abortBroadcast();
        }

    }
}
