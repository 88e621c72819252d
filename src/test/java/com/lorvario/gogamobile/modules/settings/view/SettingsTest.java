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
        main.tabLayout.selectTab(main.tabLayout.getTabAt(3));
        SettingFragment settings = (SettingFragment) main.pagerAdapter.getPages().get(3);
        Host.until(() -> settings.viewModel != null && settings.viewModel.profile.getValue() != null);
        Host.idle();
        return settings;
    }

    /** The settings row at that position, laid out. */
    public static View row(SettingFragment settings, int position) {
        RecyclerView rows = settings.rvSettingList;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Leaves the user a notification, as another part of the server does. */
    public static JsonObject notify(Accounts.User user, String title, int postType, String slug) throws Exception {
        StandInServer server = StandInServer.start();
        JsonObject post = new JsonObject();
        post.addProperty("title", title);
        post.addProperty("body", title + " is ready.");
        post.addProperty("post_type", postType);
        post.addProperty("slug", slug);
        synchronized (server) {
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
        assertEquals(9, settings.rvSettingList.getAdapter().getItemCount());
        TextView badge = row(settings, 0).findViewById(R.id.badgeTxt);
        assertEquals("2", badge.getText().toString());
        assertEquals(settings.getString(R.string.notification_title), ((TextView) row(settings, 0).findViewById(R.id.titleTxt)).getText().toString());

        Host.tap(settings.profileView);
        assertEquals("com.lorvario.gogamobile.modules.profile.view.AccountProfileActivity",
                shadowOf(settings.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenLanguageIsStoredAndApplied() throws Exception {
        Accounts.User user = Host.signIn();
        StandInServer server = StandInServer.start();
        synchronized (server) {
            user.language = "vi";
        }
        SettingFragment settings = open();
        Host.tap(row(settings, 6));
        LocaleDialogFragment dialog = (LocaleDialogFragment) settings.getChildFragmentManager().findFragmentByTag("fragment_language_dialog_short");
        assertEquals(2, dialog.languageList.getAdapter().getCount());
        assertEquals("en", AppPreferences.getInstance().getUserLanguage());

        ListView list = dialog.languageList;
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Host.idle();
        assertEquals("vi", AppPreferences.getInstance().getUserLanguage());
        assertEquals("vi", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertFalse(dialog.isAdded());
        // No translation is written: the strings stay the default ones.
        assertEquals("Edit profile", settings.profileTxt.getText().toString());
        AppPreferences.getInstance().setUserLanguage("en");
    }
}
