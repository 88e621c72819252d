/*
 * Walks through the profile screen opened from settings: an avatar picked through the photo picker
 * is uploaded and shown, a new name is saved and the screen closes, and a blank name is refused.
 * The intent that settings started is kept and reused to build a second profile screen for the
 * blank-name case, and a reopened settings screen confirms what was stored.
 */
package com.lorvario.gogamobile.modules.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.modules.settings.view.SettingFragment;
import com.lorvario.gogamobile.modules.settings.view.SettingsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void aNewNameAndAvatarAreSavedAndShown() throws Exception {
        Accounts.User user = Host.signIn();
        SettingFragment settings = SettingsTest.open();
        Host.tap(settings.profileView);
        Intent opened = shadowOf(settings.getActivity()).getNextStartedActivity();
        AccountProfileActivity profile = Robolectric.buildActivity(AccountProfileActivity.class, opened).setup().get();

        // The avatar: picked through the photo picker, as a person picks a photo.
        File photo = new File(profile.getCacheDir(), "me.png");
        // A real 8 by 8 PNG is written to the cache so that the picker result points at a readable
        // file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Host.tap(profile.editAvatarBtt);
        Host.idle();
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        // The picker's result is delivered by hand with the file's Uri, as if a photo had been
        // chosen.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The account's avatar changes first; only after that must the view model's avatarUrl
        // match it.
        Host.until(() -> user.avatar.contains("/media/avatar"));
        Host.until(() -> user.avatar.equals(profile.viewModel.avatarUrl.getValue()));
        assertEquals(profile.getString(com.lorvario.gogamobile.R.string.inform_update_avatar_success), ShadowToast.getTextOfLatestToast());

        // The name.
        profile.usernameEdt.setText("  Lan Anh ");
        Host.tap(profile.btnDone);
        Host.until(profile::isFinishing);
        // The server gets the trimmed name, while the "displayname" preference keeps the text as
        // typed, spaces included.
        assertEquals("Lan Anh", user.fullName);
        assertEquals("  Lan Anh ", profile.getAppPreferences().getString("displayname"));

        // A settings screen opened again shows the trimmed name and has stored the new avatar URL.
        SettingFragment again = SettingsTest.open();
        assertEquals("Lan Anh", again.usernameTxt.getText().toString());
        assertEquals(user.avatar, again.getBaseActivity().getAppPreferences().getString("useravatar"));

        // An empty name is refused, and the screen stays.
        AccountProfileActivity empty = Robolectric.buildActivity(AccountProfileActivity.class, opened).setup().get();
        empty.usernameEdt.setText(" ");
        Host.tap(empty.btnDone);
        // The refusal shows up as a toast with exactly this text.
        Host.until(() -> "The full name field is required.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!empty.isFinishing());
    }
}
