/*
 * Binds ArenaSubjectFragment's grid RecyclerView to the rvArenaSubject id and throws if the layout
 * lacks it. unbind nulls that field and throws if called a second time.
 */
package com.lorvario.gogamobile.modules.arena.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class ArenaSubjectFragment_ViewBinding implements Unbinder {
  public ArenaSubjectFragment target;

  @UiThread
  public ArenaSubjectFragment_ViewBinding(ArenaSubjectFragment target, View source) {
    this.target = target;

    target.rvArenaSubject = Utils.findRequiredViewAsType(source, R.id.rvArenaSubject, "field 'rvArenaSubject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaSubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArenaSubject = null;
  }
}
