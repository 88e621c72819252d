/*
 * Stand-in for the Zalo SDK (com.zing.zalo.zalosdk), which no public registry serves and whose
 * service can't be reached here: setting up the SDK for the application does nothing.
 */
package com.zing.zalo.zalosdk.oauth;

import android.app.Application;

public class ZaloSDKApplication {

    public static void wrap(Application application) {
    }
}
