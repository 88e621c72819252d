/*
 * Wires the five views of the pinned current-user row onto a WeekRankAdapter.ViewHolderUser and
 * clears them again on unbind. The constructor fills the holder's fields by id from the row view,
 * and unbind may run only once, after which target is null.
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

public class WeekRankAdapter$ViewHolderUser_ViewBinding implements Unbinder {
  public WeekRankAdapter.ViewHolderUser target;

  @UiThread
  public WeekRankAdapter$ViewHolderUser_ViewBinding(WeekRankAdapter.ViewHolderUser target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or has the wrong
    // type, so the user-row layout must contain all five ids.
    target.txtRank = Utils.findRequiredViewAsType(source, R.id.rankingTxt, "field 'txtRank'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'txtName'", TextView.class);
    target.txtGG = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'txtGG'", TextView.class);
    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'imvAvatar'", ImageView.class);
    target.imvFlag = Utils.findRequiredViewAsType(source, R.id.user_rank_flag, "field 'imvFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekRankAdapter.ViewHolderUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRank = null;
    target.txtName = null;
    target.txtGG = null;
    target.imvAvatar = null;
    target.imvFlag = null;
  }
}
