/*
 * Opens ArenaLearnActivity with the caller's bundle copied into the intent extras, optionally
 * finishing the calling activity first.
 */
package app.media.viewmodel.arenalearn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvario.gogamobile.modules.arenaLearn.view.ArenaLearnActivity;

import app.media.viewmodel.BaseModule;

public class ArenaLearnLauncher extends BaseModule {


    public static void launch(Context context, Bundle bundle, boolean finishCurrent) {

        Intent intent = new Intent(context, ArenaLearnActivity.class);
        intent.putExtras(bundle);

        // When the context is not an Activity the finish request is skipped and only the new
        // activity starts.
        if (finishCurrent && context instanceof Activity) {
            ((Activity) context).finish();
        }

        context.startActivity(intent);
    }


}
