/*
 * Exercises the Settings tab of the main screen: the profile header and menu, the language dialog,
 * the feedback, rating and invitation rows, and the daily reminder with its alarm and
 * notifications. open, row and notify are public helpers that other tests also use. open builds
 * MainActivity, switches to the fourth tab and waits until the profile has loaded; row lays out
 * the menu list so a row's view exists; notify adds a notification on the server side. Each test
 * calls Host.start first and signs in before opening the tab, and most checks read the intent an
 * activity started or the last dialog shown.
 */
package com.lorvario.gogamobile.modules.settings.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import org.junit.Before;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvario.gogamobile.common.FeedbackFragmentDialog;
import com.lorvario.gogamobile.di.utils.ReminderReceiver;
import com.lorvario.gogamobile.modules.splash.view.SplashActivity;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import java.util.Calendar;
import java.util.Collections;
import android.widget.ListView;
import app.dialog.AppPreferences;
import app.dialog.LocaleDialogFragment;
import static org.junit.Assert.assertFalse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** The main screen on its Settings tab, once the profile has come. */
    public static SettingFragment open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the fourth tab, and the fragment is taken from the same index of the pager's
        // pages.
        main.tabLayout.selectTab(main.tabLayout.getTabAt(3));
        SettingFragment settings = (SettingFragment) main.pagerAdapter.getPages().get(3);
        // Both the view model and its profile value must be present, because the header is filled
        // from that profile.
        Host.until(() -> settings.viewModel != null && settings.viewModel.profile.getValue() != null);
        // Runs pending main-thread work so views bound from the profile are current before the
        // caller reads them.
        Host.idle();
        return settings;
    }

    /** The settings row at that position, laid out. */
    public static View row(SettingFragment settings, int position) {
        RecyclerView rows = settings.rvSettingList;
        // Measuring and laying out the list makes it bind its rows; without this,
        // findViewHolderForAdapterPosition finds no holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Leaves the user a notification, as another part of the server does. */
    public static JsonObject notify(Accounts.User user, String title, int postType, String slug) throws Exception {
        // The server object is also the lock held while its notification list changes, the same
        // lock the language test holds when it edits the user.
        StandInServer server = StandInServer.start();
        JsonObject post = new JsonObject();
        post.addProperty("title", title);
        post.addProperty("body", title + " is ready.");
        post.addProperty("post_type", postType);
        post.addProperty("slug", slug);
        synchronized (server) {
            // Returns whatever the notification store gives back for the added post.
            return server.notifications.add(user.id, post);
        }
    }

    @Test
    public void theMenuShowsTheProfileAndUnreadNotifications() throws Exception {
        Accounts.User user = Host.signIn();
        notify(user, "At work", 2, "at-work");
        SettingFragment settings = open();

        assertEquals(user.fullName, settings.usernameTxt.getText().toString());
        assertEquals("0", settings.coinTxt.getText().toString());
        // The menu has nine rows. Row 0 is notifications, and the tests below use 3 for feedback,
        // 4 for rating, 5 for invitation, 6 for language and 7 for the reminder.
        assertEquals(9, settings.rvSettingList.getAdapter().getItemCount());
        TextView badge = row(settings, 0).findViewById(R.id.badgeTxt);
        assertEquals("2", badge.getText().toString());
        assertEquals(settings.getString(R.string.notification_title), ((TextView) row(settings, 0).findViewById(R.id.titleTxt)).getText().toString());

        Host.tap(settings.profileView);
        // Tapping the header starts the profile screen, which is read back as the next activity
        // started by the fragment's activity.
        assertEquals("com.lorvario.gogamobile.modules.profile.view.AccountProfileActivity",
                shadowOf(settings.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenLanguageIsStoredAndApplied() throws Exception {
        Accounts.User user = Host.signIn();
        StandInServer server = StandInServer.start();
        synchronized (server) {
            // Sets the language on the server's copy of the user while holding the same lock
            // notify uses.
            user.language = "vi";
        }
        SettingFragment settings = open();
        Host.tap(row(settings, 6));
        LocaleDialogFragment dialog = (LocaleDialogFragment) settings.getChildFragmentManager().findFragmentByTag("fragment_language_dialog_short");
        // The dialog offers two languages, and English is the stored language before any choice is
        // made.
        assertEquals(2, dialog.languageList.getAdapter().getCount());
        assertEquals("en", AppPreferences.getInstance().getUserLanguage());

        ListView list = dialog.languageList;
        // performItemClick needs a row view, so one is built from the adapter for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Host.idle();
        assertEquals("vi", AppPreferences.getInstance().getUserLanguage());
        // Choosing a language stores it, switches the configuration locale and closes the dialog.
        assertEquals("vi", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertFalse(dialog.isAdded());
        // No translation is written: the strings stay the default ones.
        assertEquals("Edit profile", settings.profileTxt.getText().toString());
        // AppPreferences is one shared instance, so the language is set back to English for
        // whatever runs later.
        AppPreferences.getInstance().setUserLanguage("en");
    }

    @Test
    public void feedbackRatingAndInvitation() throws Exception {
        Host.signIn();
        SettingFragment settings = open();
        MainActivity main = (MainActivity) settings.getActivity();

        Host.tap(row(settings, 3));
        FeedbackFragmentDialog feedback = (FeedbackFragmentDialog) settings.getChildFragmentManager().findFragmentByTag("fragment_feedback_dialog");
        // Row 3 loads the survey page into the feedback dialog's web view, and its back button
        // removes the dialog.
        assertEquals("https://survey.example/to/QJq0n9uq", shadowOf(feedback.mWebView).getLastLoadedUrl());
        Host.tap(feedback.backButton);
        assertFalse(feedback.isAdded());

        // A high rating goes to the store, a low one offers a message to the team.
        Host.tap(row(settings, 4));
        View window = main.getWindow().getDecorView();
        ((MaterialRatingBar) window.findViewById(R.id.star_rate)).setRating(5);
        // Five stars followed by the action button opens the store listing for the app's package.
        Host.tap(window.findViewById(R.id.activeBtt));
        assertEquals("market://details?id=com.lorvario.gogamobile", shadowOf(main).getNextStartedActivity().getDataString());
        Host.tap(row(settings, 4));
        // Reopening the rating dialog shows the rating given before. The final 0 is the delta
        // allowed when comparing floats.
        assertEquals(5, ((MaterialRatingBar) window.findViewById(R.id.star_rate)).getRating(), 0);
        ((MaterialRatingBar) window.findViewById(R.id.star_rate)).setRating(2);
        Host.tap(window.findViewById(R.id.activeBtt));
        // A low rating is stored under USER_RATING in the app's preferences and brings up a second
        // dialog.
        assertEquals(2, main.getAppPreferences().getFloat("USER_RATING"), 0);
        // The second dialog's positive button starts the messaging intent checked next.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rating_fb_btn_positive));
        assertEquals("fb://messaging/000000000000000", shadowOf(main).getNextStartedActivity().getDataString());

        Host.tap(row(settings, 5));
        // Row 5 wraps a send intent in a chooser, and the inner intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent invite = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        // The shared text is the invite string with the invitation link appended.
        assertEquals(settings.getString(R.string.invite_friend_content) + "https://invite.example/", invite.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theDailyReminderIsSetAndShown() throws Exception {
        Host.signIn();
        SettingFragment settings = open();
        MainActivity main = (MainActivity) settings.getActivity();
        Host.tap(row(settings, 7));
        View window = main.getWindow().getDecorView();
        // The reminder dialog starts at hour 09.
        assertEquals("09", ((TextView) window.findViewById(R.id.hourTxt)).getText().toString());
        Host.tap(window.findViewById(R.id.hourTxt));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 18:45 in 24-hour time, which the dialog then labels PM.
        picker.updateTime(18, 45);
        Host.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("PM", ((TextView) window.findViewById(R.id.amTxt)).getText().toString());
        // The labels run Sunday first, so Calendar.DAY_OF_WEEK minus one picks today's label,
        // because it runs from 1 for Sunday to 7 for Saturday; on a Wednesday, 4 gives index 3.
        int[] days = {R.id.sundayTxt, R.id.mondayTxt, R.id.tuesdayTxt, R.id.wednesdayTxt, R.id.thurdayTxt, R.id.fridayTxt, R.id.saturdayTxt};
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        Host.tap(window.findViewById(days[today - 1]));
        ((SwitchButton) window.findViewById(R.id.subBtt)).setChecked(true);
        // Saving stores the chosen days and schedules the alarm.
        Host.tap(window.findViewById(R.id.addReminderTxt));

        // Only today was tapped, so the stored day list holds that single day number.
        assertEquals(Collections.singletonList(today), main.getAppPreferences().getIntList("ALARM_DAYS"));
        // Robolectric records scheduled alarms, and the next one is the reminder just saved.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // The alarm fires: the reminder opens the app.
        alarm.operation.send();
        // Idling after the alarm's pending intent is sent lets the receiver run. It posts
        // notification 1000, whose content intent opens SplashActivity.
        Host.idle();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getNotification(1000);
        assertEquals(SplashActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // The other reminder receiver, sent to as its code expects.
        main.sendOrderedBroadcast(new Intent(main, ReminderReceiver.class).putExtra("notification-id", 7), null);
        // This receiver is given a notification-id extra of 7 and posts notification 7 with the
        // reminder title.
        Host.idle();
        assertEquals(main.getString(R.string.notify_reminder_title), shadowOf(shadowOf(notifications).getNotification(7)).getContentTitle());
    }
}
