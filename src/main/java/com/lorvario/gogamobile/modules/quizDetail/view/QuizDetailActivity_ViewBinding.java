/*
 * Looks up the five views that QuizDetailActivity declares with @BindView and stores them in its
 * fields, using the window's decor view as the root when none is given. Each lookup requires the
 * id to exist with the expected view type. unbind nulls those fields again and may run only once,
 * since it then clears target.
 */
package com.lorvario.gogamobile.modules.quizDetail.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class QuizDetailActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  public QuizDetailActivity target;

  @UiThread
  public QuizDetailActivity_ViewBinding(QuizDetailActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizDetailActivity_ViewBinding(QuizDetailActivity target, View source) {
    this.target = target;

    target.quizNameTxt = Utils.findRequiredViewAsType(source, R.id.quizNameTxt, "field 'quizNameTxt'", TextView.class);
    target.rvSelection = Utils.findRequiredViewAsType(source, R.id.rvSelection, "field 'rvSelection'", RecyclerView.class);
    target.backBtt = Utils.findRequiredViewAsType(source, R.id.backBtt, "field 'backBtt'", Button.class);
    target.nextBtt = Utils.findRequiredViewAsType(source, R.id.nextBtt, "field 'nextBtt'", Button.class);
    target.closeBtt = Utils.findRequiredViewAsType(source, R.id.closeBtt, "field 'closeBtt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.quizNameTxt = null;
    target.rvSelection = null;
    target.backBtt = null;
    target.nextBtt = null;
    target.closeBtt = null;
  }
}
