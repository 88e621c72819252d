package com.lorvario.gogamobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import d.b.i_2;
import d.b.w0;

import g.c.g_2;

public class RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecordAdapter.ViewHolder target;

  @w0
  public RecordAdapter$ViewHolder_ViewBinding(RecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.notiImv = g_2.f(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
    // titleTxt takes the nameTxt view, as its @BindView declares.
    target.titleTxt = g_2.f(source, R.id.nameTxt, "field 'titleTxt'", TextView.class);
    target.timeTxt = g_2.f(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.playImv = g_2.f(source, R.id.playImv, "field 'playImv'", ImageView.class);
  }

  @Override
  @i_2
  public void unbind() {
    RecordAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notiImv = null;
    target.titleTxt = null;
    target.timeTxt = null;
    target.playImv = null;
  }
}
