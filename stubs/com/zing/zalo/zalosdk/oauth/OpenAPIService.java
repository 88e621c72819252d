/*
 * Stand-in for the Zalo SDK's OpenAPIService (not served by a public registry; Zalo can't be
 * reached here): shares the feed's message and link through the platform's share sheet.
 */
package com.zing.zalo.zalosdk.oauth;

import android.content.Context;
import android.content.Intent;

public class OpenAPIService {
    private static final OpenAPIService instance = new OpenAPIService();

    public static OpenAPIService getInstance() {
        return instance;
    }

    private void share(Context context, FeedData feedData, ZaloPluginCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, feedData.linkTitle);
        send.putExtra(Intent.EXTRA_TEXT, (feedData.msg + " " + feedData.link).trim());
        Intent chooser = Intent.createChooser(send, feedData.linkTitle);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        if (callback != null) callback.onResult(true, 0, "", feedData.link);
    }

    public void shareFeed(Context context, FeedData feedData, ZaloPluginCallback callback) {
        share(context, feedData, callback);
    }

    public void shareMessage(Context context, FeedData feedData, ZaloPluginCallback callback) {
        share(context, feedData, callback);
    }
}
