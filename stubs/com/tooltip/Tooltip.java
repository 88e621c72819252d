/*
 * Stand-in for the Tooltip library (com.tooltip, ViHtarb's Tooltip), which Maven Central does not
 * serve: a built tooltip shows its text in a rounded popup next to the anchor view.
 */
package com.tooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {
    private final View anchor;
    private final int gravity;
    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        this.anchor = builder.anchor;
        this.gravity = builder.gravity;
        Context context = anchor.getContext();
        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        text.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        // The background is only a rounded rectangle, while ViHtarb's Tooltip also draws an arrow
        // pointing at the anchor.
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        text.setBackground(background);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(builder.cancelable);
        popup.setFocusable(builder.cancelable);
        text.setOnClickListener(v -> popup.dismiss());
    }

    public Tooltip show() {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int x = (anchor.getWidth() - w) / 2, y;
        switch (gravity) {
            case Gravity.TOP: y = -anchor.getHeight() - h; break;
            case Gravity.START: case Gravity.LEFT: x = -w; y = -(anchor.getHeight() + h) / 2; break;
            case Gravity.END: case Gravity.RIGHT: x = anchor.getWidth(); y = -(anchor.getHeight() + h) / 2; break;
            default: y = 0;
        }
        popup.showAsDropDown(anchor, x, y);
        return this;
    }

    public static class Builder {
        private final View anchor;
        private CharSequence text = "";
        private boolean cancelable;
        private int gravity = Gravity.BOTTOM;
        private float cornerRadius;
        private int padding;
        private int backgroundColor = 0xFF333333;
        private int textColor = 0xFFFFFFFF;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Tooltip build() {
            return new Tooltip(this);
        }
    }
}
