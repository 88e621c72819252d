/*
 * Connects the current-user row holder of ArenaRankingAdapterV2 to the views of its inflated row:
 * five required lookups by id fill the holder's fields on construction, and unbind sets them back
 * to null. Unlike the other-player row, no bgView is looked up, so the user row layout need not
 * contain one.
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

public class ArenaRankingAdapterV2$ViewHolderUser_ViewBinding implements Unbinder {
  public ArenaRankingAdapterV2.ViewHolderUser target;

  @UiThread
  public ArenaRankingAdapterV2$ViewHolderUser_ViewBinding(ArenaRankingAdapterV2.ViewHolderUser target, View source) {
    this.target = target;

    target.rankingTxt = Utils.findRequiredViewAsType(source, R.id.rankingTxt, "field 'rankingTxt'", TextView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'usernameTxt'", TextView.class);
    target.rankTxt = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'rankTxt'", TextView.class);
    target.notiImv = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
    target.imvFlag = Utils.findRequiredViewAsType(source, R.id.user_rank_flag, "field 'imvFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaRankingAdapterV2.ViewHolderUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the already-cleared check
    // above.
    this.target = null;

    target.rankingTxt = null;
    target.usernameTxt = null;
    target.rankTxt = null;
    target.notiImv = null;
    target.imvFlag = null;
  }
}
