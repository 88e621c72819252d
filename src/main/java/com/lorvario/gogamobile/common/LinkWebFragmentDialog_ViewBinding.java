package com.lorvario.gogamobile.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import d.b.i_2;
import d.b.w0;

import g.c.g_2;

import im.delight.android.webview.AdvancedWebView;

/**
 * Binds the dialog's web view and back button from the given root view; unbind nulls them.
 */
public class LinkWebFragmentDialog_ViewBinding implements Unbinder {
    public LinkWebFragmentDialog target;

    @w0
    public LinkWebFragmentDialog_ViewBinding(LinkWebFragmentDialog target, View source) {
        this.target = target;

        target.mWebView = g_2.f(source, R.id.webView, "field 'mWebView'", AdvancedWebView.class);
        target.backButton = g_2.f(source, R.id.backButton, "field 'backButton'", ImageView.class);
    }

    @Override
    @i_2
    public void unbind() {
        LinkWebFragmentDialog target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.backButton = null;
    }
}
