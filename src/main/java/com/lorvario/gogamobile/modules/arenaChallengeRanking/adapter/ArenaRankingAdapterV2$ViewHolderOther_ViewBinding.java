/*
 * Connects the other-player row holder of ArenaRankingAdapterV2 to its layout: the constructor
 * looks up six views in the inflated row by id and stores them in the holder's fields, and unbind
 * sets those fields back to null. Each lookup is required, so a row layout that lacks one of the
 * ids fails at construction with a message naming the field.
 */
package com.lorvario.gogamobile.modules.arenaChallengeRanking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class ArenaRankingAdapterV2$ViewHolderOther_ViewBinding implements Unbinder {
  public ArenaRankingAdapterV2.ViewHolderOther target;

  @UiThread
  public ArenaRankingAdapterV2$ViewHolderOther_ViewBinding(ArenaRankingAdapterV2.ViewHolderOther target,
      View source) {
    this.target = target;

    target.rankingTxt = Utils.findRequiredViewAsType(source, R.id.rankingTxt, "field 'rankingTxt'", TextView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'usernameTxt'", TextView.class);
    target.rankTxt = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'rankTxt'", TextView.class);
    target.notiImv = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
    target.bgView = Utils.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.imvFlag = Utils.findRequiredViewAsType(source, R.id.user_rank_flag, "field 'imvFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaRankingAdapterV2.ViewHolderOther target = this.target;
    // unbind works once per binding; a second call finds target already null and throws.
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
