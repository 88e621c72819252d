package com.lorvario.gogamobile.modules.arenaChallengeRanking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import d.b.i_2;
import d.b.w0;

import g.c.g_2;

/**
 * Fills the user row's fields from its cell view. There is no bgView here, so the user cell layout
 * needs no such id.
 */
public class ArenaRankingAdapter$ViewHolderUser_ViewBinding implements Unbinder {
  public ArenaRankingAdapter.ViewHolderUser target;

  @w0
  public ArenaRankingAdapter$ViewHolderUser_ViewBinding(ArenaRankingAdapter.ViewHolderUser target, View source) {
    this.target = target;

    target.rankingTxt = g_2.f(source, R.id.rankingTxt, "field 'rankingTxt'", TextView.class);
    target.usernameTxt = g_2.f(source, R.id.usernameTxt, "field 'usernameTxt'", TextView.class);
    target.rankTxt = g_2.f(source, R.id.rankTxt, "field 'rankTxt'", TextView.class);
    target.notiImv = g_2.f(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
    target.imvFlag = g_2.f(source, R.id.user_rank_flag, "field 'imvFlag'", ImageView.class);
  }

  @Override
  @i_2
  public void unbind() {
    ArenaRankingAdapter.ViewHolderUser target = this.target;
    // Unbinding works only once. A second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingTxt = null;
    target.usernameTxt = null;
    target.rankTxt = null;
    target.notiImv = null;
    target.imvFlag = null;
  }
}
