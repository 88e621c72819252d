/*
 * Looks up the four views SplashActivity uses by resource id and stores them in its public fields,
 * then sets those fields back to null on unbind.
 */
package com.lorvario.gogamobile.modules.splash.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.lorvario.gogamobile.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
    target.signInBtt = Utils.findRequiredViewAsType(source, R.id.signInBtt, "field 'signInBtt'", Button.class);
    target.signUpBtt = Utils.findRequiredViewAsType(source, R.id.signUpBtt, "field 'signUpBtt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dotsIndicator = null;
    target.signInBtt = null;
    target.signUpBtt = null;
  }
}
