/*
 * Connects ForgotPwdActivity's fields to views in its layout with ButterKnife: the email input,
 * back image and done button are looked up by id. Taps on the done button call onLoginClicked.
 * unbind reverses all of this and may run only once.
 */
package com.lorvario.gogamobile.modules.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPwdActivity_ViewBinding implements Unbinder {
  public ForgotPwdActivity target;

  public View doneView;

  @UiThread
  public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.userEdt = Utils.findRequiredViewAsType(source, R.id.emailEdt, "field 'userEdt'", TextInputLayout.class);
    target.backImv = Utils.findRequiredViewAsType(source, R.id.backImv, "field 'backImv'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.doneBtt, "field 'doneBtt' and method 'onLoginClicked'");
    target.doneBtt = Utils.castView(view, R.id.doneBtt, "field 'doneBtt'", Button.class);
    doneView = view;
    // Debounces rapid repeated taps, so one burst triggers a single onLoginClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEdt = null;
    target.backImv = null;
    target.doneBtt = null;

    // Removing the listener drops its reference to the activity.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
