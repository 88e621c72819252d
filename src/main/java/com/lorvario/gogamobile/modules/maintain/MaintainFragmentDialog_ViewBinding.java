/*
 * Looks up the maintenance dialog's title, message and button by id into its fields, and clears
 * them on unbind. It sets no listeners, and a second unbind throws IllegalStateException.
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

public class MaintainFragmentDialog_ViewBinding implements Unbinder {
  public MaintainFragmentDialog target;

  @UiThread
  public MaintainFragmentDialog_ViewBinding(MaintainFragmentDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.dialog_system_maintain_title, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.dialog_system_maintain_message, "field 'txtMessage'", TextView.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.dialog_system_maintain_positive, "field 'btnPositive'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.btnPositive = null;
  }
}
