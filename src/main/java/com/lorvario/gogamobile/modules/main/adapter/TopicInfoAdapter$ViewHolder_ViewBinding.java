package com.lorvario.gogamobile.modules.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds dayTxt and checkImv by id into the holder. Each lookup throws if the view is missing or of
 * another type.
 */
public class TopicInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TopicInfoAdapter.ViewHolder target;

  @UiThread
  public TopicInfoAdapter$ViewHolder_ViewBinding(TopicInfoAdapter.ViewHolder target, View source
  ) {
    this.target = target;

    target.dayTxt = Utils.findRequiredViewAsType(source, R.id.dayTxt, "field 'dayTxt'", TextView.class);
    target.checkImv = Utils.findRequiredViewAsType(source, R.id.checkImv, "field 'checkImv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // again.
    this.target = null;

    target.dayTxt = null;
    target.checkImv = null;
  }
}
