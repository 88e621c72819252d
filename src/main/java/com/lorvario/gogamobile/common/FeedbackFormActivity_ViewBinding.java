/*
 * Binds the web view and back button of FeedbackFormActivity on top of the bindings that
 * WebActivity_ViewBinding sets up. The one-argument constructor looks the views up in the
 * activity's decor view, and the other takes an explicit root. unbind can succeed only once,
 * because a second call throws.
 */
package com.lorvario.gogamobile.common;

import android.view.View;
import android.widget.ImageView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.web.view.WebActivity_ViewBinding;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import im.delight.android.webview.AdvancedWebView;

public class FeedbackFormActivity_ViewBinding extends WebActivity_ViewBinding {
    /**
     * Non-null until unbind; a null here means the bindings were already cleared.
     */
    public FeedbackFormActivity target2;

    @UiThread
    public FeedbackFormActivity_ViewBinding(FeedbackFormActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackFormActivity_ViewBinding(FeedbackFormActivity target, View view) {
        super(target, view);
        this.target2 = target;

        target.mWebView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'mWebView'", AdvancedWebView.class);
        target.backButton = Utils.findRequiredViewAsType(view, R.id.backButton, "field 'backButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        FeedbackFormActivity target = this.target2;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target2 = null;
            target.mWebView = null;
            target.backButton = null;
            // The parent's unbind runs only after this level's fields have been nulled.
            super.unbind();
        }
    }
}
