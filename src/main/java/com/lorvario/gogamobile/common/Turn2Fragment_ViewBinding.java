package com.lorvario.gogamobile.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import d.b.i_2;
import d.b.w0;

import g.c.g_2;

/**
 * avt_p2 binds to imvPlayer and avt_p1 to imvRival, so the layout ids and these fields must change
 * together. viewInfoExtra and viewCountdown are bound as plain View, and the other fields are
 * bound with their declared types.
 */
public class Turn2Fragment_ViewBinding implements Unbinder {
    public Turn2Fragment target;

    @w0
    public Turn2Fragment_ViewBinding(Turn2Fragment target, View source) {
        this.target = target;

        target.imvPlayer = g_2.f(source, R.id.avt_p2, "field 'imvPlayer'", ImageView.class);
        target.imvRival = g_2.f(source, R.id.avt_p1, "field 'imvRival'", ImageView.class);
        target.txtPriorName = g_2.f(source, R.id.player_prior_name, "field 'txtPriorName'", TextView.class);
        target.txtPriorSub = g_2.f(source, R.id.player_prior_sub, "field 'txtPriorSub'", TextView.class);
        target.txtPostName = g_2.f(source, R.id.player_post_name, "field 'txtPostName'", TextView.class);
        target.txtPostSub = g_2.f(source, R.id.player_post_sub, "field 'txtPostSub'", TextView.class);
        target.viewInfoExtra = g_2.e(source, R.id.info_extra, "field 'viewInfoExtra'");
        target.txtCountdown = g_2.f(source, R.id.countdownTxt, "field 'txtCountdown'", TextView.class);
        target.viewCountdown = g_2.e(source, R.id.area_countdown, "field 'viewCountdown'");
    }

    @Override
    @i_2
    public void unbind() {
        Turn2Fragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
