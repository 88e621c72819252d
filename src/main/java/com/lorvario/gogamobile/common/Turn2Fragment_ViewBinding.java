/*
 * Binds the nine views of Turn2Fragment from its root view and nulls all of them on unbind: the
 * two avatars, four name and record texts, the extra-info panel, and the countdown text and area.
 * viewInfoExtra and viewCountdown use findRequiredView because their fields are typed as plain
 * View; the rest are type-checked. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.lorvario.gogamobile.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class Turn2Fragment_ViewBinding implements Unbinder {
    public Turn2Fragment target;

    @UiThread
    public Turn2Fragment_ViewBinding(Turn2Fragment target, View source) {
        this.target = target;

        // avt_p2 maps to the player and avt_p1 to the rival, matching the field comments in
        // Turn2Fragment.
        target.imvPlayer = Utils.findRequiredViewAsType(source, R.id.avt_p2, "field 'imvPlayer'", ImageView.class);
        target.imvRival = Utils.findRequiredViewAsType(source, R.id.avt_p1, "field 'imvRival'", ImageView.class);
        target.txtPriorName = Utils.findRequiredViewAsType(source, R.id.player_prior_name, "field 'txtPriorName'", TextView.class);
        target.txtPriorSub = Utils.findRequiredViewAsType(source, R.id.player_prior_sub, "field 'txtPriorSub'", TextView.class);
        target.txtPostName = Utils.findRequiredViewAsType(source, R.id.player_post_name, "field 'txtPostName'", TextView.class);
        target.txtPostSub = Utils.findRequiredViewAsType(source, R.id.player_post_sub, "field 'txtPostSub'", TextView.class);
        target.viewInfoExtra = Utils.findRequiredView(source, R.id.info_extra, "field 'viewInfoExtra'");
        target.txtCountdown = Utils.findRequiredViewAsType(source, R.id.countdownTxt, "field 'txtCountdown'", TextView.class);
        target.viewCountdown = Utils.findRequiredView(source, R.id.area_countdown, "field 'viewCountdown'");
    }

    @Override
    @CallSuper
    public void unbind() {
        Turn2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the null check above rejects any later call.
        this.target = null;

        target.imvPlayer = null;
        target.imvRival = null;
        target.txtPriorName = null;
        target.txtPriorSub = null;
        target.txtPostName = null;
        target.txtPostSub = null;
        target.viewInfoExtra = null;
        target.txtCountdown = null;
        target.viewCountdown = null;
    }
}
