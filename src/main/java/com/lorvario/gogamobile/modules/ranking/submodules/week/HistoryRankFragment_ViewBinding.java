/*
 * Butter Knife binding for HistoryRankFragment: the constructor finds rvList in the given view,
 * failing if it is missing or not a RecyclerView. unbind clears that field and the target
 * reference.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.week;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class HistoryRankFragment_ViewBinding implements Unbinder {
  public HistoryRankFragment target;

  @UiThread
  public HistoryRankFragment_ViewBinding(HistoryRankFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRankFragment target = this.target;
    // Nulling target here makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
