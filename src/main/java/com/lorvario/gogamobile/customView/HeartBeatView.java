package com.lorvario.gogamobile.customView;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that beats: it grows and shrinks once per beat, at the rate set in beats per minute.
 */
public class HeartBeatView extends AppCompatImageView {
    private static final int DEFAULT_BPM = 60;
    private static final float BEAT_SCALE = 1.2f;

    private ObjectAnimator beat;
    private long duration = 60000L / DEFAULT_BPM;

    public HeartBeatView(Context context) {
        super(context);
    }

    public HeartBeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartBeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts beating; a running beat carries on. */
    public void start() {
        if (beat == null) {
            beat = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f, BEAT_SCALE, 1f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1f, BEAT_SCALE, 1f));
            beat.setRepeatCount(ValueAnimator.INFINITE);
        }
        beat.setDuration(duration);
        if (!beat.isStarted()) beat.start();
    }

    /** One beat lasts 60000 / bpm milliseconds; 25 bpm gives 2400 ms. */
    public void setDurationBasedOnBPM(int bpm) {
        if (bpm <= 0) return;
        duration = 60000L / bpm;
        if (beat != null) beat.setDuration(duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (beat != null) beat.cancel();
        beat = null;
        super.onDetachedFromWindow();
    }
}
