/*
 * Fills in and clears the day label, title and check image fields of a TopicsAdapter.ViewHolder by
 * looking each one up by id in the row view.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class TopicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TopicsAdapter.ViewHolder target;

  @UiThread
  public TopicsAdapter$ViewHolder_ViewBinding(TopicsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with that id or the view has
    // the wrong type.
    target.dayTxt = Utils.findRequiredViewAsType(source, R.id.dayTxt, "field 'dayTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.checkImv = Utils.findRequiredViewAsType(source, R.id.checkImv, "field 'checkImv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicsAdapter.ViewHolder target = this.target;
    // Nulling the target first makes a repeated unbind throw here rather than clear the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTxt = null;
    target.titleTxt = null;
    target.checkImv = null;
  }
}
