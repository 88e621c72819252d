/*
 * Fills the six text and button fields of the logout dialog from its layout and nulls them again
 * on unbind. No listeners are set here, because the dialog attaches its own click handlers after
 * binding. A missing id or a wrong view class makes the constructor throw.
 */
package com.lorvario.gogamobile.modules.maintain;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class LogoutFragmentDialog_ViewBinding implements Unbinder {
  public LogoutFragmentDialog target;

  @UiThread
  public LogoutFragmentDialog_ViewBinding(LogoutFragmentDialog target, View source) {
    this.target = target;

    // Each lookup uses the same dialog_common ids that the @BindView annotations on the dialog's
    // fields declare.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.dialog_common_title, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.dialog_common_message, "field 'txtMessage'", TextView.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.dialog_common_positive, "field 'btnPositive'", RelativeLayout.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.dialog_common_negative, "field 'btnNegative'", RelativeLayout.class);
    target.txtNegative = Utils.findRequiredViewAsType(source, R.id.dialog_common_negative_title, "field 'txtNegative'", TextView.class);
    target.txtPositive = Utils.findRequiredViewAsType(source, R.id.dialog_common_positive_title, "field 'txtPositive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutFragmentDialog target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.btnPositive = null;
    target.btnNegative = null;
    target.txtNegative = null;
    target.txtPositive = null;
  }
}
