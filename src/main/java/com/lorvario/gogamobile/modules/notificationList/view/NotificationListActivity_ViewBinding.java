/*
 * Looks up the three views of NotificationListActivity by id, assigns them to its public fields
 * and clears them again on unbind.
 */
package com.lorvario.gogamobile.modules.notificationList.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class NotificationListActivity_ViewBinding implements Unbinder {
  public NotificationListActivity target;

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    // Searches the whole window decor view, so the content view must already be set.
    // findRequiredViewAsType throws if an id is missing or the view has another type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.screenTxt = Utils.findRequiredViewAsType(source, R.id.screenTxt, "field 'screenTxt'", TextView.class);
    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rvNotification, "field 'rvNotification'", RecyclerView.class);
  }

  /**
   * Unbinding works once: target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NotificationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.screenTxt = null;
    target.rvNotification = null;
  }
}
