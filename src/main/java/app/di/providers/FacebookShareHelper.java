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

import i.c.e_2;
import i.c.h_2;
import i.c.n_2;
import i.c.o0.i.g_2;

import l.a.a.c_2;

import p.b.a;
import p.b.f_2;

@f_2
public class FacebookShareHelper {
    public e_2 callbackManager;

    @a
    public FacebookShareHelper(Context context) {
        n_2.I(context);
        this.callbackManager = e_2.a.a();
    }

    public void shareWithDialog(Activity activity, String url, Bitmap bitmap, h_2<i.c.o0.f_2.a> callback) {
        ShareContent shareContent;
        if (!url.isEmpty()) {
            shareContent = new ShareLinkContent.Builder().i(Uri.parse(url)).build();
        } else if (bitmap != null) {
            shareContent = new SharePhotoContent.Builder().addPhoto(new SharePhoto.Builder().setBitmap(bitmap).build()).build();
        } else {
            shareContent = null;
        }
        try {
            g_2.x(activity, shareContent);
        } catch (Exception unused) {
            showFacebookNotFound(activity);
        }
    }

    private void showFacebookNotFound(Activity activity) {
        activity.runOnUiThread(() -> c_2.p(GogaApplication.getAppContext(), R.string.toast_share_facebook_not_found).show());
    }

    public void shareWithCallback(Activity activity, String url, Bitmap bitmap, h_2<i.c.o0.f_2.a> callback) {
        ShareContent shareContent;
        if (!url.isEmpty()) {
            shareContent = new ShareLinkContent.Builder().i(Uri.parse(url)).build();
        } else if (bitmap != null) {
            shareContent = new SharePhotoContent.Builder().addPhoto(new SharePhoto.Builder().setBitmap(bitmap).build()).build();
        } else {
            shareContent = null;
        }
        i.c.m0.j_2<ShareContent, i.c.o0.f_2.a> shareDialog = new i.c.o0.i.k_2(activity);
        shareDialog.d(this.callbackManager, callback);
        try {
            shareDialog.e(shareContent);
        } catch (Exception unused) {
            showFacebookNotFound(activity);
        }
    }
}
