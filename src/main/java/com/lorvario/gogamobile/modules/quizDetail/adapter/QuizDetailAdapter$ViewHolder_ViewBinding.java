/*
 * Fills the seven view fields of a question row holder from the row view by resource id.
 * quizListen is kept as a plain View and rvSelection as a RecyclerView. unbind clears them all
 * once.
 */
package com.lorvario.gogamobile.modules.quizDetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuizDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuizDetailAdapter.ViewHolder target;

  @UiThread
  public QuizDetailAdapter$ViewHolder_ViewBinding(QuizDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.quizNoTxt = Utils.findRequiredViewAsType(source, R.id.quizNoTxt, "field 'quizNoTxt'", TextView.class);
    target.quizTitleTxt = Utils.findRequiredViewAsType(source, R.id.quizTitleTxt, "field 'quizTitleTxt'", TextView.class);
    target.quizExplainTxt = Utils.findRequiredViewAsType(source, R.id.quizExplainTxt, "field 'quizExplainTxt'", TextView.class);
    target.quizContentTxt = Utils.findRequiredViewAsType(source, R.id.quizContentTxt, "field 'quizContentTxt'", HtmlTextView.class);
    target.quizImv = Utils.findRequiredViewAsType(source, R.id.quizImv, "field 'quizImv'", ImageView.class);
    // quizListen is declared as a plain View, so it is looked up without a type check.
    target.quizListen = Utils.findRequiredView(source, R.id.quizListen, "field 'quizListen'");
    target.rvSelection = Utils.findRequiredViewAsType(source, R.id.rvSelection, "field 'rvSelection'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizDetailAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quizNoTxt = null;
    target.quizTitleTxt = null;
    target.quizExplainTxt = null;
    target.quizContentTxt = null;
    target.quizImv = null;
    target.quizListen = null;
    target.rvSelection = null;
  }
}
