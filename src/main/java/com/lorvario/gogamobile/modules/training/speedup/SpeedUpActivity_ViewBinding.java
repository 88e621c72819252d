/*
 * Looks up the speed-up screen's views by resource id, stores them in the activity's fields, and
 * clears those same fields on unbind. The one-argument constructor searches the whole window's
 * decor view, and the two-argument one searches a given root. Each required lookup throws if the
 * id is missing or the view has the wrong type. unbind works once per instance: a second call
 * throws, because the held target has already been nulled.
 */
package com.lorvario.gogamobile.modules.training.speedup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lorvario.gogamobile.R;

public class SpeedUpActivity_ViewBinding implements Unbinder {
  /**
   * Held activity reference; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  public SpeedUpActivity target;

  @UiThread
  public SpeedUpActivity_ViewBinding(SpeedUpActivity target) {
    // The decor view is the search root, so any view in the activity's window can be found; the
    // content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedUpActivity_ViewBinding(SpeedUpActivity target, View source) {
    this.target = target;

    target.rvSpeedUp = Utils.findRequiredViewAsType(source, R.id.speed_up_rv, "field 'rvSpeedUp'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.screenTxt, "field 'txtTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'btnBack'", ImageView.class);
    // playerArea and menuArea are looked up as plain View with no type cast, so any view class
    // with these ids is accepted.
    target.playerArea = Utils.findRequiredView(source, R.id.speed_up_footer_player, "field 'playerArea'");
    target.menuArea = Utils.findRequiredView(source, R.id.speed_up_footer_menu, "field 'menuArea'");
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.training_speaking_audio_btn, "field 'btnAudio'", RelativeLayout.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.training_speaking_record_btn, "field 'btnRecord'", ImageView.class);
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.training_speaking_playback_btn, "field 'btnNextStep'", RelativeLayout.class);
    target.progressRecord = Utils.findRequiredViewAsType(source, R.id.progress_record, "field 'progressRecord'", CircularProgressBar.class);
    target.btnNextTopic = Utils.findRequiredViewAsType(source, R.id.training_speaking_next_btn, "field 'btnNextTopic'", RelativeLayout.class);
    target.btnReplayTopic = Utils.findRequiredViewAsType(source, R.id.training_speaking_replay, "field 'btnReplayTopic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a second call fails at the check above
    // instead of repeating the work.
    this.target = null;

    target.rvSpeedUp = null;
    target.txtTitle = null;
    target.btnBack = null;
    target.playerArea = null;
    target.menuArea = null;
    target.btnAudio = null;
    target.btnRecord = null;
    target.btnNextStep = null;
    target.progressRecord = null;
    target.btnNextTopic = null;
    target.btnReplayTopic = null;
  }
}
