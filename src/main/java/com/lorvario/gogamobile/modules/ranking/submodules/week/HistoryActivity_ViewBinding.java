/*
 * Butter Knife binding for HistoryActivity. The constructor finds nine views in the source view by
 * id and assigns them to the activity's fields. Each lookup fails when the id is absent or the
 * view has another type. unbind clears every one of those fields and the stored target, so the
 * activity no longer holds the views.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.week;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  public HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Without an explicit source, views are searched in the window's decor view, which holds the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the failure message if this lookup fails.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.rank_week_time, "field 'txtTime'", TextView.class);
    target.txtUserRank = Utils.findRequiredViewAsType(source, R.id.rankingTxt, "field 'txtUserRank'", TextView.class);
    target.imvUserAvatar = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'imvUserAvatar'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'txtUserName'", TextView.class);
    target.txtUserScore = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'txtUserScore'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.screenTxt = Utils.findRequiredViewAsType(source, R.id.screenTxt, "field 'screenTxt'", TextView.class);
    target.freshView = Utils.findRequiredViewAsType(source, R.id.freshView, "field 'freshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // Only the first unbind succeeds; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.txtTime = null;
    target.txtUserRank = null;
    target.imvUserAvatar = null;
    target.txtUserName = null;
    target.txtUserScore = null;
    target.backButton = null;
    target.screenTxt = null;
    target.freshView = null;
  }
}
