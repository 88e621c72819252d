/*
 * Binds the fragment's eight view fields from the inflated layout by resource id, and clears them
 * again on unbind. The constructor fills the views that initViews and setupToolbar read, and
 * unbind nulls them so the fragment no longer holds the old views.
 */
package com.lorvario.gogamobile.modules.arenaChallenge.submodules.playview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lorvario.gogamobile.R;

public class ArenaChallengePlayViewFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  public ArenaChallengePlayViewFragment target;

  @UiThread
  public ArenaChallengePlayViewFragment_ViewBinding(ArenaChallengePlayViewFragment target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of another type makes the constructor fail
    // rather than leave a null field.
    target.circularProgressBar1 = Utils.findRequiredViewAsType(source, R.id.circularProgressBar1, "field 'circularProgressBar1'", CircularProgressBar.class);
    target.circularProgressBar2 = Utils.findRequiredViewAsType(source, R.id.circularProgressBar2, "field 'circularProgressBar2'", CircularProgressBar.class);
    target.minimEx = Utils.findRequiredViewAsType(source, R.id.minim_ex, "field 'minimEx'", TextView.class);
    target.minimEx2 = Utils.findRequiredViewAsType(source, R.id.minim_ex2, "field 'minimEx2'", TextView.class);
    target.recordBtt = Utils.findRequiredViewAsType(source, R.id.record_btt, "field 'recordBtt'", ImageView.class);
    target.progressRecord = Utils.findRequiredViewAsType(source, R.id.progress_record, "field 'progressRecord'", CircularProgressBar.class);
    target.progressFirst = Utils.findRequiredViewAsType(source, R.id.progress_first, "field 'progressFirst'", CircularProgressBar.class);
    target.progressSecond = Utils.findRequiredViewAsType(source, R.id.progress_second, "field 'progressSecond'", CircularProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaChallengePlayViewFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circularProgressBar1 = null;
    target.circularProgressBar2 = null;
    target.minimEx = null;
    target.minimEx2 = null;
    target.recordBtt = null;
    target.progressRecord = null;
    target.progressFirst = null;
    target.progressSecond = null;
  }
}
