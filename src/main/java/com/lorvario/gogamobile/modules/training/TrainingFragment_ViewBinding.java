/*
 * Connects a TrainingFragment to its grid, its two swappable containers and its refresh icon. The
 * constructor looks each one up by id, and unbind clears those fields.
 */
package com.lorvario.gogamobile.modules.training;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class TrainingFragment_ViewBinding implements Unbinder {
  public TrainingFragment target;

  @UiThread
  public TrainingFragment_ViewBinding(TrainingFragment target, View source) {
    this.target = target;

    target.listSound = Utils.findRequiredViewAsType(source, R.id.training_list, "field 'listSound'", RecyclerView.class);
    // The containers are kept as plain View, since only their visibility is switched.
    target.viewMain = Utils.findRequiredView(source, R.id.training_main, "field 'viewMain'");
    target.viewCategory = Utils.findRequiredView(source, R.id.fragment_category, "field 'viewCategory'");
    target.imvRefresh = Utils.findRequiredViewAsType(source, R.id.server_refresh_imv, "field 'imvRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSound = null;
    target.viewMain = null;
    target.viewCategory = null;
    target.imvRefresh = null;
  }
}
