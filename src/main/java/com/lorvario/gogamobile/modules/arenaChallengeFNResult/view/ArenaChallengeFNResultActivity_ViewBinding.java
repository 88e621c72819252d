package com.lorvario.gogamobile.modules.arenaChallengeFNResult.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvario.gogamobile.R;

import d.b.i_2;
import d.b.w0;

import g.c.g_2;

/**
 * Fills the activity's view fields by id from its layout. initViews depends on these being set
 * first.
 */
public class ArenaChallengeFNResultActivity_ViewBinding implements Unbinder {
  public ArenaChallengeFNResultActivity target;

  @w0
  public ArenaChallengeFNResultActivity_ViewBinding(ArenaChallengeFNResultActivity target) {
    // With no source view, it binds against the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public ArenaChallengeFNResultActivity_ViewBinding(ArenaChallengeFNResultActivity target,
      View source) {
    this.target = target;

    target.rvArenaList = g_2.f(source, R.id.rvArenaList, "field 'rvArenaList'", RecyclerView.class);
    target.lessonNameTxt = g_2.f(source, R.id.lessonNameTxt, "field 'lessonNameTxt'", TextView.class);
    target.backBtt = g_2.f(source, R.id.backBtt, "field 'backBtt'", ImageView.class);
    target.subBtt = g_2.f(source, R.id.subBtt, "field 'subBtt'", SwitchButton.class);
    target.backButton = g_2.f(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.playBtt = g_2.f(source, R.id.playBtt, "field 'playBtt'", ImageView.class);
    target.shareBtt = g_2.f(source, R.id.shareBtt, "field 'shareBtt'", ImageView.class);
    // These two are bound as plain View, with no type check.
    target.actionView = g_2.e(source, R.id.actionView, "field 'actionView'");
    target.processView = g_2.e(source, R.id.processView, "field 'processView'");
  }

  @Override
  @i_2
  public void unbind() {
    ArenaChallengeFNResultActivity target = this.target;
    // Unbinding works only once. The first call clears the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArenaList = null;
    target.lessonNameTxt = null;
    target.backBtt = null;
    target.subBtt = null;
    target.backButton = null;
    target.playBtt = null;
    target.shareBtt = null;
    target.actionView = null;
    target.processView = null;
  }
}
