/*
 * Binds the title text view and image view of a QuizsAdapter row by id from the row's root view
 * and nulls them on unbind; a second unbind throws IllegalStateException because the first one
 * clears target.
 */
package com.lorvario.gogamobile.modules.practice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class QuizsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuizsAdapter.ViewHolder target;

  @UiThread
  public QuizsAdapter$ViewHolder_ViewBinding(QuizsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the given view lacks that id or holds a view of another type there.
    target.quizNameTxt = Utils.findRequiredViewAsType(source, R.id.quizNameTxt, "field 'quizNameTxt'", TextView.class);
    target.cellImv = Utils.findRequiredViewAsType(source, R.id.cellImv, "field 'cellImv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quizNameTxt = null;
    target.cellImv = null;
  }
}
