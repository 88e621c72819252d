/*
 * Fills the nine view fields of the challenge result screen by looking up each id under a root
 * view and casting the result to the field's type. unbind sets the same fields back to null.
 */
package com.lorvario.gogamobile.modules.arenaChallengeFNResult.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ArenaChallengeFNResultActivity_ViewBinding implements Unbinder {
  public ArenaChallengeFNResultActivity target;

  @UiThread
  public ArenaChallengeFNResultActivity_ViewBinding(ArenaChallengeFNResultActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArenaChallengeFNResultActivity_ViewBinding(ArenaChallengeFNResultActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // the layout must contain all nine ids.
    target.rvArenaList = Utils.findRequiredViewAsType(source, R.id.rvArenaList, "field 'rvArenaList'", RecyclerView.class);
    target.lessonNameTxt = Utils.findRequiredViewAsType(source, R.id.lessonNameTxt, "field 'lessonNameTxt'", TextView.class);
    target.backBtt = Utils.findRequiredViewAsType(source, R.id.backBtt, "field 'backBtt'", ImageView.class);
    target.subBtt = Utils.findRequiredViewAsType(source, R.id.subBtt, "field 'subBtt'", SwitchButton.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.playBtt = Utils.findRequiredViewAsType(source, R.id.playBtt, "field 'playBtt'", ImageView.class);
    target.shareBtt = Utils.findRequiredViewAsType(source, R.id.shareBtt, "field 'shareBtt'", ImageView.class);
    target.actionView = Utils.findRequiredView(source, R.id.actionView, "field 'actionView'");
    target.processView = Utils.findRequiredView(source, R.id.processView, "field 'processView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaChallengeFNResultActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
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
