/*
 * Binds each lesson step to a row that shows its title, a difficulty label with a tinted circle, a
 * completion badge and a step icon. onBindViewHolder derives every visual from the StepItem alone:
 * completion picks the background tint, level picks the label and circle color, score picks the
 * badge, and step number picks the icon. Tapping the row background starts one of two activities,
 * passing the whole StepItem as a Serializable extra under "goga_match_info". Rows use the inner
 * ViewHolder, whose fields ButterKnife fills when the holder is created.
 */
package com.lorvario.gogamobile.modules.training;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.training.practice.TrainingSpeakingActivity;
import com.lorvario.gogamobile.modules.training.speedup.SpeedUpActivity;

import app.lesson.StepGroup;

import java.util.ArrayList;

public class TrainingItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Kept by reference and read on every count and bind, so it must not be null, and a caller
     * that changes it must notify the adapter.
     */
    public ArrayList<StepGroup.StepItem> items;

    public TrainingItemAdapter(Context context, ArrayList<StepGroup.StepItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StepGroup.StepItem trainingInfo = items.get(position);
        // The cast holds because onCreateViewHolder returns this adapter's ViewHolder.
        ViewHolder itemHolder = (ViewHolder) holder;

        // A drawable is fetched on each bind and tinted with MULTIPLY, which scales each color
        // channel of the drawable by the tint. Its shape and shading stay, while its hue shifts to
        // the learned or unlearned color.
        Drawable drawableBG = context.getResources().getDrawable(R.drawable.z_bg_training_single);
        if (trainingInfo.getCompleted() == false) {
            // unlearned
            drawableBG.setColorFilter(new PorterDuffColorFilter(
                    context.getResources().getColor(R.color.item_color_training_single_unlearn)
                    , PorterDuff.Mode.MULTIPLY));
            itemHolder.background.setBackground(drawableBG);
        } else {
            // learned
            drawableBG.setColorFilter(new PorterDuffColorFilter(
                    context.getResources().getColor(R.color.item_color_training_single_learn)
                    , PorterDuff.Mode.MULTIPLY));
            itemHolder.background.setBackground(drawableBG);
        }

        Drawable drawableBall = context.getResources().getDrawable(R.drawable.z_training_bg_circle);

        // Levels 1, 2 and 3 set the matching label, text color and circle tint. Any other level,
        // such as 0, clears the label and tints the circle white.
        switch (trainingInfo.getLevel()) {
            case 1: {
                itemHolder.txtLevel.setText(context.getResources().getString(R.string.training_step_lv1));
                itemHolder.txtLevel.setTextColor(context.getResources().getColor(R.color.color_level_easy));
                drawableBall.setColorFilter(new PorterDuffColorFilter(
                        context.getResources().getColor(R.color.color_level_easy)
                        , PorterDuff.Mode.MULTIPLY));
                itemHolder.viewCircle.setBackground(drawableBall);
                break;
            }
            case 2: {
                itemHolder.txtLevel.setText(context.getResources().getString(R.string.training_step_lv2));
                itemHolder.txtLevel.setTextColor(context.getResources().getColor(R.color.color_level_normal));
                drawableBall.setColorFilter(new PorterDuffColorFilter(
                        context.getResources().getColor(R.color.color_level_normal)
                        , PorterDuff.Mode.MULTIPLY));
                itemHolder.viewCircle.setBackground(drawableBall);
                break;
            }
            case 3: {
                itemHolder.txtLevel.setText(context.getResources().getString(R.string.training_step_lv3));
                itemHolder.txtLevel.setTextColor(context.getResources().getColor(R.color.color_level_hard));
                drawableBall.setColorFilter(new PorterDuffColorFilter(
                        context.getResources().getColor(R.color.color_level_hard)
                        , PorterDuff.Mode.MULTIPLY));
                itemHolder.viewCircle.setBackground(drawableBall);
                break;
            }
            default: {
                itemHolder.txtLevel.setText("");
                drawableBall.setColorFilter(new PorterDuffColorFilter(
                        context.getResources().getColor(R.color.color_white)
                        , PorterDuff.Mode.MULTIPLY));
                itemHolder.viewCircle.setBackground(drawableBall);
            }
        }

        // Example: a completed step with score 0.9 shows the expert icon, 0.72 the good icon, 0.55
        // the fair icon and 0.3 the text badge. Each bound at 0.85, 0.7 and 0.5 belongs to the
        // higher badge.
        if (trainingInfo.getCompleted() == true) {
            if (trainingInfo.getScore() >= 0.85F) {
                itemHolder.txtBadge.setVisibility(View.GONE);
                itemHolder.imvBadge.setVisibility(View.VISIBLE);
                itemHolder.imvBadge.setImageResource(R.drawable.icon_expert);
            } else if (trainingInfo.getScore() >= 0.7F && trainingInfo.getScore() < 0.85F) {
                itemHolder.txtBadge.setVisibility(View.GONE);
                itemHolder.imvBadge.setVisibility(View.VISIBLE);
                itemHolder.imvBadge.setImageResource(R.drawable.icon_good);
            } else if (trainingInfo.getScore() >= 0.5F && trainingInfo.getScore() < 0.7F) {
                itemHolder.txtBadge.setVisibility(View.GONE);
                itemHolder.imvBadge.setVisibility(View.VISIBLE);
                itemHolder.imvBadge.setImageResource(R.drawable.icon_fair);
            } else {
                itemHolder.txtBadge.setVisibility(View.VISIBLE);
                itemHolder.imvBadge.setVisibility(View.GONE);
            }
        } else {
            // An unfinished step hides the text badge with INVISIBLE, so it keeps its space in the
            // row, while the image badge is GONE.
            itemHolder.txtBadge.setVisibility(View.INVISIBLE);
            itemHolder.imvBadge.setVisibility(View.GONE);
        }

        // Step 1 shows a headphone, step 2 a pen, and every other number, including 0 and 4, a
        // microphone.
        switch (trainingInfo.getStepNumber()) {
            case 1: {
                itemHolder.imvIcon.setImageResource(R.drawable.z_ic_headphone_2);
                break;
            }
            case 2: {
                itemHolder.imvIcon.setImageResource(R.drawable.z_ic_pen_2);
                break;
            }
            default: {
                itemHolder.imvIcon.setImageResource(R.drawable.z_ic_mic_2);
                break;
            }
        }

        // step types 0, 1, 2 and 4 open the speaking screen, all others the speed-up screen
        itemHolder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches build the same bundle and differ only in the target activity.
                // Example: step 3 opens SpeedUpActivity, and step 4 opens
                // TrainingSpeakingActivity.
                if (trainingInfo.getStepNumber() != 0 && trainingInfo.getStepNumber() != 1
                        && trainingInfo.getStepNumber() != 2 && trainingInfo.getStepNumber() != 4)
                {
                    Intent intent = new Intent(context, SpeedUpActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goga_match_info", trainingInfo);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TrainingSpeakingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goga_match_info", trainingInfo);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        // Set on every bind, like every other view here, because a recycled holder keeps whatever
        // the previous row put in it.
        itemHolder.txtTitle.setText(trainingInfo.getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself; the parent
        // is still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.z_item_training_single, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Inner holder for one row's seven views, filled by ButterKnife.bind in the constructor before
     * the holder reaches onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_training_single_title)
        public TextView txtTitle;
        @BindView(R.id.item_training_single_badge_text)
        public TextView txtBadge;
        @BindView(R.id.item_training_single_badge)
        public ImageView imvBadge;
        @BindView(R.id.item_training_single_level_value)
        public TextView txtLevel;
        @BindView(R.id.item_training_single_left_area)
        public View viewCircle;
        @BindView(R.id.item_training_single_icon)
        public ImageView imvIcon;
        @BindView(R.id.item_training_single_bg)
        public View background;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
