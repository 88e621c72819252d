/*
 * Binds the web view and back button of LinkWebFragmentDialog from a root view and nulls them on
 * unbind. A missing or mistyped view makes the lookup fail, and unbind can run only once.
 */
package com.lorvario.gogamobile.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import im.delight.android.webview.AdvancedWebView;

public class LinkWebFragmentDialog_ViewBinding implements Unbinder {
    public LinkWebFragmentDialog target;

    @UiThread
    public LinkWebFragmentDialog_ViewBinding(LinkWebFragmentDialog target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", AdvancedWebView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkWebFragmentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated unbind throws instead of clearing
        // twice.
        this.target = null;

        target.mWebView = null;
        target.backButton = null;
    }
}
