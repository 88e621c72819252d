/*
 * Binds the single title view of a title row into a ViewHolderTitle, throwing if the id is missing
 * or the view is not a TextView. unbind clears the field and rejects a second call.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.gg.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class RankingGGAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
  public RankingGGAdapter.ViewHolderTitle target;

  @UiThread
  public RankingGGAdapter$ViewHolderTitle_ViewBinding(RankingGGAdapter.ViewHolderTitle target,
      View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingGGAdapter.ViewHolderTitle target = this.target;
    // target is read and nulled before the field is cleared, so a repeated unbind ends at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
  }
}
