/*
 * Butter Knife binding for a HistoryRankAdapter row: the constructor finds the week text, the time
 * text and the row's background view in the row layout and stores them on the ViewHolder. unbind
 * nulls all three and then the target, and it throws if called twice.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.week;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class HistoryRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HistoryRankAdapter.ViewHolder target;

  @UiThread
  public HistoryRankAdapter$ViewHolder_ViewBinding(HistoryRankAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.item_rank_history_txt, "field 'txtWeek'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.item_rank_history_time, "field 'txtTime'", TextView.class);
    // A plain View field needs no type check, so the untyped lookup is used here. It still fails
    // when the id is absent.
    target.view = Utils.findRequiredView(source, R.id.item_rank_history_view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWeek = null;
    target.txtTime = null;
    target.view = null;
  }
}
