/*
 * Stand-in for the ChipView library (com.plumillonforge.android.chipview), which Maven Central
 * does not serve: holds the chips of a ChipView and builds one view per chip from the layout,
 * background and colours the subclass gives for its position.
 */
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class ChipViewAdapter {
    private final Context context;
    private final List<Chip> chips = new ArrayList<>();
    private int chipBackgroundColorSelected;
    private int chipBackgroundRes;

    public ChipViewAdapter(Context context) {
        this.context = context;
    }

    /** Layout of the chip at this position (0: a plain text chip); it holds android.R.id.text1. */
    public abstract int getLayoutRes(int position);

    /** Background colour of the chip (0: the chip view's default). */
    public abstract int getBackgroundColor(int position);

    /** Background colour while the chip is pressed (0: the chip view's default). */
    public abstract int getBackgroundColorSelected(int position);

    /** Background drawable of the chip (0: the chip view's default). */
    public abstract int getBackgroundRes(int position);

    /** Called after the chip's view is built, to style it. */
    public abstract void onLayout(View view, int position);

    public Chip getChip(int position) {
        return chips.get(position);
    }

    public Context getContext() {
        return context;
    }

    int getCount() {
        return chips.size();
    }

    void setChipList(List<Chip> list) {
        chips.clear();
        if (list != null) chips.addAll(list);
    }

    void setChipBackgroundColorSelected(int color) {
        chipBackgroundColorSelected = color;
    }

    void setChipBackgroundRes(int res) {
        chipBackgroundRes = res;
    }

    View getView(ViewGroup parent, int position) {
        int layout = getLayoutRes(position);
        View view;
        if (layout != 0) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        } else {
            TextView text = new TextView(context);
            text.setId(android.R.id.text1);
            int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad / 2, pad, pad / 2);
            view = text;
        }
        TextView title = view.findViewById(android.R.id.text1);
        if (title != null) title.setText(getChip(position).getText());

        int res = getBackgroundRes(position) != 0 ? getBackgroundRes(position) : chipBackgroundRes;
        Drawable normal = getBackgroundColor(position) != 0 ? new ColorDrawable(getBackgroundColor(position))
                : res != 0 ? context.getResources().getDrawable(res) : null;
        int selected = getBackgroundColorSelected(position) != 0 ? getBackgroundColorSelected(position)
                : chipBackgroundColorSelected;
        if (normal != null || selected != 0) {
            StateListDrawable states = new StateListDrawable();
            if (selected != 0) states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(selected));
            if (normal != null) states.addState(new int[]{}, normal);
            view.setBackground(states);
        }
        onLayout(view, position);
        return view;
    }
}
