/*
 * Tests sharing an arena-mode score from the points dialog to each share target, checking the
 * intent the app starts for each. share repeats the whole path each time: it waits for any earlier
 * share popup to be gone, taps done, then the dialog's activeBtt, then the given target, and
 * returns the next started intent. The Facebook target goes through the library's FacebookActivity
 * with a share-page link, and its result is fed back to raise the success toast. The message
 * target's text joins the formatted message with the event tracker's shareUrl.
 */
package com.lorvario.gogamobile.modules.arenaLearn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.FacebookActivity;
import com.facebook.internal.NativeProtocol;
import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arena.ArenaDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareScoreTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        ArenaDevice.speak(12000);
    }

    /** Taps the share target of the share popup, as the points dialog after learning opens it, and returns what the app starts. */
    private static Intent share(ArenaLearnActivity learn, int target) throws Exception {
        // Without this wait, a popup left by the previous call would satisfy the later wait for
        // shareFB at once, and a stale view would be tapped.
        Host.until(() -> learn.findViewById(R.id.shareFB) == null);
        Host.tap(learn.doneBtt);
        Host.until(() -> learn.findViewById(R.id.activeBtt) != null);
        Host.tap(learn.findViewById(R.id.activeBtt));
        Host.until(() -> learn.findViewById(R.id.shareFB) != null);
        Host.tap(learn.findViewById(target));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
        // returns that same intent.
        Host.until(() -> shadowOf(learn).peekNextStartedActivity() != null);
        return shadowOf(learn).getNextStartedActivity();
    }

    @Test
    public void shareAScore() throws Exception {
        Host.signIn();
        ArenaLearnActivity learn = ArenaLearnTest.open(new Intent(ApplicationProvider.getApplicationContext(), ArenaLearnActivity.class)
                .putExtra("LESSON_ID", "al-2").putExtra("ARENA_MODE", true));
        ArenaLearnTest.record(learn, 0);

        // Facebook: the score's share page, through the Facebook library's feed dialog (no Facebook
        // app here), whose answer ends in the app's callback.
        Intent facebook = share(learn, R.id.shareFB);
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The link sits under params inside the protocol method arguments bundle, and it must
        // start with the api.server system property followed by the share-page path.
        String link = facebook.getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS).getBundle("params").getString("link");
        assertTrue(link.startsWith(System.getProperty("api.server") + "/api/sharepage/page?id="));
        Bundle posted = new Bundle();
        posted.putString("post_id", "1");
        // A protocol result intent carrying a post_id is delivered to the activity as the feed
        // dialog's answer, and the app's callback then shows share_success.
        shadowOf(learn).receiveResult(facebook, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(facebook, posted, null));
        assertEquals(learn.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        // Messenger: a picture of the popup, which the library can only show in the Messenger app.
        Intent messenger = share(learn, R.id.shareMessenger);
        assertEquals(FacebookActivity.class.getName(), messenger.getComponent().getClassName());
        // The Messenger target also goes through FacebookActivity, but with the PassThrough action
        // rather than the feed dialog.
        assertEquals("PassThrough", messenger.getAction());

        // Zalo: the message, and the share page's link.
        Intent message = share(learn, R.id.shareZalo).getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is share_zalo_message_format filled with the stored username, 25
        // points and the lesson name, then a space and the tracker's shareUrl.
        String name = learn.getAppPreferences().getString("username");
        assertEquals(learn.getString(R.string.share_zalo_message_format, name, 25, "Asking the way") + " " + learn.getEventTracker().shareUrl,
                message.getStringExtra(Intent.EXTRA_TEXT));
        // The shareZalo2 target also wraps its intent under EXTRA_INTENT, but its text starts with
        // the share-page link itself.
        Intent page = share(learn, R.id.shareZalo2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(page.getStringExtra(Intent.EXTRA_TEXT).startsWith(System.getProperty("api.server") + "/api/sharepage/page?id="));
    }
}
