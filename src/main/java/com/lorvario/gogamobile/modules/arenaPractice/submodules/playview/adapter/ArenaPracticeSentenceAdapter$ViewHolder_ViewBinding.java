package com.lorvario.gogamobile.modules.arenaPractice.submodules.playview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import d.b.i_2;
import d.b.w0;

import g.c.g_2;

/**
 * Looks up the name text and the thumbnail of one topic cell by id, and clears both on unbind.
 */
public class ArenaPracticeSentenceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ArenaPracticeSentenceAdapter.ViewHolder target;

  @w0
  public ArenaPracticeSentenceAdapter$ViewHolder_ViewBinding(ArenaPracticeSentenceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.topicNameTxt = g_2.f(source, R.id.topicNameTxt, "field 'topicNameTxt'", TextView.class);
    target.topicThumbail = g_2.f(source, R.id.topicThumbail, "field 'topicThumbail'", ImageView.class);
  }

  @Override
  @i_2
  public void unbind() {
    ArenaPracticeSentenceAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicNameTxt = null;
    target.topicThumbail = null;
  }
}
