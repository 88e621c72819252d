package com.lorvario.gogamobile.common;

import android.view.View;
import android.widget.ImageView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.web.view.WebActivity_ViewBinding;

import d.b.w0;

import g.c.g_2;

import im.delight.android.webview.AdvancedWebView;

/**
 * Extends the parent binding, so super binds WebActivity's views first and this class then binds
 * its own two.
 */
public class FeedbackFormActivity_ViewBinding extends WebActivity_ViewBinding {
    public FeedbackFormActivity target2;

    @w0
    public FeedbackFormActivity_ViewBinding(FeedbackFormActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public FeedbackFormActivity_ViewBinding(FeedbackFormActivity target, View view) {
        super(target, view);
        this.target2 = target;

        target.mWebView = g_2.f(view, R.id.webView, "field 'mWebView'", AdvancedWebView.class);
        target.backButton = g_2.f(view, R.id.backButton, "field 'backButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        FeedbackFormActivity target = this.target2;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target2 is cleared first so a second unbind throws; super.unbind then clears the
            // parent's bindings.
            this.target2 = null;
            target.mWebView = null;
            target.backButton = null;
            super.unbind();
        }
    }
}
