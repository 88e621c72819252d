/*
 * Connects a TrainingContentFragment to its four views. The constructor looks each one up by id in
 * the source view and stores it in the fragment's public field, and unbind clears those fields
 * again.
 */
package com.lorvario.gogamobile.modules.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class TrainingContentFragment_ViewBinding implements Unbinder {
  public TrainingContentFragment target;

  @UiThread
  public TrainingContentFragment_ViewBinding(TrainingContentFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw with the field named in the
    // message.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.training_content_menu_list, "field 'rvCategory'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.screenTxt, "field 'txtTitle'", TextView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'imvBack'", ImageView.class);
    target.imvRefresh = Utils.findRequiredViewAsType(source, R.id.server_refresh_imv, "field 'imvRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingContentFragment target = this.target;
    // A second unbind throws here, because the first one set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.txtTitle = null;
    target.imvBack = null;
    target.imvRefresh = null;
  }
}
