/*
 * Connects the nine view fields of a StepEntityAdapter.ViewHolder to the views of an inflated step
 * row, and clears them again. The constructor finds each view by id under source and checks its
 * class where one is given. unbind sets every field and the holder reference to null, so only the
 * first unbind succeeds and later calls throw IllegalStateException.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class StepEntityAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null after unbind; the guard in unbind relies on that.
     */
    public StepEntityAdapter.ViewHolder holder;

    @UiThread
    public StepEntityAdapter$ViewHolder_ViewBinding(StepEntityAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // contentTxt is read from the layout id desTxt, not from an id matching its field name, so
        // renaming either side needs the other changed too.
        holder.contentTxt = Utils.findRequiredViewAsType(source, R.id.desTxt, "field 'contentTxt'", HtmlTextView.class);
        holder.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        holder.rvSpoiler = Utils.findRequiredViewAsType(source, R.id.rvSpoiler, "field 'rvSpoiler'", RecyclerView.class);
        // challengeBtt is typed as a TextView, although the adapter uses it as a button.
        holder.challengeBtt = Utils.findRequiredViewAsType(source, R.id.challengeBtt, "field 'challengeBtt'", TextView.class);
        // challengeView, animView and imvFlash are plain Views, found without a class check.
        holder.challengeView = Utils.findRequiredView(source, R.id.challengeView, "field 'challengeView'");
        holder.playBtt = Utils.findRequiredViewAsType(source, R.id.playBtt, "field 'playBtt'", ImageButton.class);
        holder.recordBtt = Utils.findRequiredViewAsType(source, R.id.recordBtt, "field 'recordBtt'", ImageButton.class);
        // animView and imvFlash come from item_learn_ ids rather than ids matching their field
        // names.
        holder.animView = Utils.findRequiredView(source, R.id.item_learn_anim, "field 'animView'");
        holder.imvFlash = Utils.findRequiredView(source, R.id.item_learn_record_flash, "field 'imvFlash'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StepEntityAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.contentTxt = null;
            holder.titleTxt = null;
            holder.rvSpoiler = null;
            holder.challengeBtt = null;
            holder.challengeView = null;
            holder.playBtt = null;
            holder.recordBtt = null;
            holder.animView = null;
            holder.imvFlash = null;
        }
    }
}
