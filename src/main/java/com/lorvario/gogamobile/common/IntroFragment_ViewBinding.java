/*
 * Binds the title and content text views and the icon image of IntroFragment from its root view,
 * and nulls them again on unbind. Each lookup fails if the view is missing or has the wrong type,
 * and a second unbind throws IllegalStateException.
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

public class IntroFragment_ViewBinding implements Unbinder {
    public IntroFragment target;

    @UiThread
    public IntroFragment_ViewBinding(IntroFragment target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.intro_title, "field 'txtTitle'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.intro_content, "field 'txtContent'", TextView.class);
        target.imvIcon = Utils.findRequiredViewAsType(source, R.id.intro_icon, "field 'imvIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.txtTitle = null;
        target.txtContent = null;
        target.imvIcon = null;
    }
}
