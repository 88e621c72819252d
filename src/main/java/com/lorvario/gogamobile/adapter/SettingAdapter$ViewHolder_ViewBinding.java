/*
 * Binds a SettingAdapter row holder to its title, badge, value, icon, separator and
 * badge-container views by id, and releases them in unbind. Construction throws if any id is
 * missing or has another type. unbind throws on a second call because it clears the target first.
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

public class SettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SettingAdapter.ViewHolder target;

  @UiThread
  public SettingAdapter$ViewHolder_ViewBinding(SettingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.badgeTxt = Utils.findRequiredViewAsType(source, R.id.badgeTxt, "field 'badgeTxt'", TextView.class);
    target.valueTxt = Utils.findRequiredViewAsType(source, R.id.valueTxt, "field 'valueTxt'", TextView.class);
    target.settingIcon = Utils.findRequiredViewAsType(source, R.id.settingIcon, "field 'settingIcon'", ImageView.class);
    // separateLine and badgeView are kept as plain Views because the adapter only toggles their
    // visibility.
    target.separateLine = Utils.findRequiredView(source, R.id.separateLine, "field 'separateLine'");
    target.badgeView = Utils.findRequiredView(source, R.id.badgeView, "field 'badgeView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAdapter.ViewHolder target = this.target;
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
