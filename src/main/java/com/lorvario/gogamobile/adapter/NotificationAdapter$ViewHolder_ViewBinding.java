package com.lorvario.gogamobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import d.b.i_2;
import d.b.w0;

import g.c.g_2;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NotificationAdapter.ViewHolder target;

  @w0
  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.notiImv = g_2.f(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
    target.titleTxt = g_2.f(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.timeTxt = g_2.f(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.btnExpand = g_2.f(source, R.id.notification_expand_btn, "field 'btnExpand'", ImageView.class);
    target.titleTxtFull = g_2.f(source, R.id.titleTxtFull, "field 'titleTxtFull'", TextView.class);
    // bgView and areaChallenge are declared as plain View, so no class argument is passed.
    target.bgView = g_2.e(source, R.id.notification_bg, "field 'bgView'");
    target.imvChallengeResult = g_2.f(source, R.id.challenge_imv, "field 'imvChallengeResult'", ImageView.class);
    target.areaChallenge = g_2.e(source, R.id.challenge_expand_area, "field 'areaChallenge'");
    target.btnChallenge = g_2.f(source, R.id.btnChallenge, "field 'btnChallenge'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once, and a second call throws. Clearing the fields means the holder no
    // longer references the row's views.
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
