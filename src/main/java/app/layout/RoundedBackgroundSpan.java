/*
 * Draws a run of text on a rounded rectangle in its own background color. getSize reserves exactly
 * the text's width, so line layout is unchanged, and draw paints the box and then the text with
 * the same Paint, switching its color between them.
 */
package app.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    public static final int CORNER_RADIUS = 8;
    public int backgroundColor = Color.TRANSPARENT;
    public int textColor = Color.TRANSPARENT;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    private float measureWidth(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // The box is inset 5 px from the line's top and bottom; e.g. a line spanning 0 to 40 gets
        // a box from 5 to 35.
        RectF rect = new RectF(x, top + 5, x + measureWidth(paint, text, start, end), bottom - 5);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        // The shared Paint is left at textColor after drawing.
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // fontMetricsInt is not changed, so the span keeps the line height the paint already
        // gives.
        return Math.round(paint.measureText(text, start, end));
    }
}
