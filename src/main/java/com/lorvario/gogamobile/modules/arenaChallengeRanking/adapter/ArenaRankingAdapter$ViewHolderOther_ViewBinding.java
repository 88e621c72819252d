/*
 * Fills the six view fields of a ranking row for other players from the row's view, and clears
 * them on unbind. The flag image is looked up by the user_rank_flag id but stored in imvFlag.
 */
package com.lorvario.gogamobile.modules.arenaChallengeRanking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ArenaRankingAdapter$ViewHolderOther_ViewBinding implements Unbinder {
  public ArenaRankingAdapter.ViewHolderOther target;

  @UiThread
  public ArenaRankingAdapter$ViewHolderOther_ViewBinding(ArenaRankingAdapter.ViewHolderOther target, View source) {
    this.target = target;

    target.rankingTxt = Utils.findRequiredViewAsType(source, R.id.rankingTxt, "field 'rankingTxt'", TextView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'usernameTxt'", TextView.class);
    target.rankTxt = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'rankTxt'", TextView.class);
    target.notiImv = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
    // bgView is found as a plain View with no cast, since only its background is set.
    target.bgView = Utils.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.imvFlag = Utils.findRequiredViewAsType(source, R.id.user_rank_flag, "field 'imvFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaRankingAdapter.ViewHolderOther target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingTxt = null;
    target.usernameTxt = null;
    target.rankTxt = null;
    target.notiImv = null;
    target.bgView = null;
    target.imvFlag = null;
  }
}
