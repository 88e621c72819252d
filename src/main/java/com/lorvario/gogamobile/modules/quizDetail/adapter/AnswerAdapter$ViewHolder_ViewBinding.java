/*
 * Fills the three view fields of an answer row holder by looking each one up by resource id in the
 * row view, and clears them again in unbind; a binding unbinds only once.
 */
package com.lorvario.gogamobile.modules.quizDetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.lorvario.gogamobile.R;

public class AnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AnswerAdapter.ViewHolder target;

  @UiThread
  public AnswerAdapter$ViewHolder_ViewBinding(AnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row view lacks the id or holds a view of another type,
    // naming the quoted field in the error.
    target.quizAnswerTxt = Utils.findRequiredViewAsType(source, R.id.quizAnswerTxt, "field 'quizAnswerTxt'", TextView.class);
    target.resultIcon = Utils.findRequiredViewAsType(source, R.id.resultIcon, "field 'resultIcon'", ImageView.class);
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.viewBg, "field 'viewBg'", RoundRectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerAdapter.ViewHolder target = this.target;
    // target is set to null by the first unbind, so a second call lands here and throws instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quizAnswerTxt = null;
    target.resultIcon = null;
    target.viewBg = null;
  }
}
