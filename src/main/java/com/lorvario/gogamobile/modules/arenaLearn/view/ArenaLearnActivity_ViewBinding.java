/*
 * Connects ArenaLearnActivity's view fields to views in its layout: the constructor looks up each
 * id in a source view and assigns the result, and Utils.findRequiredViewAsType fails when a view
 * is missing or has the wrong type. unbind clears the link and sets every field back to null.
 */
package com.lorvario.gogamobile.modules.arenaLearn.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ArenaLearnActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  public ArenaLearnActivity target;

  @UiThread
  public ArenaLearnActivity_ViewBinding(ArenaLearnActivity target) {
    // The window's decor view is used as the source, so the layout must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArenaLearnActivity_ViewBinding(ArenaLearnActivity target, View source) {
    this.target = target;

    target.rvArenaList = Utils.findRequiredViewAsType(source, R.id.rvArenaList, "field 'rvArenaList'", RecyclerView.class);
    target.lessonNameTxt = Utils.findRequiredViewAsType(source, R.id.lessonNameTxt, "field 'lessonNameTxt'", TextView.class);
    target.backBtt = Utils.findRequiredViewAsType(source, R.id.backBtt, "field 'backBtt'", ImageView.class);
    target.subBtt = Utils.findRequiredViewAsType(source, R.id.subBtt, "field 'subBtt'", SwitchButton.class);
    // processView is a plain View field, so it is looked up without a type check.
    target.processView = Utils.findRequiredView(source, R.id.processView, "field 'processView'");
    target.processSeekBar = Utils.findRequiredViewAsType(source, R.id.processSeekBar, "field 'processSeekBar'", SeekBar.class);
    target.progressTxt = Utils.findRequiredViewAsType(source, R.id.progressTxt, "field 'progressTxt'", TextView.class);
    target.doneBtt = Utils.findRequiredViewAsType(source, R.id.doneBtt, "field 'doneBtt'", Button.class);
    target.coinGG = Utils.findRequiredViewAsType(source, R.id.coing_gg, "field 'coinGG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaLearnActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArenaList = null;
    target.lessonNameTxt = null;
    target.backBtt = null;
    target.subBtt = null;
    target.processView = null;
    target.processSeekBar = null;
    target.progressTxt = null;
    target.doneBtt = null;
    target.coinGG = null;
  }
}
