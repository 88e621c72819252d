/*
 * Wires the play-view fragment's fifteen view fields to the views of its inflated layout, and
 * clears them again on unbind.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.playview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ArenaPracticePlayViewFragment_ViewBinding implements Unbinder {
  public ArenaPracticePlayViewFragment target;

  @UiThread
  public ArenaPracticePlayViewFragment_ViewBinding(ArenaPracticePlayViewFragment target,
      View source) {
    // Each lookup fails with an exception naming the field if the id is absent. The AsType
    // variants also fail when the view's class does not match, while turnView, the three dots and
    // viewProgress are taken as plain View with no cast.
    this.target = target;

    target.avatarImv = Utils.findRequiredViewAsType(source, R.id.avatarImv, "field 'avatarImv'", ImageView.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
    target.minimEx = Utils.findRequiredViewAsType(source, R.id.minim_ex, "field 'minimEx'", TextView.class);
    target.minimEx2 = Utils.findRequiredViewAsType(source, R.id.minim_ex2, "field 'minimEx2'", TextView.class);
    target.backBtt = Utils.findRequiredViewAsType(source, R.id.back_arrow_btt, "field 'backBtt'", ImageView.class);
    target.recordBtt = Utils.findRequiredViewAsType(source, R.id.record_btt, "field 'recordBtt'", ImageView.class);
    target.playBtt = Utils.findRequiredViewAsType(source, R.id.playBtt, "field 'playBtt'", ImageView.class);
    target.turnView = Utils.findRequiredView(source, R.id.turnView, "field 'turnView'");
    target.turnTxt = Utils.findRequiredViewAsType(source, R.id.turnTxt, "field 'turnTxt'", TextView.class);
    target.dot1 = Utils.findRequiredView(source, R.id.dot1, "field 'dot1'");
    target.dot2 = Utils.findRequiredView(source, R.id.dot2, "field 'dot2'");
    target.dot3 = Utils.findRequiredView(source, R.id.dot3, "field 'dot3'");
    target.progressRecord = Utils.findRequiredViewAsType(source, R.id.progress_record, "field 'progressRecord'", CircularProgressBar.class);
    target.botProgress = Utils.findRequiredViewAsType(source, R.id.bot_progress, "field 'botProgress'", CircularProgressBar.class);
    target.viewProgress = Utils.findRequiredView(source, R.id.progress_area, "field 'viewProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field first makes unbind one-shot: a second
    // call finds null and throws IllegalStateException.
    ArenaPracticePlayViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset so the fragment keeps no reference to the released views. A field
    // added to the constructor needs a matching line here.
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
