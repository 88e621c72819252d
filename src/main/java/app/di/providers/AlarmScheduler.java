/*
 * Sets and clears one daily repeating alarm that broadcasts to AlarmReceiver. The constructor
 * builds a single PendingIntent that scheduleAlarm and cancelAlarm both use, so cancelling removes
 * whatever scheduleAlarm registered.
 */
package app.di.providers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lorvario.gogamobile.di.utils.AlarmReceiver;

import java.util.Calendar;

import javax.inject.Inject;

public class AlarmScheduler {

    public Context context;
    public AlarmManager alarmManager;
    public PendingIntent pendingIntent;

    @Inject
    public AlarmScheduler(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        // Request code 1000 with FLAG_UPDATE_CURRENT makes later constructions match the same
        // PendingIntent instead of creating a separate one.
        pendingIntent = PendingIntent.getBroadcast(this.context, 1000,
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void cancelAlarm() {
        alarmManager.cancel(pendingIntent);
    }

    /**
     * hour is on the 12-hour clock (0 to 11), and amPm is Calendar.AM or Calendar.PM. For example,
     * 7, 30, PM targets 19:30 on today's date, and seconds and milliseconds stay at the current
     * moment. Delivery is inexact and repeats every day from that trigger time.
     */
    public void scheduleAlarm(int hour, int minute, int amPm) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.AM_PM, amPm);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
