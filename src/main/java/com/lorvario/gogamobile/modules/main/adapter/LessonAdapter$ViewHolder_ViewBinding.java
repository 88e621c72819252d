/*
 * Fills LessonAdapter.ViewHolder's six view fields from a header_lesson_item row by id, and
 * releases them in unbind. rvDays is bound as a RecyclerView because the holder's constructor
 * attaches a nested adapter to it right after binding.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class LessonAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LessonAdapter.ViewHolder holder;

  @UiThread
  public LessonAdapter$ViewHolder_ViewBinding(LessonAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.lessonTxt = Utils.findRequiredViewAsType(source, R.id.lessonTxt, "field 'lessonTxt'", TextView.class);
    holder.checkImv = Utils.findRequiredViewAsType(source, R.id.checkImv, "field 'checkImv'", ImageView.class);
    holder.expandImv = Utils.findRequiredViewAsType(source, R.id.expandImv, "field 'expandImv'", ImageView.class);
    // The holder sets an adapter and a layout manager on this view, so it must resolve to a
    // RecyclerView or binding fails.
    holder.rvDays = Utils.findRequiredViewAsType(source, R.id.rvDays, "field 'rvDays'", RecyclerView.class);
    holder.clickView = Utils.findRequiredView(source, R.id.clickView, "field 'clickView'");
    holder.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After the reference is cleared, any later unbind call throws IllegalStateException.
    this.holder = null;

    holder.lessonTxt = null;
    holder.checkImv = null;
    holder.expandImv = null;
    holder.rvDays = null;
    holder.clickView = null;
    holder.headerView = null;
  }
}
