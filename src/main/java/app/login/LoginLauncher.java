/*
 * Opens the login screen with the given bundle as extras and, when z is true, finishes the calling
 * screen.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.media.viewmodel.BaseModule;

import com.lorvario.gogamobile.modules.login.view.LoginActivity;

public class LoginLauncher extends BaseModule {
    public static void startLogin(Context context, Bundle bundle, boolean z) {
        // The intent is built and started here.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Only an Activity can be finished, so with any other context z has no effect and the
        // caller stays open.
        if (z && (context instanceof Activity)) {
            ((Activity) context).finish();
        }
    }
}
