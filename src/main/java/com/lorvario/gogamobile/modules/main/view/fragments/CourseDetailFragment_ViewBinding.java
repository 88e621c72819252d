/*
 * Binds CourseDetailFragment's view fields to views found by id under a root view, and clears them
 * again. The constructor fills every bound field. unbind nulls them and can succeed only once,
 * because it clears target first and a second call then throws IllegalStateException.
 */
package com.lorvario.gogamobile.modules.main.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  public CourseDetailFragment target;

  @UiThread
  public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view isn't of the requested class, with the
    // quoted field description in the message.
    target.rvLessons = Utils.findRequiredViewAsType(source, R.id.rvLessons, "field 'rvLessons'", RecyclerView.class);
    target.backImv = Utils.findRequiredViewAsType(source, R.id.backImv, "field 'backImv'", ImageView.class);
    target.bannerImv = Utils.findRequiredViewAsType(source, R.id.bannerImv, "field 'bannerImv'", ImageView.class);
    target.courseNameTxt = Utils.findRequiredViewAsType(source, R.id.courseNameTxt, "field 'courseNameTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", HtmlTextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.lessonHeaderTxt = Utils.findRequiredViewAsType(source, R.id.lessonHeaderTxt, "field 'lessonHeaderTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.rvLessons = null;
    target.backImv = null;
    target.bannerImv = null;
    target.courseNameTxt = null;
    target.contentTxt = null;
    target.titleTxt = null;
    target.lessonHeaderTxt = null;
  }
}
