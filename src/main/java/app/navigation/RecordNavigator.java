/*
 * Opens the record list screen with the given extras and can close the calling screen first, but
 * only when the context is an Activity.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvario.gogamobile.modules.recordList.view.RecordListActivity;

import app.media.viewmodel.BaseModule;

public class RecordNavigator extends BaseModule {

    public static void openRecordList(Context context, Bundle bundle, boolean isFinish) {
        Intent mIntent = new Intent(context, RecordListActivity.class);
        mIntent.putExtras(bundle);
        // finish only marks the activity to close, so startActivity below still runs on the same
        // context.
        if (isFinish && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
        context.startActivity(mIntent);
    }
}
