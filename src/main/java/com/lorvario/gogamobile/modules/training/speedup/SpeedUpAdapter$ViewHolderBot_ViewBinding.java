/*
 * Fills a bot row holder's title, avatar and sound-icon fields from its item view, and nulls them
 * again on unbind. A lookup throws if an id is absent or the view type doesn't match. unbind
 * throws when it is called a second time on the same instance.
 */
package com.lorvario.gogamobile.modules.training.speedup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class SpeedUpAdapter$ViewHolderBot_ViewBinding implements Unbinder {
  public SpeedUpAdapter.ViewHolderBot target;

  @UiThread
  public SpeedUpAdapter$ViewHolderBot_ViewBinding(SpeedUpAdapter.ViewHolderBot target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_training_dialog_title, "field 'txtTitle'", TextView.class);
    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.item_training_single_icon, "field 'imvAvatar'", ImageView.class);
    target.imvSound = Utils.findRequiredViewAsType(source, R.id.item_training_player_sound, "field 'imvSound'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedUpAdapter.ViewHolderBot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as used up, so any later call fails at the null
    // check above.
    this.target = null;

    target.txtTitle = null;
    target.imvAvatar = null;
    target.imvSound = null;
  }
}
