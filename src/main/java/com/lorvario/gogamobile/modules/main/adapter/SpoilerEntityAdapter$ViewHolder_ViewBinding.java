/*
 * Wires the eight view fields of a SpoilerEntityAdapter.ViewHolder to the views of an inflated
 * row, and later clears them. The constructor looks up each view by id under the source view and
 * checks it against the field's type. unbind then sets those fields and the holder reference to
 * null, so a second unbind throws.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

import tcking.github.com.giraffeplayer2.VideoView;

public class SpoilerEntityAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    public SpoilerEntityAdapter.ViewHolder holder;

    @UiThread
    public SpoilerEntityAdapter$ViewHolder_ViewBinding(SpoilerEntityAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class; the quoted field name is what its error message reports.
        holder.mediaTitleTxt = Utils.findRequiredViewAsType(source, R.id.mediaTitleTxt, "field 'mediaTitleTxt'", TextView.class);
        holder.subTxt = Utils.findRequiredViewAsType(source, R.id.subTxt, "field 'subTxt'", TextView.class);
        holder.spolerTitle = Utils.findRequiredViewAsType(source, R.id.spolerTitle, "field 'spolerTitle'", TextView.class);
        holder.playImv = Utils.findRequiredViewAsType(source, R.id.playImv, "field 'playImv'", ImageView.class);
        holder.expandImv = Utils.findRequiredViewAsType(source, R.id.expandImv, "field 'expandImv'", ImageView.class);
        // clickView is kept as a plain View, so no class check is made for it.
        holder.clickView = Utils.findRequiredView(source, R.id.clickView, "field 'clickView'");
        holder.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        holder.spoilerSubImv = Utils.findRequiredViewAsType(source, R.id.spoiler_sub_imv, "field 'spoilerSubImv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied before this.holder is cleared, so the fields can still be
        // reached and nulled through the local copy.
        SpoilerEntityAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mediaTitleTxt = null;
            holder.subTxt = null;
            holder.spolerTitle = null;
            holder.playImv = null;
            holder.expandImv = null;
            holder.clickView = null;
            holder.videoView = null;
            holder.spoilerSubImv = null;
        }
    }
}
