/*
 * Fills SignUpFragment's annotated view fields from an inflated layout and routes taps on the done
 * button to onLoginClicked; unbind clears these references and detaches the listener.
 */
package com.lorvario.gogamobile.modules.login.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lorvario.gogamobile.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  public SignUpFragment target;

  public View doneBttView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.userEdt = Utils.findRequiredViewAsType(source, R.id.emailEdt, "field 'userEdt'", TextInputLayout.class);
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwdEdt, "field 'pwdEdt'", TextInputLayout.class);
    target.repwdEdt = Utils.findRequiredViewAsType(source, R.id.repwdEdt, "field 'repwdEdt'", TextInputLayout.class);
    target.areaCountry = Utils.findRequiredView(source, R.id.register_country_dropdown, "field 'areaCountry'");
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'spinnerCountry'", Spinner.class);
    target.txtCountryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'txtCountryName'", TextView.class);
    target.imvCountryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'imvCountryFlag'", ImageView.class);
    // Kept in a field so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.doneBtt, "method 'onLoginClicked'");
    doneBttView = view;
    // The debouncing listener ignores a second tap delivered before the first one is handled, so a
    // fast double tap calls onLoginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // Unbinding is one-shot; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEdt = null;
    target.pwdEdt = null;
    target.repwdEdt = null;
    target.areaCountry = null;
    target.spinnerCountry = null;
    target.txtCountryName = null;
    target.imvCountryFlag = null;

    // Removing the listener releases the click handler's reference to the fragment along with the
    // stored view.
    doneBttView.setOnClickListener(null);
    doneBttView = null;
  }
}
