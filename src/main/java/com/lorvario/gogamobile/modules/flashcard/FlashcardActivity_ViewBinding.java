/*
 * Binds FlashcardActivity's three annotated view fields to views found by id, searching the
 * window's decor view unless another root is given, and clears them again on unbind.
 */
package com.lorvario.gogamobile.modules.flashcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class FlashcardActivity_ViewBinding implements Unbinder {
    public FlashcardActivity target;

    @UiThread
    public FlashcardActivity_ViewBinding(FlashcardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlashcardActivity_ViewBinding(FlashcardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.screenTxt, "field 'txtTitle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'btnBack'", ImageView.class);
        target.rvQuiz = Utils.findRequiredViewAsType(source, R.id.rvQuizs, "field 'rvQuiz'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashcardActivity target = this.target;
        // A second unbind throws, since the first one nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.btnBack = null;
        target.rvQuiz = null;
    }
}
