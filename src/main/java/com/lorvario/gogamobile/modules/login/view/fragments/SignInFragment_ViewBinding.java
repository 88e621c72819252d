/*
 * Connects SignInFragment's email and password inputs to their layout views with ButterKnife. Taps
 * on forgotPwdTxt go to onForgotClicked, and taps on doneBtt go to onLoginClicked. Lookups search
 * the view passed in, normally the fragment's root. unbind clears the fields and both click
 * listeners, and works only once.
 */
package com.lorvario.gogamobile.modules.login.view.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignInFragment_ViewBinding implements Unbinder {
  public SignInFragment target;

  public View forgotView;

  public View doneView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.userEdt = Utils.findRequiredViewAsType(source, R.id.emailEdt, "field 'userEdt'", TextInputLayout.class);
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwdEdt, "field 'pwdEdt'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.forgotPwdTxt, "method 'onForgotClicked'");
    forgotView = view;
    // Listeners are debounced, so a burst of taps yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.doneBtt, "method 'onLoginClicked'");
    doneView = view;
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
    SignInFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEdt = null;
    target.pwdEdt = null;

    // Clearing the listeners releases their hold on the fragment.
    forgotView.setOnClickListener(null);
    forgotView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
