/*
 * Connects the four views of an inactive-course row to the public fields of
 * InactiveCourseAdapter.ViewHolder, and clears them on unbind. The thumbnailImv id maps to the
 * courseIconImv field, matching the holder's @BindView annotation.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class InactiveCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs. A null value marks the bindings as released.
   */
  public InactiveCourseAdapter.ViewHolder holder;

  @UiThread
  public InactiveCourseAdapter$ViewHolder_ViewBinding(InactiveCourseAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.courseNameTxt = Utils.findRequiredViewAsType(source, R.id.courseNameTxt, "field 'courseNameTxt'", TextView.class);
    holder.courseSubnameTxt = Utils.findRequiredViewAsType(source, R.id.courseSubnameTxt, "field 'courseSubnameTxt'", TextView.class);
    holder.courseIconImv = Utils.findRequiredViewAsType(source, R.id.thumbnailImv, "field 'courseIconImv'", ImageView.class);
    holder.doneBtt = Utils.findRequiredViewAsType(source, R.id.doneBtt, "field 'doneBtt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InactiveCourseAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so a repeated unbind throws instead of clearing a released
    // holder twice.
    this.holder = null;

    holder.courseNameTxt = null;
    holder.courseSubnameTxt = null;
    holder.courseIconImv = null;
    holder.doneBtt = null;
  }
}
