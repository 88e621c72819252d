/*
 * Draws text with an outline by rendering it twice in onDraw: a fill pass in the current text
 * color, then a stroke pass in strokeColor with strokeWidth pixels. The constructor takes both
 * values from styled attributes, or uses the current text color and zero width when there are
 * none, and the setters change them later. The drawingStroke flag is shared between onDraw and
 * invalidate, so the temporary color swaps inside drawing do not schedule another frame.
 */
package com.lorvario.gogamobile.customView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvario.gogamobile.R;
import app.core.main.util.DimensionUtils;

public class StrokedTextView extends AppCompatTextView {

    public static final int DEFAULT_STYLE = 0;

    public boolean drawingStroke;
    public int strokeColor;
    public float strokeWidth;

    public StrokedTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Sets stroke width.
     *
     * @param unit  The desired dimension unit.
     * @param width The desired stroke width as float.
     */
    public void setStrokeWidthWithUnit(int unit, float width) {
        Context c = getContext();
        Resources r = c.getResources();
        // Converts width in the given unit to pixels with the display metrics; for example, 2 in
        // dip units at a density of 3.0 gives 6.
        this.strokeWidth = TypedValue.applyDimension(unit, width, r.getDisplayMetrics());
    }

    /**
     * Ignores invalidation while the stroke pass changes the text color,
     * so drawing does not trigger another redraw.
     */
    @Override
    public void invalidate() {
        if (drawingStroke) {
            return;
        }
        super.invalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDraw(Canvas canvas) {
        // A zero or negative width skips the outline and draws once, as a plain text view does.
        if (strokeWidth > 0) {
            drawingStroke = true;
            Paint paint = getPaint();
            // Fill is set first because the previous outlined draw leaves the paint in stroke
            // mode.
            paint.setStyle(Paint.Style.FILL);
            super.onDraw(canvas);
            int color = getCurrentTextColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            // Restores the saved fill color so that the next fill pass and getCurrentTextColor
            // still see it; invalidate stays muted until the flag clears below.
            setTextColor(color);
            drawingStroke = false;
        } else {
            super.onDraw(canvas);
        }
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = DimensionUtils.toPixels(getContext(), strokeWidth);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    public StrokedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextAttrs);
            strokeColor = array.getColor(
                    2, getCurrentTextColor());
            strokeWidth = array.getFloat(
                    3, 0.0f);
            array.recycle();
        } else {
            strokeColor = getCurrentTextColor();
            strokeWidth = 0;
        }
        setStrokeWidth(strokeWidth);
    }
}
