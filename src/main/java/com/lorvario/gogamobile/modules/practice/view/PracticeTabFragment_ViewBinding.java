/*
 * ButterKnife binder that sets PracticeTabFragment's rvQuizs from the source view, clears it in
 * unbind, and throws on a second unbind.
 */
package com.lorvario.gogamobile.modules.practice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class PracticeTabFragment_ViewBinding implements Unbinder {

  public PracticeTabFragment target;

  @UiThread
  public PracticeTabFragment_ViewBinding(PracticeTabFragment target, View source) {
    this.target = target;
    target.rvQuizs = Utils.findRequiredViewAsType(source, R.id.rvQuizs, "field 'rvQuizs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeTabFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvQuizs = null;
  }
}
