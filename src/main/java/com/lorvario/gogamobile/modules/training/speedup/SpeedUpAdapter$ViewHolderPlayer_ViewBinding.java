/*
 * Fills a player row holder's six view fields from its item view and nulls them on unbind. The
 * title, sound and avatar ids are the same ones the bot row binding uses, so both row layouts must
 * define them. A lookup throws if an id is absent or its type doesn't match. unbind works once and
 * throws after that.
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

public class SpeedUpAdapter$ViewHolderPlayer_ViewBinding implements Unbinder {
  public SpeedUpAdapter.ViewHolderPlayer target;

  @UiThread
  public SpeedUpAdapter$ViewHolderPlayer_ViewBinding(SpeedUpAdapter.ViewHolderPlayer target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_training_dialog_title, "field 'txtTitle'", TextView.class);
    target.txtResultLevel = Utils.findRequiredViewAsType(source, R.id.item_training_dialog_result, "field 'txtResultLevel'", TextView.class);
    // spacing is taken as a plain View, so the layout may use any view class for this id.
    target.spacing = Utils.findRequiredView(source, R.id.item_training_dialog_title_spacing, "field 'spacing'");
    target.imvPlayback = Utils.findRequiredViewAsType(source, R.id.item_training_player_playback, "field 'imvPlayback'", ImageView.class);
    target.imvSound = Utils.findRequiredViewAsType(source, R.id.item_training_player_sound, "field 'imvSound'", ImageView.class);
    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.item_training_single_icon, "field 'imvAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedUpAdapter.ViewHolderPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a second unbind throw rather than silently run
    // again.
    this.target = null;

    target.txtTitle = null;
    target.txtResultLevel = null;
    target.spacing = null;
    target.imvPlayback = null;
    target.imvSound = null;
    target.imvAvatar = null;
  }
}
