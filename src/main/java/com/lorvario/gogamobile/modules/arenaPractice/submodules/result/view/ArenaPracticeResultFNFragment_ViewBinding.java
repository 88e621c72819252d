/*
 * Binds the result screen's header, list and button views to the sequential-playback fragment's
 * fields and releases them on unbind. The constructor finds each view by id in the fragment's root
 * view. unbind nulls the same fields and drops the target, so a second call throws.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.result.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ArenaPracticeResultFNFragment_ViewBinding implements Unbinder {
  public ArenaPracticeResultFNFragment target;

  @UiThread
  public ArenaPracticeResultFNFragment_ViewBinding(ArenaPracticeResultFNFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type; the quoted field name goes into that error.
    target.rvArenaList = Utils.findRequiredViewAsType(source, R.id.rvArenaList, "field 'rvArenaList'", RecyclerView.class);
    target.lessonNameTxt = Utils.findRequiredViewAsType(source, R.id.lessonNameTxt, "field 'lessonNameTxt'", TextView.class);
    target.backBtt = Utils.findRequiredViewAsType(source, R.id.backBtt, "field 'backBtt'", ImageView.class);
    target.subBtt = Utils.findRequiredViewAsType(source, R.id.subBtt, "field 'subBtt'", SwitchButton.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    // Bound as an ImageView to match the fragment's playBtt field type.
    target.playBtt = Utils.findRequiredViewAsType(source, R.id.playBtt, "field 'playBtt'", ImageView.class);
    target.shareBtt = Utils.findRequiredViewAsType(source, R.id.shareBtt, "field 'shareBtt'", ImageView.class);
    // actionView and processView stay plain Views because the fragment only toggles their
    // visibility.
    target.actionView = Utils.findRequiredView(source, R.id.actionView, "field 'actionView'");
    target.processView = Utils.findRequiredView(source, R.id.processView, "field 'processView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaPracticeResultFNFragment target = this.target;
    // A repeated unbind throws instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArenaList = null;
    target.lessonNameTxt = null;
    target.backBtt = null;
    target.subBtt = null;
    target.backButton = null;
    target.playBtt = null;
    target.shareBtt = null;
    target.actionView = null;
    target.processView = null;
  }
}
