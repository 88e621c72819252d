/*
 * Exercises the notification list reached from the first settings row: the unread badge, what
 * expanding a notification does on the server, the screens a lesson or challenge notification
 * leads to, and the relative time text from AppUtils.getTimeAgo. Notifications are seeded either
 * straight into the StandInServer under its lock or through SettingsTest.notify. The list is built
 * from the intent MainActivity started for a result, and its reply is handed back by hand. The row
 * and badge helpers lay a RecyclerView out before reading a bound row.
 */
package com.lorvario.gogamobile.modules.notificationList.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaChallengeWelcome.view.ArenaChallengeWelcomeActivity;
import com.lorvario.gogamobile.modules.main.view.MainActivity;
import com.lorvario.gogamobile.modules.main.view.fragments.LessonDetailFragment;
import com.lorvario.gogamobile.modules.settings.view.SettingFragment;
import com.lorvario.gogamobile.modules.settings.view.SettingsTest;

import org.junit.Before;
import app.di.providers.AppUtils;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Accounts;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static View row(NotificationListActivity list, int position) {
        RecyclerView rows = list.rvNotification;
        // Measuring and laying out in a 1000 by 5000 box makes the RecyclerView bind its holders;
        // without a layout findViewHolderForAdapterPosition returns null, as it also does for a
        // row outside that box.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String badge(SettingFragment settings) {
        return ((TextView) SettingsTest.row(settings, 0).findViewById(R.id.badgeTxt)).getText().toString();
    }

    @Test
    public void readALessonNotificationAndAChallenge() throws Exception {
        Accounts.User user = Host.signIn();
        StandInServer server = StandInServer.start();
        JsonObject redirect = new JsonObject();
        redirect.addProperty("type", "11");
        redirect.addProperty("lesson_id", "al-1");
        redirect.addProperty("victim_id", "2");
        redirect.addProperty("solved", "false");
        JsonObject challenge = new JsonObject();
        challenge.addProperty("title", "Minh Tran challenged you");
        challenge.add("redirect", redirect);
        // The server's notification store is changed while holding the server's monitor, the same
        // lock RankingTest takes before it edits server records.
        synchronized (server) {
            server.notifications.add(user.id, challenge);
        }
        SettingsTest.notify(user, "At work", 2, "at-work");
        SettingFragment settings = SettingsTest.open();
        MainActivity main = (MainActivity) settings.getActivity();
        // All three notifications the list later loads are still unread at this point.
        assertEquals("3", badge(settings));

        Host.tap(SettingsTest.row(settings, 0));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The request code ties the list's reply to MainActivity; started.intent is reused below
        // when that reply is delivered.
        assertEquals(7749, started.requestCode);
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, started.intent).setup().get();
        // The lesson notice, added after the challenge, is expected at position 0 and the
        // challenge at position 1.
        Host.until(() -> list.notifications.size() == 3);
        assertEquals("At work", list.notifications.get(0).getTitle());
        assertEquals("a few seconds ago", ((TextView) row(list, 0).findViewById(R.id.timeTxt)).getText().toString());

        // The challenge: expanding it marks it read and offers the challenge.
        Host.tap(row(list, 1).findViewById(R.id.notification_bg));
        // Expanding the challenge must drop the server's unread count from 3 to 2.
        Host.until(() -> server.notifications.unread(user.id) == 2);
        View challengeButton = row(list, 1).findViewById(R.id.btnChallenge);
        assertEquals(View.VISIBLE, challengeButton.getVisibility());
        Host.tap(challengeButton);
        Intent welcome = shadowOf(list).getNextStartedActivity();
        assertEquals(ArenaChallengeWelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("al-1", welcome.getStringExtra("LESSON_ID"));
        assertEquals("2", welcome.getStringExtra("VICTIM_ID"));
        // The redirect carries no lesson name, so the welcome screen receives "unknown" for it.
        assertEquals("unknown", welcome.getStringExtra("LESSON_NAME"));

        // The lesson: reading it hands it back to the main screen, which opens it.
        Host.tap(row(list, 0).findViewById(R.id.notification_bg));
        // Tapping the lesson finishes the list at once, while the read mark reaches the server
        // afterwards, hence the wait on the unread count.
        assertTrue(list.isFinishing());
        Host.until(() -> server.notifications.unread(user.id) == 1);
        // Robolectric does not carry the finished list's result back on its own, so the recorded
        // code and intent go to MainActivity through receiveResult.
        shadowOf(main).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Host.idle();
        Fragment lesson = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(lesson instanceof LessonDetailFragment);
        assertEquals("at-work", lesson.getArguments().getString("slug"));

        main.viewPager.setCurrentItem(3);
        // With two of three read, the badge must settle at "1" once the pager has moved to page 3.
        Host.until(() -> "1".equals(badge(settings)));
    }

    @Test
    public void theUnreadCountCountsEachNotificationUntilItIsRead() throws Exception {
        Accounts.User user = Host.signIn();
        SettingsTest.notify(user, "At work", 2, "at-work");
        SettingsTest.notify(user, "Hello", 2, "hello");
        SettingFragment settings = SettingsTest.open();
        MainActivity main = (MainActivity) settings.getActivity();
        assertEquals("3", badge(settings));

        Host.tap(SettingsTest.row(settings, 0));
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        Host.until(() -> list.notifications.size() == 3);
        // Expanded, folded and expanded again: read once.
        for (int i = 0; i < 3; i++) Host.tap(row(list, 0).findViewById(R.id.notification_expand_btn));
        Host.idle();
        // loadPreferences is called by hand so the settings screen re-reads the count before the
        // badge is checked.
        settings.viewModel.loadPreferences();
        Host.until(() -> "2".equals(badge(settings)));

        // Rows 1 and 2, expanded once each, leave nothing unread.
        Host.tap(row(list, 1).findViewById(R.id.notification_expand_btn));
        Host.tap(row(list, 2).findViewById(R.id.notification_expand_btn));
        Host.idle();
        settings.viewModel.loadPreferences();
        Host.until(() -> "0".equals(badge(settings)));
    }

    @Test
    public void theTimeAgoOfEachSpan() throws Exception {
        Host.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils time = main.getDeviceUtils();
        // All spans are in milliseconds, each subtracted from now to make the date passed to
        // getTimeAgo.
        long now = System.currentTimeMillis(), minute = 60_000, hour = 60 * minute, day = 24 * hour;
        // Each gap pairs with the text at the same index and shows where spans round: 60 minutes
        // reads "an hour", 30 hours "a day", 35 days "a month", 200 days "7 months", 400 days "a
        // year" and 1100 days "3 years"; the last gap, minus 10 minutes, is a date ahead of now
        // and still reads "10 minutes ago".
        long[] ago = {30_000, 60_000, 10 * minute, 60 * minute, 5 * hour, 30 * hour, 3 * day, 35 * day, 200 * day, 400 * day, 1100 * day, -10 * minute};
        String[] said = {"a few seconds", "a minute", "10 minutes", "an hour", "5 hours", "a day", "3 days", "a month", "7 months", "a year",
                "3 years", "10 minutes"};
        for (int i = 0; i < ago.length; i++) assertEquals(said[i] + " ago", time.getTimeAgo(new Date(now - ago[i])));
    }
}
