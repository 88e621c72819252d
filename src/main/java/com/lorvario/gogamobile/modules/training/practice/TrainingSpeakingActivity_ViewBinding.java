/*
 * Binds the views of a TrainingSpeakingActivity to its fields by looking each one up by id under a
 * root view, and clears those fields again in unbind. The one-argument constructor uses the
 * activity's window decor view as that root, so the layout must already be set. unbind works once:
 * it nulls target, and a second call throws.
 */
package com.lorvario.gogamobile.modules.training.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.customView.wordText.GetWordTextView;

public class TrainingSpeakingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which is how a repeat call is
   * detected.
   */
  public TrainingSpeakingActivity target;

  @UiThread
  public TrainingSpeakingActivity_ViewBinding(TrainingSpeakingActivity target) {
    // Searching from the decor view covers the whole window, so this only succeeds after the
    // activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingSpeakingActivity_ViewBinding(TrainingSpeakingActivity target, View source) {
    this.target = target;

    // Each required lookup throws at once if the id is missing under source or the view is not the
    // stated class; the quoted field name goes into that error message.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.training_speaking_close_imv, "field 'btnClose'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.training_speaking_next_btn, "field 'btnNext'", RelativeLayout.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.training_speaking_record_btn, "field 'btnRecord'", ImageView.class);
    target.btnPlayback = Utils.findRequiredViewAsType(source, R.id.training_speaking_playback_btn, "field 'btnPlayback'", RelativeLayout.class);
    target.imvPlayback = Utils.findRequiredViewAsType(source, R.id.training_speaking_playback_imv, "field 'imvPlayback'", ImageView.class);
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.training_speaking_audio_btn, "field 'btnAudio'", RelativeLayout.class);
    target.imvAudio = Utils.findRequiredViewAsType(source, R.id.training_speaking_audio_imv, "field 'imvAudio'", ImageView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.training_speaking_progress_txt, "field 'txtProgress'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.training_speaking_content_txt, "field 'txtContent'", TextView.class);
    target.txtContentAI = Utils.findRequiredViewAsType(source, R.id.training_speaking_content_txt_ai, "field 'txtContentAI'", GetWordTextView.class);
    target.progressRecord = Utils.findRequiredViewAsType(source, R.id.progress_record, "field 'progressRecord'", CircularProgressBar.class);
    // areaScore uses findRequiredView rather than the typed lookup, so it is kept as a plain View
    // with no class check.
    target.areaScore = Utils.findRequiredView(source, R.id.training_speaking_score_area, "field 'areaScore'");
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.training_speaking_score_text, "field 'txtScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled so the lines below can still reach the
    // activity.
    TrainingSpeakingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree once the bindings
    // are released.
    target.btnClose = null;
    target.btnNext = null;
    target.btnRecord = null;
    target.btnPlayback = null;
    target.imvPlayback = null;
    target.btnAudio = null;
    target.imvAudio = null;
    target.txtProgress = null;
    target.txtContent = null;
    target.txtContentAI = null;
    target.progressRecord = null;
    target.areaScore = null;
    target.txtScore = null;
  }
}
