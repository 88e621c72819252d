/*
 * Stand-in for the CircleProgress library's ArcProgress (com.github.lzyzsd.circleprogress), which
 * Maven Central does not serve: draws an open 270-degree arc, the unfinished part in one colour
 * and the finished share of the progress (0..100) over it in another.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
    private static final float START_ANGLE = 135f, SWEEP = 270f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int finishedStrokeColor = Color.parseColor("#24A751");
    private int unfinishedStrokeColor = Color.parseColor("#DDDDDD");

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        this.unfinishedStrokeColor = color;
        invalidate();
    }

    /**
     * Draws only the two arcs, whereas the library's ArcProgress also draws the progress number
     * and a suffix text in the middle, which this stub leaves out.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(oval, START_ANGLE, SWEEP, false, paint);
        if (progress > 0) {
            paint.setColor(finishedStrokeColor);
            canvas.drawArc(oval, START_ANGLE, SWEEP * progress / 100f, false, paint);
        }
    }
}
