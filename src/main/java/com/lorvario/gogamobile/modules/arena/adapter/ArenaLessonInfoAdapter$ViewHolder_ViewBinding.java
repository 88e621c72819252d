/*
 * Looks up each view of a lesson row by id inside the given source view and stores it in the
 * matching field of an ArenaLessonInfoAdapter.ViewHolder, then clears those same fields on unbind.
 * The constructor fills every field at once, and unbind can succeed only once per binding because
 * it nulls the held target on its first call.
 */
package com.lorvario.gogamobile.modules.arena.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class ArenaLessonInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ArenaLessonInfoAdapter.ViewHolder target;

  @UiThread
  public ArenaLessonInfoAdapter$ViewHolder_ViewBinding(ArenaLessonInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is not found under
    // source, so a layout missing any of these ids fails at holder creation rather than at bind
    // time.
    target.itemNameTxt = Utils.findRequiredViewAsType(source, R.id.itemNameTxt, "field 'itemNameTxt'", TextView.class);
    target.itemPlayTxt = Utils.findRequiredViewAsType(source, R.id.itemPlayTxt, "field 'itemPlayTxt'", TextView.class);
    target.lessonThumbail = Utils.findRequiredViewAsType(source, R.id.lessonThumbail, "field 'lessonThumbail'", ImageView.class);
    target.learnBtt = Utils.findRequiredViewAsType(source, R.id.learnBtt, "field 'learnBtt'", Button.class);
    target.practiceBtt = Utils.findRequiredViewAsType(source, R.id.practiceBtt, "field 'practiceBtt'", Button.class);
    target.challengeBtt = Utils.findRequiredViewAsType(source, R.id.challengeBtt, "field 'challengeBtt'", Button.class);
    // viewLock is looked up without a type, so any kind of View under that id is accepted.
    target.viewLock = Utils.findRequiredView(source, R.id.view_lock, "field 'viewLock'");
    target.txtLevel = Utils.findRequiredViewAsType(source, R.id.item_level_txt, "field 'txtLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaLessonInfoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws; the target is copied to a local first
    // so its fields can still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTxt = null;
    target.itemPlayTxt = null;
    target.lessonThumbail = null;
    target.learnBtt = null;
    target.practiceBtt = null;
    target.challengeBtt = null;
    target.viewLock = null;
    target.txtLevel = null;
  }
}
