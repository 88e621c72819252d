/*
 * Checks what MyFirebaseMessagingService does with incoming data messages: the notification it
 * posts, where tapping it leads, and where a new token ends up. The push helper turns alternating
 * key and value strings into a RemoteMessage, hands it to onMessageReceived and reads the posted
 * notification back from the shadow NotificationManager. The saved PendingIntent of the
 * notification, or of its action, is then replayed into a freshly built MainActivity so the screen
 * that follows can be inspected.
 */
package com.lorvario.gogamobile.modules.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.main.view.MainActivity;
import com.lorvario.gogamobile.modules.main.view.fragments.LessonDetailFragment;
import com.lorvario.gogamobile.modules.notificationList.view.NotificationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.LanguageManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** The notification a message shows, as the push service hands it to the app. */
    private static Notification push(MyFirebaseMessagingService service, String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("goga@fcm");
        // Arguments are read in pairs, key then value; an odd count makes data[i + 1] run past the
        // end of the array.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        service.onMessageReceived(message.build());
        // Only a notification posted under id 0 is returned, so both pushes in the test are read
        // from that one slot.
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void aPostOrAChallengeOpensTheAppAtItAndANewTokenIsKept() throws Exception {
        Host.signIn();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        Notification post = push(service, "title", "At work", "body", "A new lesson", "slug", "at-work", "post_type", "2");
        assertEquals("At work", shadowOf(post).getContentTitle());
        Intent open = shadowOf(post.contentIntent).getSavedIntent();
        // The saved content intent is given to a new MainActivity as a tap would give it;
        // Host.idle lets its fragment transaction finish before the container is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Host.idle();
        Fragment lesson = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(lesson instanceof LessonDetailFragment);
        assertEquals("at-work", lesson.getArguments().getString("slug"));

        // A message with competitor_id and is_winner carries an action button titled with the
        // challenge string, and that action's intent, not the content intent, is followed here.
        Notification challenge = push(service, "title", "Minh Tran won", "competitor_id", "2", "is_winner", "0");
        assertEquals(main.getString(R.string.challenge), challenge.actions[0].title.toString());
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(challenge.actions[0].actionIntent).getSavedIntent()).setup().get();
        assertEquals(NotificationListActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The token is read back through LanguageManager.getRegion, which is where onNewToken
        // leaves it.
        service.onNewToken("token-2");
        assertEquals("token-2", LanguageManager.getInstance().getRegion());
    }
}
