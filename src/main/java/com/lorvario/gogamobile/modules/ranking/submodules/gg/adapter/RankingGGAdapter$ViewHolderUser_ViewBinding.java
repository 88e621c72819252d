/*
 * Binds the three text views and the image view of the current user's ranking row into a
 * ViewHolderUser, throwing with the field name when an id is missing or its view has another
 * class. unbind drops the holder reference first, then nulls each of the four fields.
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

public class RankingGGAdapter$ViewHolderUser_ViewBinding implements Unbinder {
  public RankingGGAdapter.ViewHolderUser target;

  @UiThread
  public RankingGGAdapter$ViewHolderUser_ViewBinding(RankingGGAdapter.ViewHolderUser target,
      View source) {
    this.target = target;

    target.rankingTxt = Utils.findRequiredViewAsType(source, R.id.rankingTxt, "field 'rankingTxt'", TextView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'usernameTxt'", TextView.class);
    target.rankTxt = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'rankTxt'", TextView.class);
    target.notiImv = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingGGAdapter.ViewHolderUser target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingTxt = null;
    target.usernameTxt = null;
    target.rankTxt = null;
    target.notiImv = null;
  }
}
