/*
 * Exercises MainActivity's session and notice handling under Robolectric: a sign-in taken over by
 * another device, logging out from the settings list, maintenance notices and update notices. Each
 * scenario first changes the server accounts or the Firestore data, then builds a fresh activity
 * through openMain and checks the dialogs, stored preferences and started activities that result.
 * The firestore helper swaps the data through a system property and a reflective reset, and
 * tearDown undoes it so one test's data does not carry into the next. Update dialogs are found by
 * a view id rather than a tag, so stale ones must be cleared with ShadowDialog.reset.
 */
package com.lorvario.gogamobile.modules.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.login.view.LoginActivity;
import com.lorvario.gogamobile.modules.maintain.LogoutFragmentDialog;
import com.lorvario.gogamobile.modules.maintain.MaintainFragmentDialog;
import com.lorvario.gogamobile.modules.settings.view.SettingFragment;

import app.di.providers.LoadState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.Accounts;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @After
    public void tearDown() throws Exception {
        // Clears both the property and the cached instance, so data set by a test does not reach
        // the next one.
        firestore(null);
    }

    /** Gives the Firestore stand-in other data (null: its own) from the next read on. */
    private static void firestore(String json) throws Exception {
        if (json == null) {
            System.clearProperty("firestore.data");
        } else {
            // The JSON goes to a temporary file, and its path is handed over through the
            // firestore.data system property.
            File file = File.createTempFile("firestore", ".json");
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            System.setProperty("firestore.data", file.getPath());
        }
        // The static instance field is nulled by reflection so that an instance built before this
        // call is not reused with its old data.
        Field instance = FirebaseFirestore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static MainActivity openMain() throws Exception {
        // setup() takes the activity through create, start and resume; the condition then waited
        // on is that settingsLive holds a value, which the tests need before they look for
        // dialogs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.until(() -> main.viewModel.settingsLive.getValue() != null);
        Host.idle();
        return main;
    }

    /** The button as a person sees it: laid out with a size, showing its word. */
    private static void assertShows(ViewGroup button, String word) {
        // A positive width and height only come from a layout pass, so this also fails for a
        // button that was never laid out; the label must be the button's first child.
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        assertEquals(word, ((TextView) button.getChildAt(0)).getText().toString());
    }

    /** The update dialog last shown, or null. */
    private static Dialog updateDialog() {
        Dialog last = null;
        // The scan covers every dialog shown since the last ShadowDialog.reset, and the last match
        // wins, so a dialog from an earlier openMain call is passed over when a newer one exists.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.dialog_update_inform_message) != null) last = dialog;
        }
        return last;
    }

    @Test
    public void anAccountSignedInElsewhereIsAskedToLogOut() throws Exception {
        // The first token is kept so the end of the test can check that this session, and not the
        // other device's, was removed.
        Accounts.User user = Host.signIn();
        String token = user.tokens.get(0);
        MainActivity main = openMain();
        // On the first launch the session is still current, so no logout dialog is expected.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("fragment_common_dialog"));
        Host.until(() -> main.viewModel.result.getValue().status == LoadState.SUCCESS);

        StandInServer server = StandInServer.start();
        // Signing the same user in from a second device, under the server object's lock, is what
        // the next launch is expected to report as error code 1.
        synchronized (server) {
            server.accounts.signIn(user, "another-device", null);
        }
        MainActivity again = openMain();
        assertEquals(1, again.viewModel.settingsLive.getValue().getErrorCode());
        LogoutFragmentDialog dialog = (LogoutFragmentDialog) again.getSupportFragmentManager().findFragmentByTag("fragment_common_dialog");
        assertShows(dialog.btnNegative, again.getString(R.string.dialog_common_negative));
        assertShows(dialog.btnPositive, again.getString(R.string.dialog_common_positive));
        // Confirming the logout dialog is expected to clear the stored token, start LoginActivity
        // and finish this activity.
        Host.tap(dialog.btnPositive);

        assertEquals("", again.getAppPreferences().getString("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        // Only this device's token is expected to go; the other device's sign-in is the single
        // token left.
        Host.until(() -> !user.tokens.contains(token));
        assertEquals(1, user.tokens.size());
    }

    @Test
    public void logOutFromTheSettingsRow() throws Exception {
        Accounts.User user = Host.signIn();
        MainActivity main = openMain();
        // Tab 3 holds SettingFragment, as the cast of page 3 below relies on.
        main.tabLayout.selectTab(main.tabLayout.getTabAt(3));
        Host.idle();
        SettingFragment settings = (SettingFragment) main.pagerAdapter.getPages().get(3);
        RecyclerView rows = settings.rvSettingList;
        // Measuring and laying out at 1000 by 5000 makes the list bind its rows; without it
        // findViewHolderForAdapterPosition gives null for the last row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        // The last row of the settings list is the logout row.
        Host.tap(rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView);

        Host.until(() -> user.tokens.isEmpty());
        Host.idle();
        assertEquals("", main.getAppPreferences().getString("token"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A second read finds nothing, so logging out started exactly one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Logging out also clears the user's registration id on the server side.
        assertNull(user.registrationId);
    }

    @Test
    public void maintenanceNotices() throws Exception {
        Host.signIn();
        // Status "1" is a notice with its own title and message; the message assertion expects the
        // x_o_y sequence in the stored text to appear as a line break.
        firestore("{\"android_setting\":{\"maintenance\":{\"status\":\"1\",\"title\":\"Upgrade\",\"message\":\"Back soonx_o_yat 10:00\"}}}");
        MainActivity main = openMain();
        MaintainFragmentDialog notice = (MaintainFragmentDialog) main.getSupportFragmentManager().findFragmentByTag("fragment_system_maintain");
        assertEquals("Upgrade", notice.txtTitle.getText().toString());
        assertEquals("Back soon\nat 10:00", notice.txtMessage.getText().toString());
        // This kind of notice can't be dismissed by back or an outside tap.
        assertFalse(notice.isCancelable());

        // Status "2" with an empty title falls back to the app's default title string and offers a
        // close button that finishes the activity.
        firestore("{\"android_setting\":{\"maintenance\":{\"status\":\"2\",\"title\":\"\",\"message\":\"\"}}}");
        main = openMain();
        notice = (MaintainFragmentDialog) main.getSupportFragmentManager().findFragmentByTag("fragment_system_maintain");
        assertEquals(main.getString(R.string.dialog_system_maintain_title), notice.txtTitle.getText().toString());
        assertShows(notice.btnPositive, main.getString(R.string.close_button));
        Host.tap(notice.btnPositive);
        assertTrue(main.isFinishing());

        // With the property cleared, the Firestore data carries no maintenance notice and none is
        // shown.
        firestore(null);
        main = openMain();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("fragment_system_maintain"));
    }

    @Test
    public void updateNotices() throws Exception {
        Host.signIn();
        // The %d fills the required field: 1 is used for a mandatory update, 0 for an optional
        // one.
        String versions = "{\"android_setting\":{\"maintenance\":{\"status\":\"\"}},\"version_goga_android\":{\"a\":{\"sdk\":35,\"version_code\":40,\"required\":%d,\"message\":\"Version 4 is out\"}}}";
        firestore(String.format(versions, 1));
        openMain();
        Dialog dialog = updateDialog();
        assertEquals("Version 4 is out", ((TextView) dialog.findViewById(R.id.dialog_update_inform_message)).getText().toString());
        // A required update hides the negative button, and tapping positive leaves the dialog up,
        // so the user cannot get past it.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.dialog_update_inform_negative).getVisibility());
        Host.tap(dialog.findViewById(R.id.dialog_update_inform_positive));
        assertTrue(dialog.isShowing());

        firestore(String.format(versions, 0));
        openMain();
        dialog = updateDialog();
        // An optional update shows the negative button, and tapping it dismisses the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_update_inform_negative).getVisibility());
        Host.tap(dialog.findViewById(R.id.dialog_update_inform_negative));
        assertFalse(dialog.isShowing());

        firestore(null);
        // Reset first, or updateDialog would still find the dialogs shown above.
        ShadowDialog.reset();
        openMain();
        assertNull(updateDialog());

        // Installed 30: the newer 40 is required, though the older 20 isn't; installed 40: no notice.
        firestore("{\"android_setting\":{\"maintenance\":{\"status\":\"\"}},\"version_goga_android\":{"
                + "\"a\":{\"sdk\":35,\"version_code\":20,\"required\":0,\"message\":\"Version 2 is out\"},"
                + "\"b\":{\"sdk\":35,\"version_code\":40,\"required\":1,\"message\":\"Version 4 is out\"}}}");
        // The shadow package manager serves this PackageInfo, so changing its versionCode changes
        // the version the app reads as installed.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionCode = 30;
        openMain();
        dialog = updateDialog();
        assertEquals("Version 4 is out", ((TextView) dialog.findViewById(R.id.dialog_update_inform_message)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.dialog_update_inform_negative).getVisibility());
        // Cleared again so the null check below only sees a dialog from the launch with version
        // 40.
        ShadowDialog.reset();
        installed.versionCode = 40;
        openMain();
        assertNull(updateDialog());
    }
}
