/*
 * Fills a sentence adapter row holder's title TextView and thumbnail ImageView from the row view,
 * failing when either id is missing or has the wrong type. unbind drops the target reference
 * first, so a repeated call throws IllegalStateException. It then nulls both view fields so the
 * holder no longer refers to them.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.playview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ArenaPracticeSentenceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ArenaPracticeSentenceAdapter.ViewHolder target;

  @UiThread
  public ArenaPracticeSentenceAdapter$ViewHolder_ViewBinding(ArenaPracticeSentenceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.topicNameTxt = Utils.findRequiredViewAsType(source, R.id.topicNameTxt, "field 'topicNameTxt'", TextView.class);
    target.topicThumbail = Utils.findRequiredViewAsType(source, R.id.topicThumbail, "field 'topicThumbail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaPracticeSentenceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicNameTxt = null;
    target.topicThumbail = null;
  }
}
