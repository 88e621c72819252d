package com.lorvario.gogamobile.modules.arenaPractice.submodules.playview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lorvario.gogamobile.R;

import d.b.i_2;
import d.b.w0;

import g.c.g_2;

/**
 * Fills every view field of the play fragment by id from the inflated layout, and unbind clears
 * them all again.
 */
public class ArenaPracticePlayViewFragment_ViewBinding implements Unbinder {
  public ArenaPracticePlayViewFragment target;

  @w0
  public ArenaPracticePlayViewFragment_ViewBinding(ArenaPracticePlayViewFragment target,
      View source) {
    this.target = target;

    target.avatarImv = g_2.f(source, R.id.avatarImv, "field 'avatarImv'", ImageView.class);
    target.circularProgressBar = g_2.f(source, R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
    target.minimEx = g_2.f(source, R.id.minim_ex, "field 'minimEx'", TextView.class);
    target.minimEx2 = g_2.f(source, R.id.minim_ex2, "field 'minimEx2'", TextView.class);
    target.backBtt = g_2.f(source, R.id.back_arrow_btt, "field 'backBtt'", ImageView.class);
    target.recordBtt = g_2.f(source, R.id.record_btt, "field 'recordBtt'", ImageView.class);
    target.playBtt = g_2.f(source, R.id.playBtt, "field 'playBtt'", ImageView.class);
    // turnView, dot1 to dot3 and viewProgress are declared as plain View, so their lookups pass no
    // class argument.
    target.turnView = g_2.e(source, R.id.turnView, "field 'turnView'");
    target.turnTxt = g_2.f(source, R.id.turnTxt, "field 'turnTxt'", TextView.class);
    target.dot1 = g_2.e(source, R.id.dot1, "field 'dot1'");
    target.dot2 = g_2.e(source, R.id.dot2, "field 'dot2'");
    target.dot3 = g_2.e(source, R.id.dot3, "field 'dot3'");
    target.progressRecord = g_2.f(source, R.id.progress_record, "field 'progressRecord'", CircularProgressBar.class);
    target.botProgress = g_2.f(source, R.id.bot_progress, "field 'botProgress'", CircularProgressBar.class);
    target.viewProgress = g_2.e(source, R.id.progress_area, "field 'viewProgress'");
  }

  @Override
  @i_2
  public void unbind() {
    ArenaPracticePlayViewFragment target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null so that the fragment keeps no reference to views from a layout
    // that is gone.
    target.avatarImv = null;
    target.circularProgressBar = null;
    target.minimEx = null;
    target.minimEx2 = null;
    target.backBtt = null;
    target.recordBtt = null;
    target.playBtt = null;
    target.turnView = null;
    target.turnTxt = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
    target.progressRecord = null;
    target.botProgress = null;
    target.viewProgress = null;
  }
}
