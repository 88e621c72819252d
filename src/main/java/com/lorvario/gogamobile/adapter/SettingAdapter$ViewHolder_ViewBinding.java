package com.lorvario.gogamobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import d.b.i_2;
import d.b.w0;

import g.c.g_2;

public class SettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SettingAdapter.ViewHolder target;

  @w0
  public SettingAdapter$ViewHolder_ViewBinding(SettingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTxt = g_2.f(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.badgeTxt = g_2.f(source, R.id.badgeTxt, "field 'badgeTxt'", TextView.class);
    target.valueTxt = g_2.f(source, R.id.valueTxt, "field 'valueTxt'", TextView.class);
    target.settingIcon = g_2.f(source, R.id.settingIcon, "field 'settingIcon'", ImageView.class);
    // separateLine and badgeView are plain View fields, so no class argument is given.
    target.separateLine = g_2.e(source, R.id.separateLine, "field 'separateLine'");
    target.badgeView = g_2.e(source, R.id.badgeView, "field 'badgeView'");
  }

  @Override
  @i_2
  public void unbind() {
    SettingAdapter.ViewHolder target = this.target;
    // Unbinding works once and a second call throws IllegalStateException. Clearing target and
    // every field drops the holder's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.badgeTxt = null;
    target.valueTxt = null;
    target.settingIcon = null;
    target.separateLine = null;
    target.badgeView = null;
  }
}
