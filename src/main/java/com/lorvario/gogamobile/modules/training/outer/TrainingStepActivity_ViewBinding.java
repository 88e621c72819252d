/*
 * Connects TrainingStepActivity's four @BindView fields to views in its layout by resource id,
 * then clears them on unbind. Lookups go through ButterKnife's findRequiredViewAsType, so a
 * missing view or a wrong type throws right away instead of leaving a null field.
 */
package com.lorvario.gogamobile.modules.training.outer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class TrainingStepActivity_ViewBinding implements Unbinder {
  public TrainingStepActivity target;

  @UiThread
  public TrainingStepActivity_ViewBinding(TrainingStepActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingStepActivity_ViewBinding(TrainingStepActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class; the quoted
    // name appears in that message.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.training_content_menu_list, "field 'rvCategory'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.screenTxt, "field 'txtTitle'", TextView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'imvBack'", ImageView.class);
    target.imvRefresh = Utils.findRequiredViewAsType(source, R.id.server_refresh_imv, "field 'imvRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingStepActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvCategory = null;
    target.txtTitle = null;
    target.imvBack = null;
    target.imvRefresh = null;
  }
}
