/*
 * Finds the list RecyclerView in the fragment's layout and stores it in rvList, throwing if the id
 * is missing or the view is not a RecyclerView. unbind clears the field and throws if it is called
 * a second time.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.arena.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class RankingArenaFragment_ViewBinding implements Unbinder {
  public RankingArenaFragment target;

  @UiThread
  public RankingArenaFragment_ViewBinding(RankingArenaFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingArenaFragment target = this.target;
    // target is nulled before the field, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
