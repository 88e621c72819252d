/*
 * Butter Knife binding for RankingGGFragment: the constructor finds rvList in the given view and
 * assigns it to the fragment, failing if the view is absent or not a RecyclerView. unbind clears
 * that field and the stored target.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.gg.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class RankingGGFragment_ViewBinding implements Unbinder {
  public RankingGGFragment target;

  @UiThread
  public RankingGGFragment_ViewBinding(RankingGGFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingGGFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
