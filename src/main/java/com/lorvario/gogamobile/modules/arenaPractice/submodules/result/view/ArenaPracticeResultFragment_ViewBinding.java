/*
 * Binds the summary screen's views to the result fragment's fields and wires the rating and
 * challenge buttons to its click handlers. The constructor finds each view by id and attaches a
 * debouncing click listener to both buttons. unbind nulls the fields, removes both listeners and
 * drops the target.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.result.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ArenaPracticeResultFragment_ViewBinding implements Unbinder {
  public ArenaPracticeResultFragment target;

  /**
   * Kept only so unbind can remove the listener set on it; challengeBttView below serves the same
   * purpose.
   */
  public View ratingBttView;

  public View challengeBttView;

  @UiThread
  public ArenaPracticeResultFragment_ViewBinding(final ArenaPracticeResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.avatarImv = Utils.findRequiredViewAsType(source, R.id.avatarImv, "field 'avatarImv'", ImageView.class);
    target.backBtt = Utils.findRequiredViewAsType(source, R.id.back_arrow_btt, "field 'backBtt'", ImageView.class);
    target.shareBtt = Utils.findRequiredViewAsType(source, R.id.shareBtt, "field 'shareBtt'", ImageView.class);
    target.coinTxt = Utils.findRequiredViewAsType(source, R.id.coinTxt, "field 'coinTxt'", TextView.class);
    target.pointTxt = Utils.findRequiredViewAsType(source, R.id.pointTxt, "field 'pointTxt'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    // Looked up as a required view, so a layout without ratingBtt fails at bind time; the quoted
    // method name goes into that error.
    view = Utils.findRequiredView(source, R.id.ratingBtt, "method 'onRatingClicked'");
    ratingBttView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.challengeBtt, "method 'onChallengeClicked'");
    challengeBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallengeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaPracticeResultFragment target = this.target;
    // A repeated unbind throws instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImv = null;
    target.backBtt = null;
    target.shareBtt = null;
    target.coinTxt = null;
    target.pointTxt = null;
    target.ratingBar = null;

    // Removing the listeners stops the views from calling into a fragment whose bindings are gone.
    ratingBttView.setOnClickListener(null);
    ratingBttView = null;
    challengeBttView.setOnClickListener(null);
    challengeBttView = null;
  }
}
