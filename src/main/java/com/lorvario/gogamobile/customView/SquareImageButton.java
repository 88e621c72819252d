package com.lorvario.gogamobile.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class SquareImageButton extends AppCompatImageButton {
    public SquareImageButton(Context context) {
        super(context);
    }

    /**
     * Uses the height spec for both dimensions so the button stays square.
     *
     * @param widthMeasureSpec  Horizontal space requirements as imposed by the
     *                          parent (ignored)
     * @param heightMeasureSpec Vertical space requirements as imposed by the
     *                          parent
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the height spec as both specs makes the width follow the height, so the button
        // stays square whatever width the parent offers.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

    public SquareImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
