/*
 * Looks up the seven child views of an arena ranking row, stores them in the holder's fields, and
 * clears them again on unbind. Each lookup throws an exception naming the field if the id is
 * missing from the row layout. For typed fields it also throws if the view has a different class.
 * expandView and contentView are kept as plain View.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.arena.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class RankingArenaAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The constructor is the only place that sets it.
   */
  public RankingArenaAdapter.ViewHolder target;

  @UiThread
  public RankingArenaAdapter$ViewHolder_ViewBinding(RankingArenaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.rankingTxt = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'rankingTxt'", TextView.class);
    target.topicThumbail = Utils.findRequiredViewAsType(source, R.id.topicThumbail, "field 'topicThumbail'", ImageView.class);
    target.expandView = Utils.findRequiredView(source, R.id.expandView, "field 'expandView'");
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.challengeBtt = Utils.findRequiredViewAsType(source, R.id.challengeBtt, "field 'challengeBtt'", Button.class);
    target.rvRankPlayer = Utils.findRequiredViewAsType(source, R.id.rvRankPlayer, "field 'rvRankPlayer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingArenaAdapter.ViewHolder target = this.target;
    // Reading and nulling target before touching the fields makes a second unbind throw rather
    // than silently clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.rankingTxt = null;
    target.topicThumbail = null;
    target.expandView = null;
    target.contentView = null;
    target.challengeBtt = null;
    target.rvRankPlayer = null;
  }
}
