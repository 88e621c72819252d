package com.lorvario.gogamobile.modules.arenaPractice.submodules.countdown.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import d.b.i_2;
import d.b.w0;

import g.c.g_2;

/**
 * Looks up both TextViews by id in the inflated view, and clears them again on unbind.
 */
public class ArenaPracticeCountDownFragment_ViewBinding implements Unbinder {
  public ArenaPracticeCountDownFragment target;

  @w0
  public ArenaPracticeCountDownFragment_ViewBinding(ArenaPracticeCountDownFragment target,
      View source) {
    this.target = target;

    target.timeTxt = g_2.f(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.countdownTxt = g_2.f(source, R.id.countdownTxt, "field 'countdownTxt'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    ArenaPracticeCountDownFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTxt = null;
    target.countdownTxt = null;
  }
}
