/*
 * Stand-in for the ChipView library (com.plumillonforge.android.chipview), which Maven Central
 * does not serve: lays out the adapter's chips left to right, wrapping onto new lines, and reports
 * taps on a chip.
 */
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ChipView extends ViewGroup {
    private ChipViewAdapter adapter;
    private OnChipClickListener listener;
    private int chipBackgroundColorSelected;
    private int chipBackgroundRes;
    private final int spacing;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ChipViewAdapter adapter) {
        this.adapter = adapter;
        adapter.setChipBackgroundColorSelected(chipBackgroundColorSelected);
        adapter.setChipBackgroundRes(chipBackgroundRes);
        refresh();
    }

    public void setChipBackgroundColorSelected(int color) {
        chipBackgroundColorSelected = color;
        if (adapter != null) adapter.setChipBackgroundColorSelected(color);
        refresh();
    }

    public void setChipBackgroundRes(int res) {
        chipBackgroundRes = res;
        if (adapter != null) adapter.setChipBackgroundRes(res);
        refresh();
    }

    public void setChipList(List<Chip> chips) {
        if (adapter == null) return;
        adapter.setChipList(chips);
        refresh();
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final Chip chip = adapter.getChip(i);
            View view = adapter.getView(this, i);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onChipClick(chip);
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + spacing;
            width = Math.max(width, x - spacing);
            lineHeight = Math.max(lineHeight, h);
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
