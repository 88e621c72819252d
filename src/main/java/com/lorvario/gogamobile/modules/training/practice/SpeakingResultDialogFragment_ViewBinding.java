/*
 * Connects SpeakingResultDialogFragment's five @BindView fields (the list, title, close icon and
 * both progress bars) to views under a given root by resource id, and clears them again on unbind.
 * No root is chosen here, so the caller passes the fragment's view, as the fragment does when it
 * calls ButterKnife.bind in onViewCreated. Each lookup fails at once when a view is missing or has
 * the wrong type, instead of leaving a null field for later code.
 */
package com.lorvario.gogamobile.modules.training.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lorvario.gogamobile.R;

public class SpeakingResultDialogFragment_ViewBinding implements Unbinder {
  public SpeakingResultDialogFragment target;

  @UiThread
  public SpeakingResultDialogFragment_ViewBinding(SpeakingResultDialogFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error thrown when the id is absent or the view has a
    // different class.
    target.lvSpeaking = Utils.findRequiredViewAsType(source, R.id.speaking_sound_list, "field 'lvSpeaking'", ListView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.popup_speaking_sound_title, "field 'txtTitle'", TextView.class);
    target.imvClose = Utils.findRequiredViewAsType(source, R.id.popup_speaking_sound_close, "field 'imvClose'", ImageView.class);
    target.progressScore = Utils.findRequiredViewAsType(source, R.id.popup_speaking_sound_progress, "field 'progressScore'", ProgressBar.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.popup_speaking_sound_progress_number, "field 'numberProgressBar'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakingResultDialogFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields drops the fragment's references to its views once the binding is
    // released.
    target.lvSpeaking = null;
    target.txtTitle = null;
    target.imvClose = null;
    target.progressScore = null;
    target.numberProgressBar = null;
  }
}
