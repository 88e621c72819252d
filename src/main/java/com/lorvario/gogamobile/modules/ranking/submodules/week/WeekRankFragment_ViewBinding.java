/*
 * Binds the seven views that WeekRankFragment declares, from the fragment's root view, and
 * releases them on unbind. The header's rank, avatar, name and score use the same ids as the
 * adapter's rows, since each lookup searches only inside the view it is given.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.week;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class WeekRankFragment_ViewBinding implements Unbinder {
  public WeekRankFragment target;

  @UiThread
  public WeekRankFragment_ViewBinding(WeekRankFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class fails here, with the
    // quoted field name in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.rank_week_time, "field 'txtTime'", TextView.class);
    target.txtUserRank = Utils.findRequiredViewAsType(source, R.id.rankingTxt, "field 'txtUserRank'", TextView.class);
    target.imvUserAvatar = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'imvUserAvatar'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'txtUserName'", TextView.class);
    target.txtUserScore = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'txtUserScore'", TextView.class);
    target.freshView = Utils.findRequiredViewAsType(source, R.id.freshView, "field 'freshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekRankFragment target = this.target;
    // Unbinding twice throws; after the first call the fragment's view fields are null, so any
    // later use of them fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.txtTime = null;
    target.txtUserRank = null;
    target.imvUserAvatar = null;
    target.txtUserName = null;
    target.txtUserScore = null;
    target.freshView = null;
  }
}
