/*
 * Wires a NotificationAdapter row holder to its views. The constructor looks up each view by id in
 * the row and stores it in the matching holder field. unbind later drops those references so the
 * row views can be released. The constructor runs on the UI thread before the holder is used, and
 * unbind may run once per binding.
 */
package com.lorvario.gogamobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NotificationAdapter.ViewHolder target;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type. A layout change that breaks a binding therefore shows up when the holder is
    // built, not as a later null.
    target.notiImv = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.btnExpand = Utils.findRequiredViewAsType(source, R.id.notification_expand_btn, "field 'btnExpand'", ImageView.class);
    target.titleTxtFull = Utils.findRequiredViewAsType(source, R.id.titleTxtFull, "field 'titleTxtFull'", TextView.class);
    target.bgView = Utils.findRequiredView(source, R.id.notification_bg, "field 'bgView'");
    target.imvChallengeResult = Utils.findRequiredViewAsType(source, R.id.challenge_imv, "field 'imvChallengeResult'", ImageView.class);
    target.areaChallenge = Utils.findRequiredView(source, R.id.challenge_expand_area, "field 'areaChallenge'");
    target.btnChallenge = Utils.findRequiredViewAsType(source, R.id.btnChallenge, "field 'btnChallenge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notiImv = null;
    target.titleTxt = null;
    target.timeTxt = null;
    target.btnExpand = null;
    target.titleTxtFull = null;
    target.bgView = null;
    target.imvChallengeResult = null;
    target.areaChallenge = null;
    target.btnChallenge = null;
  }
}
