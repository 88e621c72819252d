/*
 * Opens the account profile screen with the given extras and can finish the calling activity.
 */
package app.profile.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvario.gogamobile.modules.profile.view.AccountProfileActivity;

import app.media.viewmodel.BaseModule;

public class AccountProfileNavigator extends BaseModule{
    
    public static void open(Context context, Bundle bundle, boolean isClearStack) {
        Intent intent = new Intent(context, AccountProfileActivity.class);
        intent.putExtras(bundle);
        // The calling screen is finished only when the context is an Activity; with any other
        // context the flag has no effect.
        if (isClearStack && context instanceof Activity) { 
            ((Activity)context).finish();
        }
        // This still runs after finish(), which only marks the caller to close, so the new screen
        // always starts.
        context.startActivity(intent);
    }
}
