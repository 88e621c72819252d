/*
 * Assigns the four views of a TrainingCategoryAdapter.ViewHolder from its item layout and clears
 * them on unbind.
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

public class TrainingCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TrainingCategoryAdapter.ViewHolder target;

  @UiThread
  public TrainingCategoryAdapter$ViewHolder_ViewBinding(TrainingCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails at binding with the
    // field name in the error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_training_category_title, "field 'txtTitle'", TextView.class);
    target.imvArrow = Utils.findRequiredViewAsType(source, R.id.item_training_category_arrow, "field 'imvArrow'", ImageView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.item_training_detail_list, "field 'rvDetail'", RecyclerView.class);
    // viewCategory is a plain View and needs no type check.
    target.viewCategory = Utils.findRequiredView(source, R.id.item_training_category_header, "field 'viewCategory'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingCategoryAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imvArrow = null;
    target.rvDetail = null;
    target.viewCategory = null;
  }
}
