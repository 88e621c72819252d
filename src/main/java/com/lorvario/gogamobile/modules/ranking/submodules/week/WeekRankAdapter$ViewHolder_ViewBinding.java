/*
 * Fills and later clears the six view fields of a WeekRankAdapter.ViewHolder, the ordinary ranking
 * row. It matches the user-row binding except for the extra viewBg lookup, so both row layouts
 * share the text, avatar and flag ids.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.week;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class WeekRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WeekRankAdapter.ViewHolder target;

  @UiThread
  public WeekRankAdapter$ViewHolder_ViewBinding(WeekRankAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtRank = Utils.findRequiredViewAsType(source, R.id.rankingTxt, "field 'txtRank'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'txtName'", TextView.class);
    target.txtGG = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'txtGG'", TextView.class);
    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'imvAvatar'", ImageView.class);
    // viewBg is kept as a plain View because bindRank only swaps its background, so any view class
    // with that id satisfies the lookup.
    target.viewBg = Utils.findRequiredView(source, R.id.bgView, "field 'viewBg'");
    target.imvFlag = Utils.findRequiredViewAsType(source, R.id.user_rank_flag, "field 'imvFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekRankAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRank = null;
    target.txtName = null;
    target.txtGG = null;
    target.imvAvatar = null;
    target.viewBg = null;
    target.imvFlag = null;
  }
}
