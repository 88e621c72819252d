/*
 * Binds LearnFragment's list, empty-state, suggestion and intro views by id from a root view, and
 * unbind nulls them again. unbind works once per binding: it clears target first, so a second call
 * throws IllegalStateException.
 */
package com.lorvario.gogamobile.modules.main.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.lorvario.gogamobile.R;

public class LearnFragment_ViewBinding implements Unbinder {
  public LearnFragment target;

  @UiThread
  public LearnFragment_ViewBinding(LearnFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class; a missing id or a wrong type throws,
    // with the quoted field description in the message.
    target.rvCourses = Utils.findRequiredViewAsType(source, R.id.rvCourses, "field 'rvCourses'", RecyclerView.class);
    target.rvCourses2 = Utils.findRequiredViewAsType(source, R.id.rvCourses2, "field 'rvCourses2'", RecyclerView.class);
    // emptyView, suggestionView and viewIntroOutside are plain View fields, so they are looked up
    // without a type check.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyView'");
    target.suggestionView = Utils.findRequiredView(source, R.id.suggestionLayout, "field 'suggestionView'");
    target.suggestionText = Utils.findRequiredViewAsType(source, R.id.suggestionTxt, "field 'suggestionText'", TextView.class);
    target.introIndicator = Utils.findRequiredViewAsType(source, R.id.arena_intro_indicator, "field 'introIndicator'", WormDotsIndicator.class);
    target.viewIntroOutside = Utils.findRequiredView(source, R.id.arena_intro_outside, "field 'viewIntroOutside'");
    target.pagerIntro = Utils.findRequiredViewAsType(source, R.id.pagerIntro, "field 'pagerIntro'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.rvCourses = null;
    target.rvCourses2 = null;
    target.emptyView = null;
    target.suggestionView = null;
    target.suggestionText = null;
    target.introIndicator = null;
    target.viewIntroOutside = null;
    target.pagerIntro = null;
  }
}
