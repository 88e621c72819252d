/*
 * Starts WebActivity with the given extras; when finishCurrent is true and the context is an
 * Activity, that activity is finished first, and otherwise the flag is ignored.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvario.gogamobile.modules.web.view.WebActivity;

import app.media.viewmodel.BaseModule;

public class WebLauncher extends BaseModule {
    public static void launch(Context context, Bundle bundle, boolean finishCurrent) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        if (finishCurrent && (context instanceof Activity)) {
            ((Activity) context).finish();
        }
        context.startActivity(intent);
    }
}
