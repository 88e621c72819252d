/*
 * Fills all eleven view fields of SoundAdapter.ViewHolder from one item layout and releases them
 * on unbind. After binding, each of the holder's views can be reached through a field.
 */
package com.lorvario.gogamobile.modules.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.customView.HeartBeatView;

public class SoundAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SoundAdapter.ViewHolder target;

  @UiThread
  public SoundAdapter$ViewHolder_ViewBinding(SoundAdapter.ViewHolder target, View source) {
    this.target = target;

    // Typed lookups cast the view to the field's class and fail with the field name in the message
    // when the id is missing or the type differs.
    target.progress = Utils.findRequiredViewAsType(source, R.id.item_sound_progress, "field 'progress'", ArcProgress.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.item_sound_score, "field 'txtScore'", TextView.class);
    // viewContent and scoreArea are declared as plain View, so findRequiredView needs no cast.
    target.viewContent = Utils.findRequiredView(source, R.id.item_sound_basic_area, "field 'viewContent'");
    target.scoreArea = Utils.findRequiredView(source, R.id.item_sound_basic_score_area, "field 'scoreArea'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_sound_title, "field 'txtTitle'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.item_sound_title_2, "field 'txtTitle2'", TextView.class);
    target.heartBeat1 = Utils.findRequiredViewAsType(source, R.id.heart_beat_1, "field 'heartBeat1'", HeartBeatView.class);
    target.heartBeat2 = Utils.findRequiredViewAsType(source, R.id.heart_beat_2, "field 'heartBeat2'", HeartBeatView.class);
    target.heartBeat3 = Utils.findRequiredViewAsType(source, R.id.heart_beat_3, "field 'heartBeat3'", HeartBeatView.class);
    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.item_sound_imv, "field 'imvIcon'", ImageView.class);
    target.imvLock = Utils.findRequiredViewAsType(source, R.id.item_sound_lock, "field 'imvLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundAdapter.ViewHolder target = this.target;
    // A second unbind throws. target is cleared before the fields, so the binding holds no
    // reference to the holder afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be garbage-collected even while the holder object itself
    // is still alive.
    target.progress = null;
    target.txtScore = null;
    target.viewContent = null;
    target.scoreArea = null;
    target.txtTitle = null;
    target.txtTitle2 = null;
    target.heartBeat1 = null;
    target.heartBeat2 = null;
    target.heartBeat3 = null;
    target.imvIcon = null;
    target.imvLock = null;
  }
}
