/*
 * Looks up RecordListActivity's seven views by id, assigns them to its public fields, and nulls
 * them again in unbind. The one-argument constructor searches the window's decor view, so the
 * layout must already be set. Every lookup is required, so a missing id makes the constructor
 * throw.
 */
package com.lorvario.gogamobile.modules.recordList.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class RecordListActivity_ViewBinding implements Unbinder {
  public RecordListActivity target;

  @UiThread
  public RecordListActivity_ViewBinding(RecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordListActivity_ViewBinding(RecordListActivity target, View source) {
    this.target = target;

    // These lookups also check the view's class, and the quoted field name is used in the error
    // when the id is missing or the type does not match.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.screenTxt = Utils.findRequiredViewAsType(source, R.id.screenTxt, "field 'screenTxt'", TextView.class);
    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rvNotification, "field 'rvNotification'", RecyclerView.class);
    target.currentTxt = Utils.findRequiredViewAsType(source, R.id.currentTxt, "field 'currentTxt'", TextView.class);
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.durationTxt, "field 'durationTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // mediaPlayerControl is a plain View, so any view type with this id is accepted and no type
    // check is made.
    target.mediaPlayerControl = Utils.findRequiredView(source, R.id.mediaPlayerControl, "field 'mediaPlayerControl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListActivity target = this.target;
    // A second unbind throws because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields stay null until a new binding is built for this activity.
    target.backButton = null;
    target.screenTxt = null;
    target.rvNotification = null;
    target.currentTxt = null;
    target.durationTxt = null;
    target.progressBar = null;
    target.mediaPlayerControl = null;
  }
}
