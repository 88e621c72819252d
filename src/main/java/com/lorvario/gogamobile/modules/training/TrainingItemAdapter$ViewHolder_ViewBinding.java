/*
 * Connects one TrainingItemAdapter row holder to its seven views. The constructor finds each one
 * by id in the row view and stores it in the holder's public field, and unbind clears them again.
 */
package com.lorvario.gogamobile.modules.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class TrainingItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TrainingItemAdapter.ViewHolder target;

  @UiThread
  public TrainingItemAdapter$ViewHolder_ViewBinding(TrainingItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // The row background and left circle are kept as plain View because the adapter only sets
    // their backgrounds and a click listener. The other views are cast to TextView or ImageView,
    // and a missing or wrongly typed view makes the lookup throw.
    target.background = Utils.findRequiredView(source, R.id.item_training_single_bg, "field 'background'");
    target.txtLevel = Utils.findRequiredViewAsType(source, R.id.item_training_single_level_value, "field 'txtLevel'", TextView.class);
    target.imvBadge = Utils.findRequiredViewAsType(source, R.id.item_training_single_badge, "field 'imvBadge'", ImageView.class);
    target.txtBadge = Utils.findRequiredViewAsType(source, R.id.item_training_single_badge_text, "field 'txtBadge'", TextView.class);
    target.viewCircle = Utils.findRequiredView(source, R.id.item_training_single_left_area, "field 'viewCircle'");
    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.item_training_single_icon, "field 'imvIcon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_training_single_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingItemAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.txtLevel = null;
    target.imvBadge = null;
    target.txtBadge = null;
    target.viewCircle = null;
    target.imvIcon = null;
    target.txtTitle = null;
  }
}
