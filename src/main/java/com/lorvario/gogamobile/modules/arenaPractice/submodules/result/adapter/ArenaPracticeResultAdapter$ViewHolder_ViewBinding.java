/*
 * Binds the views of one result-list row to the adapter's ViewHolder fields and releases them
 * again. The constructor looks up each view by id in the inflated row and stores it on the target.
 * unbind nulls the same fields and drops the target, so it can succeed only once per binding.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.result.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ArenaPracticeResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  public ArenaPracticeResultAdapter.ViewHolder target;

  @UiThread
  public ArenaPracticeResultAdapter$ViewHolder_ViewBinding(ArenaPracticeResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row layout or the view has another
    // type, and the quoted field name goes into that error message.
    target.itemSentenceTxt = Utils.findRequiredViewAsType(source, R.id.itemSentenceTxt, "field 'itemSentenceTxt'", TextView.class);
    target.itemSubTxt = Utils.findRequiredViewAsType(source, R.id.itemSubTxt, "field 'itemSubTxt'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.playBtt = Utils.findRequiredViewAsType(source, R.id.playBtt, "field 'playBtt'", ImageButton.class);
    target.recordBtt = Utils.findRequiredViewAsType(source, R.id.recordBtt, "field 'recordBtt'", ImageButton.class);
    target.listenBtt = Utils.findRequiredViewAsType(source, R.id.listenBtt, "field 'listenBtt'", ImageButton.class);
    // pointLayout and coinLayout stay plain Views because the adapter only changes their
    // visibility.
    target.pointLayout = Utils.findRequiredView(source, R.id.pointLayout, "field 'pointLayout'");
    target.pointTxt = Utils.findRequiredViewAsType(source, R.id.pointTxt, "field 'pointTxt'", TextView.class);
    target.coinLayout = Utils.findRequiredView(source, R.id.coinLayout, "field 'coinLayout'");
    target.coinTxt = Utils.findRequiredViewAsType(source, R.id.coinTxt, "field 'coinTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaPracticeResultAdapter.ViewHolder target = this.target;
    // A repeated call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSentenceTxt = null;
    target.itemSubTxt = null;
    target.userAvatar = null;
    target.playBtt = null;
    target.recordBtt = null;
    target.listenBtt = null;
    target.pointLayout = null;
    target.pointTxt = null;
    target.coinLayout = null;
    target.coinTxt = null;
  }
}
