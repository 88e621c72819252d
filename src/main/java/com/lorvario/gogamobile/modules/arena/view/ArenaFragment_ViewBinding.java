/*
 * Connects ArenaFragment's view fields to the inflated layout. The constructor looks up each view
 * by id under the given root and stores it in the matching public field, and unbind later clears
 * them all. Every lookup is required, so Butterknife throws, naming the field, if the layout lacks
 * one of these ids or holds the wrong view type. The filterButton field is bound to the closeBtt
 * id.
 */
package com.lorvario.gogamobile.modules.arena.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.lorvario.gogamobile.R;

public class ArenaFragment_ViewBinding implements Unbinder {
  public ArenaFragment target;

  @UiThread
  public ArenaFragment_ViewBinding(ArenaFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.icSliderPrev = Utils.findRequiredViewAsType(source, R.id.icSliderPrev, "field 'icSliderPrev'", ImageView.class);
    target.icSliderNext = Utils.findRequiredViewAsType(source, R.id.icSliderNext, "field 'icSliderNext'", ImageView.class);
    target.rvArenaList = Utils.findRequiredViewAsType(source, R.id.rvArenaList, "field 'rvArenaList'", RecyclerView.class);
    target.rvArenaHorizontalSubject = Utils.findRequiredViewAsType(source, R.id.rvArenaHorizontalSubject, "field 'rvArenaHorizontalSubject'", RecyclerView.class);
    target.subjectView = Utils.findRequiredView(source, R.id.subjectView, "field 'subjectView'");
    target.slideView = Utils.findRequiredView(source, R.id.slideView, "field 'slideView'");
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.closeBtt, "field 'filterButton'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.screenTxt = Utils.findRequiredViewAsType(source, R.id.screenTxt, "field 'screenTxt'", TextView.class);
    target.headerSubjectIndicator = Utils.findRequiredViewAsType(source, R.id.arena_header_indicator, "field 'headerSubjectIndicator'", WormDotsIndicator.class);
    target.introIndicator = Utils.findRequiredViewAsType(source, R.id.arena_intro_indicator, "field 'introIndicator'", WormDotsIndicator.class);
    target.viewIntroOutside = Utils.findRequiredView(source, R.id.arena_intro_outside, "field 'viewIntroOutside'");
    target.txtTopicTitle = Utils.findRequiredViewAsType(source, R.id.arena_topic_title, "field 'txtTopicTitle'", TextView.class);
    target.pagerIntro = Utils.findRequiredViewAsType(source, R.id.pagerIntro, "field 'pagerIntro'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding no longer refers to the fragment, and once the lines below run, all
    // of the fragment's view fields are null, so fragment code must not touch views after unbind.
    this.target = null;

    target.viewPager = null;
    target.icSliderPrev = null;
    target.icSliderNext = null;
    target.rvArenaList = null;
    target.rvArenaHorizontalSubject = null;
    target.subjectView = null;
    target.slideView = null;
    target.filterButton = null;
    target.backButton = null;
    target.screenTxt = null;
    target.headerSubjectIndicator = null;
    target.introIndicator = null;
    target.viewIntroOutside = null;
    target.txtTopicTitle = null;
    target.pagerIntro = null;
  }
}
