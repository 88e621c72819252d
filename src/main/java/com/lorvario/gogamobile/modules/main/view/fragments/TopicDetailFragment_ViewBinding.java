/*
 * Wires the topic detail fragment to its layout by finding each required view in the source view
 * and storing it in a field of the target fragment. Three buttons also get debounced click
 * listeners that call the fragment's markCompleteAction, backAction and nextAction. Those three
 * views are also kept in this object's own fields, so that unbind can detach their listeners after
 * it has cleared the fragment's fields. The constructor runs on the UI thread and binds everything
 * at once. unbind may succeed only once per binding.
 */
package com.lorvario.gogamobile.modules.main.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class TopicDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind clears it; a null here means the bindings are gone, and
   * a second unbind throws.
   */
  public TopicDetailFragment target;

  /**
   * Keeps the raw button view apart from target.markCompleteBtt, so its listener can still be
   * removed once unbind has nulled the fragment's field.
   */
  public View markCompleteView;

  public View backView;

  public View nextView;

  @UiThread
  public TopicDetailFragment_ViewBinding(final TopicDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class; the
    // quoted description is only used in that error message.
    target.rvLessons = Utils.findRequiredViewAsType(source, R.id.rvLessons, "field 'rvLessons'", RecyclerView.class);
    target.backImv = Utils.findRequiredViewAsType(source, R.id.backImv, "field 'backImv'", ImageView.class);
    // One lookup serves two purposes: castView checks the view is a Button for the field, and the
    // same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.markCompleteBtt, "field 'markCompleteBtt' and method 'markCompleteAction'");
    target.markCompleteBtt = Utils.castView(view, R.id.markCompleteBtt, "field 'markCompleteBtt'", Button.class);
    markCompleteView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap calls markCompleteAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View desc) {
        target.markCompleteAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtt, "field 'backBtt' and method 'backAction'");
    target.backBtt = Utils.castView(view, R.id.backBtt, "field 'backBtt'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View desc) {
        target.backAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtt, "field 'nextBtt' and method 'nextAction'");
    target.nextBtt = Utils.castView(view, R.id.nextBtt, "field 'nextBtt'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View desc) {
        target.nextAction();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.playImv = Utils.findRequiredViewAsType(source, R.id.playImv, "field 'playImv'", ImageView.class);
    target.mediaTitleTxt = Utils.findRequiredViewAsType(source, R.id.mediaTitleTxt, "field 'mediaTitleTxt'", TextView.class);
    target.currentTxt = Utils.findRequiredViewAsType(source, R.id.currentTxt, "field 'currentTxt'", TextView.class);
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.durationTxt, "field 'durationTxt'", TextView.class);
    target.loopImv = Utils.findRequiredViewAsType(source, R.id.loopImv, "field 'loopImv'", ImageView.class);
    // subImv is checked as a Button here, so the layout element with this id must be a Button or
    // the cast fails.
    target.subImv = Utils.findRequiredViewAsType(source, R.id.subImv, "field 'subImv'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SeekBar.class);
    // The field is bound from the id mediaPlayerControl2 as a plain View with no type check, as is
    // preLoading below.
    target.mediaPlayerControl = Utils.findRequiredView(source, R.id.mediaPlayerControl2, "field 'mediaPlayerControl'");
    target.preLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'preLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise dereference cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast at the check above.
    this.target = null;

    target.rvLessons = null;
    target.backImv = null;
    target.markCompleteBtt = null;
    target.backBtt = null;
    target.nextBtt = null;
    target.titleTxt = null;
    target.playImv = null;
    target.mediaTitleTxt = null;
    target.currentTxt = null;
    target.durationTxt = null;
    target.loopImv = null;
    target.subImv = null;
    target.progressBar = null;
    target.mediaPlayerControl = null;
    target.preLoading = null;

    // Listeners are detached through the saved views because the fragment's button fields were
    // already nulled above; each saved view is then dropped.
    markCompleteView.setOnClickListener(null);
    markCompleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
