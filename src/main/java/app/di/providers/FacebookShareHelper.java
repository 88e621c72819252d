/*
 * Shares a link or a photo through the Facebook SDK, either in the message dialog or in the
 * standard share dialog. The constructor initializes the SDK and creates one CallbackManager, and
 * both share methods register the caller's callback on it. Each method picks its content the same
 * way and shows an error toast when the dialog throws.
 */
package app.di.providers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.lorvario.gogamobile.GogaApplication;
import com.lorvario.gogamobile.R;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.MessageDialog;

import es.dmoral.toasty.Toasty;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FacebookShareHelper {
    /**
     * Callbacks registered on this manager fire only when the hosting activity forwards its
     * activity results to it.
     */
    public CallbackManager callbackManager;

    @Inject
    public FacebookShareHelper(Context context) {
        FacebookSdk.sdkInitialize(context);
        this.callbackManager = CallbackManager.Factory.create();
    }

    public void shareImage(Activity activity, String url, Bitmap bitmap, FacebookCallback<com.facebook.share.Sharer.Result> callback) {
        ShareContent shareContent;
        // A non-empty url wins over the bitmap, so passing both shares only the link; url must not
        // be null because isEmpty is called on it.
        if (!url.isEmpty()) {
            shareContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
        } else if (bitmap != null) {
            shareContent = new SharePhotoContent.Builder().addPhoto(new SharePhoto.Builder().setBitmap(bitmap).build()).build();
        } else {
            shareContent = null;
        }
        // Building the dialog, registering the callback and showing it all sit inside the try, so
        // a failure in any of them ends in the not-found toast.
        try {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.registerCallback(this.callbackManager, callback);
            messageDialog.show(shareContent);
        } catch (Exception unused) {
            showFacebookNotFound(activity);
        }
    }

    /**
     * Posts to the UI thread so it can be called from any thread; the toast uses the application
     * context rather than the activity.
     */
    private void showFacebookNotFound(Activity activity) {
        activity.runOnUiThread(() -> Toasty.error(GogaApplication.getAppContext(), R.string.toast_share_facebook_not_found).show());
    }

    public void share(Activity activity, String url, Bitmap bitmap, FacebookCallback<com.facebook.share.Sharer.Result> callback) {
        ShareContent shareContent;
        if (!url.isEmpty()) {
            shareContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
        } else if (bitmap != null) {
            shareContent = new SharePhotoContent.Builder().addPhoto(new SharePhoto.Builder().setBitmap(bitmap).build()).build();
        } else {
            shareContent = null;
        }
        com.facebook.internal.FacebookDialogBase<ShareContent<?, ?>, com.facebook.share.Sharer.Result> shareDialog = new com.facebook.share.widget.ShareDialog(activity);
        shareDialog.registerCallback(this.callbackManager, callback);
        // Only show is guarded here; a failure while building the dialog or registering the
        // callback propagates to the caller.
        try {
            shareDialog.show(shareContent);
        } catch (Exception unused) {
            showFacebookNotFound(activity);
        }
    }
}
