/*
 * Fills RankingActivity's four public view fields by looking up their ids, and clears them again
 * in unbind. The one-argument constructor searches the activity window's decor view, so the
 * activity's content view must already be set when the binding is built.
 */
package com.lorvario.gogamobile.modules.ranking.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.lorvario.gogamobile.R;

public class RankingActivity_ViewBinding implements Unbinder {
  public RankingActivity target;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name appears in that error.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.screenTxt = Utils.findRequiredViewAsType(source, R.id.screenTxt, "field 'screenTxt'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SegmentedButtonGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call throws here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.screenTxt = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
