/*
 * Connects the countdown fragment's two text fields to views in its inflated layout and clears
 * them again. The constructor looks each id up in source and fails if a view is missing or is not
 * a TextView. unbind nulls both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.countdown.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ArenaPracticeCountDownFragment_ViewBinding implements Unbinder {
  public ArenaPracticeCountDownFragment target;

  @UiThread
  public ArenaPracticeCountDownFragment_ViewBinding(ArenaPracticeCountDownFragment target,
      View source) {
    this.target = target;

    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.countdownTxt = Utils.findRequiredViewAsType(source, R.id.countdownTxt, "field 'countdownTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaPracticeCountDownFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTxt = null;
    target.countdownTxt = null;
  }
}
