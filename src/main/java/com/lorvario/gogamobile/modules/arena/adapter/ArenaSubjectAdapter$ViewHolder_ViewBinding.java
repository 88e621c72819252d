/*
 * Fills the three view fields of an ArenaSubjectAdapter.ViewHolder by id from a topic cell, then
 * clears them on unbind. Unbind succeeds only once, because it nulls the held target on its first
 * call.
 */
package com.lorvario.gogamobile.modules.arena.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class ArenaSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ArenaSubjectAdapter.ViewHolder target;

  @UiThread
  public ArenaSubjectAdapter$ViewHolder_ViewBinding(ArenaSubjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.topicNameTxt = Utils.findRequiredViewAsType(source, R.id.topicNameTxt, "field 'topicNameTxt'", TextView.class);
    target.topicThumbail = Utils.findRequiredViewAsType(source, R.id.topicThumbail, "field 'topicThumbail'", ImageView.class);
    // topic is fetched without a type, so any view under item_arena_topic is accepted.
    target.topic = Utils.findRequiredView(source, R.id.item_arena_topic, "field 'topic'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaSubjectAdapter.ViewHolder target = this.target;
    // Throws on a second unbind; the local copy lets the fields be cleared after this.target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicNameTxt = null;
    target.topicThumbail = null;
    target.topic = null;
  }
}
