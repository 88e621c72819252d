/*
 * Binds the five child views of a player ranking row into a ViewHolderOther and clears them on
 * unbind. Each lookup throws, naming the field, when the id is missing. For the text and image
 * fields it also throws when the view has another class. bgView is taken as a plain View.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.gg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class RankingGGAdapter$ViewHolderOther_ViewBinding implements Unbinder {
  public RankingGGAdapter.ViewHolderOther target;

  @UiThread
  public RankingGGAdapter$ViewHolderOther_ViewBinding(RankingGGAdapter.ViewHolderOther target,
      View source) {
    this.target = target;

    target.rankingTxt = Utils.findRequiredViewAsType(source, R.id.rankingTxt, "field 'rankingTxt'", TextView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'usernameTxt'", TextView.class);
    target.rankTxt = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'rankTxt'", TextView.class);
    target.notiImv = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
    target.bgView = Utils.findRequiredView(source, R.id.bgView, "field 'bgView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingGGAdapter.ViewHolderOther target = this.target;
    // Clearing target first means a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingTxt = null;
    target.usernameTxt = null;
    target.rankTxt = null;
    target.notiImv = null;
    target.bgView = null;
  }
}
