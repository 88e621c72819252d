/*
 * ButterKnife binder for PracticeFragment that assigns viewPager and tabLayout from the source
 * view and nulls them again in unbind. findRequiredViewAsType throws if an id is missing or has
 * the wrong type, and the field name is put in the message.
 */
package com.lorvario.gogamobile.modules.practice.view;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class PracticeFragment_ViewBinding implements Unbinder {
  public PracticeFragment target;

  @UiThread
  public PracticeFragment_ViewBinding(PracticeFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SegmentedButtonGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeFragment target = this.target;
    // unbind may run only once. The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
