/*
 * Connects a LessonDetailFragment's view fields to the views inside an inflated layout, and sends
 * clicks on three buttons to the fragment's action methods. The constructor looks up each view by
 * resource id under the source view and assigns it to the matching fragment field. For the
 * mark-complete, back and next buttons, it also keeps the raw view so that unbind can later detach
 * the click listener. Call unbind once after construction: it nulls every field the constructor
 * filled and clears the listeners, and a second call throws.
 */
package com.lorvario.gogamobile.modules.main.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LessonDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which is how it detects a
   * repeated call.
   */
  public LessonDetailFragment target;

  /**
   * Held here, not only in the fragment, so unbind can still reach the view to remove its listener
   * after the fragment's fields are nulled.
   */
  public View markCompleteView;

  public View backView;

  public View nextView;

  @UiThread
  public LessonDetailFragment_ViewBinding(final LessonDetailFragment target, View source) {
    this.target = target;

    target.rvLessons = Utils.findRequiredViewAsType(source, R.id.rvLessons, "field 'rvLessons'", RecyclerView.class);
    target.backImv = Utils.findRequiredViewAsType(source, R.id.backImv, "field 'backImv'", ImageView.class);
    target.bannerImv = Utils.findRequiredViewAsType(source, R.id.bannerImv, "field 'bannerImv'", ImageView.class);
    target.courseNameTxt = Utils.findRequiredViewAsType(source, R.id.courseNameTxt, "field 'courseNameTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.topicsHeaderTxt = Utils.findRequiredViewAsType(source, R.id.topicsHeaderTxt, "field 'topicsHeaderTxt'", TextView.class);
    // The view is looked up once and then cast, because it serves both a field and a click method;
    // the description names both so a missing id reports each use.
    View view = Utils.findRequiredView(source, R.id.markCompleteBtt, "field 'markCompleteBtt' and method 'markCompleteAction'");
    target.markCompleteBtt = Utils.castView(view, R.id.markCompleteBtt, "field 'markCompleteBtt'", Button.class);
    markCompleteView = view;
    // The debouncing listener ignores a further click that arrives in quick succession, so a
    // double tap triggers markCompleteAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.markCompleteAction();
      }
    });
    // Reuses the local view variable; markCompleteView already holds the previous button, so
    // nothing is lost.
    view = Utils.findRequiredView(source, R.id.backBtt, "field 'backBtt' and method 'backAction'");
    target.backBtt = Utils.castView(view, R.id.backBtt, "field 'backBtt'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtt, "field 'nextBtt' and method 'nextAction'");
    target.nextBtt = Utils.castView(view, R.id.nextBtt, "field 'nextBtt'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextAction();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.playImv = Utils.findRequiredViewAsType(source, R.id.playImv, "field 'playImv'", ImageView.class);
    target.mediaTitleTxt = Utils.findRequiredViewAsType(source, R.id.mediaTitleTxt, "field 'mediaTitleTxt'", TextView.class);
    target.currentTxt = Utils.findRequiredViewAsType(source, R.id.currentTxt, "field 'currentTxt'", TextView.class);
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.durationTxt, "field 'durationTxt'", TextView.class);
    target.loopImv = Utils.findRequiredViewAsType(source, R.id.loopImv, "field 'loopImv'", ImageButton.class);
    target.subImv = Utils.findRequiredViewAsType(source, R.id.subImv, "field 'subImv'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SeekBar.class);
    // Kept as a plain View with no cast, and looked up by mediaPlayerControl1, an id whose name
    // differs from the field.
    target.mediaPlayerControl = Utils.findRequiredView(source, R.id.mediaPlayerControl1, "field 'mediaPlayerControl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonDetailFragment target = this.target;
    // A second unbind fails fast here instead of nulling fields on an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessons = null;
    target.backImv = null;
    target.bannerImv = null;
    target.courseNameTxt = null;
    target.contentTxt = null;
    target.titleTxt = null;
    target.topicsHeaderTxt = null;
    target.markCompleteBtt = null;
    target.backBtt = null;
    target.nextBtt = null;
    target.scrollView = null;
    target.playImv = null;
    target.mediaTitleTxt = null;
    target.currentTxt = null;
    target.durationTxt = null;
    target.loopImv = null;
    target.subImv = null;
    target.progressBar = null;
    target.mediaPlayerControl = null;

    // The anonymous listeners capture target, so removing them stops the buttons from keeping the
    // fragment reachable after unbinding.
    markCompleteView.setOnClickListener(null);
    markCompleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
