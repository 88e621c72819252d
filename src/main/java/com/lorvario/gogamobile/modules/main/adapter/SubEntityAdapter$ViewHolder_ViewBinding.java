/*
 * Fills in and clears the four view fields of a SubEntityAdapter.ViewHolder (label, title, banner
 * and nested list) by looking each one up by id in the row view.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SubEntityAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubEntityAdapter.ViewHolder target;

  @UiThread
  public SubEntityAdapter$ViewHolder_ViewBinding(SubEntityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in quotes, if the row has no view with that id or the
    // view is not of the given type.
    target.labelTxt = Utils.findRequiredViewAsType(source, R.id.labelTxt, "field 'labelTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.bannerImv = Utils.findRequiredViewAsType(source, R.id.bannerImv, "field 'bannerImv'", ImageView.class);
    target.rvSubs = Utils.findRequiredViewAsType(source, R.id.rvSubs, "field 'rvSubs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubEntityAdapter.ViewHolder target = this.target;
    // The target is nulled before its fields, so a second unbind hits this guard and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTxt = null;
    target.titleTxt = null;
    target.bannerImv = null;
    target.rvSubs = null;
  }
}
