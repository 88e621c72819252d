/*
 * Stand-in for the SegmentedButton library's group view (co.ceryle.segmentedbutton), which Maven
 * Central does not serve: a horizontal row of segments (its child views). Tapping a segment, or
 * setPosition, selects it (the selected child gets the selected state, so state-list backgrounds
 * and text colours show it) and reports the position to the listener.
 */
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private OnPositionChangedListener listener;
    private int position = 0;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> setPosition(index, true));
        }
        select(position);
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    /** Selects the segment at position; animation is not drawn. */
    public void setPosition(int position) {
        setPosition(position, false);
    }

    public void setPosition(int position, boolean withAnimation) {
        if (position < 0 || position >= getChildCount() || position == this.position) {
            return;
        }
        select(position);
        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }

    private void select(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
        }
    }
}
