/*
 * Wires and clears SettingFragment's view fields for ButterKnife. The constructor looks up each
 * view by id in the given root and assigns it. unbind sets those fields back to null so the
 * fragment holds no views afterwards.
 */
package com.lorvario.gogamobile.modules.settings.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment target;

    @UiThread
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing, or if a typed
        // lookup finds a view of another type.
        target.profileView = Utils.findRequiredView(source, R.id.profileLayout, "field 'profileView'");
        target.avatarImv = Utils.findRequiredViewAsType(source, R.id.avatarImv, "field 'avatarImv'", ImageView.class);
        target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'usernameTxt'", TextView.class);
        target.profileTxt = Utils.findRequiredViewAsType(source, R.id.profileTxt, "field 'profileTxt'", TextView.class);
        target.coinTxt = Utils.findRequiredViewAsType(source, R.id.coinTxt, "field 'coinTxt'", TextView.class);
        target.rvSettingList = Utils.findRequiredViewAsType(source, R.id.rvSettingList, "field 'rvSettingList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileView = null;
        target.avatarImv = null;
        target.usernameTxt = null;
        target.profileTxt = null;
        target.coinTxt = null;
        target.rvSettingList = null;
    }
}
