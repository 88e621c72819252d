/*
 * Looks up each view of an active-course row by id and stores it in the matching public field of
 * ActiveCourseAdapter.ViewHolder. The constructor fills all eleven fields at once. unbind nulls
 * them again and drops the holder reference. Some ids differ from the field names: learnProcessTxt
 * comes from lessonProcessTxt, courseIconImv from thumbnailImv, and postIconImv from
 * thumbnail2Imv. These pairs must stay in step with the @BindView annotations on the holder.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class ActiveCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. A null value is how unbind detects a
   * repeated call.
   */
  public ActiveCourseAdapter.ViewHolder holder;

  @UiThread
  public ActiveCourseAdapter$ViewHolder_ViewBinding(ActiveCourseAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup is required. If a view is missing from the layout or has another type,
    // ButterKnife throws, and the quoted field text appears in the error message.
    holder.courseNameTxt = Utils.findRequiredViewAsType(source, R.id.courseNameTxt, "field 'courseNameTxt'", TextView.class);
    holder.learnProcessTxt = Utils.findRequiredViewAsType(source, R.id.lessonProcessTxt, "field 'learnProcessTxt'", TextView.class);
    holder.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    holder.courseIconImv = Utils.findRequiredViewAsType(source, R.id.thumbnailImv, "field 'courseIconImv'", ImageView.class);
    holder.postIconImv = Utils.findRequiredViewAsType(source, R.id.thumbnail2Imv, "field 'postIconImv'", ImageView.class);
    holder.currentPostTxt = Utils.findRequiredViewAsType(source, R.id.currentPostTxt, "field 'currentPostTxt'", TextView.class);
    holder.currentDayTxt = Utils.findRequiredViewAsType(source, R.id.currentDayTxt, "field 'currentDayTxt'", TextView.class);
    holder.currentLayout = Utils.findRequiredView(source, R.id.currentLayout, "field 'currentLayout'");
    holder.tapLayout = Utils.findRequiredView(source, R.id.tapLayout, "field 'tapLayout'");
    holder.txtCurrentLesson = Utils.findRequiredViewAsType(source, R.id.item_course_current_lesson, "field 'txtCurrentLesson'", TextView.class);
    holder.doneBtt = Utils.findRequiredViewAsType(source, R.id.doneBtt, "field 'doneBtt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveCourseAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of nulling an already released holder.
    this.holder = null;

    holder.courseNameTxt = null;
    holder.learnProcessTxt = null;
    holder.progressBar = null;
    holder.courseIconImv = null;
    holder.postIconImv = null;
    holder.currentPostTxt = null;
    holder.currentDayTxt = null;
    holder.currentLayout = null;
    holder.tapLayout = null;
    holder.txtCurrentLesson = null;
    holder.doneBtt = null;
  }
}
