/*
 * Posts a reminder to learn English when an alarm broadcast arrives, but only on weekdays the user
 * saved. onReceive first injects its PreferencesHelper through the application component. It then
 * reads the saved day list and compares it with today's Calendar day. On a match it calls
 * showNotification, which makes sure the channel exists and posts one notification that reopens
 * the app at SplashActivity.
 */
package com.lorvario.gogamobile.di.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.lorvario.gogamobile.GogaApplication;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.splash.view.SplashActivity;

import androidx.core.app.NotificationCompat;

import app.di.providers.PreferencesHelper;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class AlarmReceiver extends WakefulBroadcastReceiver {
    public static final String channelId = "1000";
    /**
     * Fixed id, so each reminder replaces the previous one instead of stacking.
     */
    public int notificationId = 1000;
    private void showNotification(Context context) {
        // Must run first: on Android 8+ a notification posted to a channel that does not exist is
        // not shown.
        createNotificationChannel2(context);
        Intent takeNoteIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK is required when starting an activity from a receiver context; CLEAR_TASK makes
        // a tap restart the app at the splash screen.
        takeNoteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent notifPendingIntent = PendingIntent
            .getActivity(
                context,
                0,
                takeNoteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder noti =
            new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentTitle("It's time to learn English \uD83D\uDE1D\uD83D\uDE1D")
                .setContentText("Cùng GoGa học tiếng Anh nào!")
                .setContentIntent(notifPendingIntent)
                .setAutoCancel(true)
                .setPriority(0);

        notificationManager.notify(notificationId, noti.build());
    }

    private void createNotificationChannel2(Context context) {
        // Channels exist only from API 26; older versions use the builder's priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.app_name);
            String description = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    @Inject
    public PreferencesHelper preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((GogaApplication) context.getApplicationContext()).getComponent().injectAlarmReceiver(this);
        // Relies on the injection above; without it preferences is null here.
        List<Integer> remindDays = preferences.getIntList("ALARM_DAYS");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so saved days must use that
        // numbering. On a Wednesday day is 4, so a saved list of 2, 4, 6 posts the reminder.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (remindDays.contains(day)) {
            //trigger showNotification if now is remind day
            showNotification(context);
        }
    }
}
