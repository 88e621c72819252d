/*
 * Binds a RecordAdapter row holder to its four views by id and clears those references in unbind.
 * A missing or mistyped view throws when the holder is built, and a second unbind throws.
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

public class RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecordAdapter.ViewHolder target;

  @UiThread
  public RecordAdapter$ViewHolder_ViewBinding(RecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.notiImv = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
    // The holder's titleTxt is bound from the nameTxt id, so the layout must provide that id.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'titleTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.playImv = Utils.findRequiredViewAsType(source, R.id.playImv, "field 'playImv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.notiImv = null;
    target.titleTxt = null;
    target.timeTxt = null;
    target.playImv = null;
  }
}
