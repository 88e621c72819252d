/*
 * Binds the fragment's image and text views from a given root view into its fields and clears them
 * on unbind.
 */
package com.lorvario.gogamobile.modules.splash.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class SplashFragment_ViewBinding implements Unbinder {
  public SplashFragment target;

  @UiThread
  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a wrong view type stops binding with an error
    // naming the field.
    target.splashImg = Utils.findRequiredViewAsType(source, R.id.splashImg, "field 'splashImg'", ImageView.class);
    target.splashTxt = Utils.findRequiredViewAsType(source, R.id.splashTxt, "field 'splashTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImg = null;
    target.splashTxt = null;
  }
}
