/*
 * Fills the five view fields of the current user's ranking row from the row's view, and clears
 * them on unbind. There is no background view, unlike the row for other players.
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

public class ArenaRankingAdapter$ViewHolderUser_ViewBinding implements Unbinder {
  public ArenaRankingAdapter.ViewHolderUser target;

  @UiThread
  public ArenaRankingAdapter$ViewHolderUser_ViewBinding(ArenaRankingAdapter.ViewHolderUser target, View source) {
    this.target = target;

    target.rankingTxt = Utils.findRequiredViewAsType(source, R.id.rankingTxt, "field 'rankingTxt'", TextView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'usernameTxt'", TextView.class);
    target.rankTxt = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'rankTxt'", TextView.class);
    target.notiImv = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
    // The id user_rank_flag fills the field named imvFlag.
    target.imvFlag = Utils.findRequiredViewAsType(source, R.id.user_rank_flag, "field 'imvFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaRankingAdapter.ViewHolderUser target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingTxt = null;
    target.usernameTxt = null;
    target.rankTxt = null;
    target.notiImv = null;
    target.imvFlag = null;
  }
}
