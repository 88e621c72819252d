/*
 * Shares links and messages through the SDK's OpenAPIService. Each method fills a fresh FeedData
 * and hands it, with the caller's callback, to the service's shared instance. Because the class is
 * @Singleton, one helper and its shareUrl field serve a whole component, so changing shareUrl
 * affects every later shareAppLink call.
 */
package app.di.providers;

import android.app.Activity;
import android.content.Context;

import com.zing.zalo.zalosdk.oauth.FeedData;
import com.zing.zalo.zalosdk.oauth.OpenAPIService;
import com.zing.zalo.zalosdk.oauth.ZaloPluginCallback;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ZaloShareHelper {

    public String shareUrl = "http://home.langapp.example/";

    @Inject
    public ZaloShareHelper() {

    }


    /**
     * Uses msg as both the message and the link title, and shareUrl as both the link and the
     * source.
     */
    public void shareAppLink(Activity activity, String msg, ZaloPluginCallback callback) {
        FeedData feedData = new FeedData();
        feedData.setMsg(msg);
        feedData.setLink(shareUrl);
        feedData.setLinkTitle(msg);
        feedData.setLinkSource(shareUrl);
        OpenAPIService.getInstance().shareFeed(activity, feedData, callback);
    }


    /**
     * Sends the given URL as link and source, with an empty message and title.
     */
    public void shareLink(Activity activity, String url, ZaloPluginCallback callback) {
        FeedData feedData = new FeedData();
        feedData.setMsg("");
        feedData.setLink(url);
        feedData.setLinkTitle("");
        feedData.setLinkSource(url);
        OpenAPIService.getInstance().shareFeed(activity, feedData, callback);
    }

    /**
     * Goes through shareMessage instead of shareFeed, with a fixed link and title and no link
     * source.
     */
    public void shareNews(Context context, String msg, ZaloPluginCallback callback) {
        FeedData feedData = new FeedData();
        feedData.setMsg(msg);
        feedData.setLink("https://news.zing.vn");
        feedData.setLinkTitle("Zing News");
        OpenAPIService.getInstance().shareMessage(context, feedData, callback);
    }

    public void shareFeedStub(Context context, String msg, ZaloPluginCallback callback) {
    }
}
