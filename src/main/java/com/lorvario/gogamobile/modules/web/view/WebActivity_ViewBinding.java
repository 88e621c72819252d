package com.lorvario.gogamobile.modules.web.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import d.b.i_2;
import d.b.w0;

import g.c.g_2;

import im.delight.android.webview.AdvancedWebView;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  @w0
  public WebActivity_ViewBinding(WebActivity target) {
    // Binding against the decor view means both ids must exist somewhere in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mWebView = g_2.f(source, R.id.webView, "field 'mWebView'", AdvancedWebView.class);
    target.backButton = g_2.f(source, R.id.backButton, "field 'backButton'", ImageView.class);
  }

  @Override
  @i_2
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws. Clearing target first makes this binding unusable afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mWebView = null;
    target.backButton = null;
  }
}
