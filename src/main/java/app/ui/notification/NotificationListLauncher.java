/*
 * Opens the notification list screen with the given extras, optionally finishing the calling
 * activity first.
 */
package app.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvario.gogamobile.modules.notificationList.view.NotificationListActivity;

import app.media.viewmodel.BaseModule;

public class NotificationListLauncher extends BaseModule {

    public static void openNotificationList(
            final Context context, final Bundle extras, final boolean finishCurrent
    ) {
        Intent i = new Intent(context, NotificationListActivity.class);
        i.putExtras(extras);
        // Finishing happens only when the context is an Activity; other contexts just start the
        // list.
        if (finishCurrent && context instanceof Activity) ((Activity) context).finish();
        context.startActivity(i);
    }

}
