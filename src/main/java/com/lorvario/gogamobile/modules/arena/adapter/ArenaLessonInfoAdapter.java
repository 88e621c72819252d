/*
 * Shows a list of lessons as rows with thumbnail, title, play count, level label and three action
 * buttons (learn, practice, challenge) whose colours and backgrounds follow the lesson's locked
 * state and the user's counts per action. onCreateViewHolder inflates cell_arena_item, the
 * ViewHolder binds its views through ButterKnife, and onBindViewHolder fills one row from lessons
 * at its position. Button and lock taps are forwarded to the LessonActionListener given to
 * setListener, with action codes 1, 2 and 3; the click handlers call it directly, so it must be
 * set before the first tap.
 */
package com.lorvario.gogamobile.modules.arena.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;

import app.model.lesson.LessonInfo;

import java.util.ArrayList;

/**
 * Adapter to display lesson in each Topic
 */
public class ArenaLessonInfoAdapter extends RecyclerView.Adapter<ArenaLessonInfoAdapter.ViewHolder> {

    /**
     * Stored by reference from the constructor; getItemCount calls size() on it directly, so it
     * must not be null.
     */
    public ArrayList<LessonInfo> lessons;

    public Context context;
    public LessonActionListener listener;


    public ArenaLessonInfoAdapter(Context context, ArrayList<LessonInfo> lessons) {
        this.context = context;
        this.lessons = lessons;
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LessonInfo lesson = lessons.get(position);
        // Visibility is set in both branches because rows are recycled: a row without a thumbnail
        // hides the image with GONE so it takes no space, and a later lesson with one shows it
        // again.
        if (lesson.getThumbnail() != null && !lesson.getThumbnail().isEmpty()) {
            holder.lessonThumbail.setVisibility(View.VISIBLE);
            Glide.with(context).load(lesson.getThumbnail()).into(holder.lessonThumbail);
        } else {
            holder.lessonThumbail.setVisibility(View.GONE);
        }

        holder.itemNameTxt.setText(lesson.getTitle());
        // play_time_string is used as a format pattern that receives the play count.
        holder.itemPlayTxt.setText(String.format(context.getResources().getString(R.string.play_time_string), lesson.getPlayTimes()));
        // Action codes are 1 for learn, 2 for practice and 3 for challenge; position is captured
        // when the row is bound.
        holder.learnBtt.setOnClickListener(v -> listener.onLessonAction(lesson, position, 1));
        holder.practiceBtt.setOnClickListener(v -> listener.onLessonAction(lesson, position, 2));
        holder.challengeBtt.setOnClickListener(v -> listener.onLessonAction(lesson, position, 3));

        // Tapping the lock overlay sends code 1, the same as the learn button.
        holder.viewLock.setOnClickListener(v -> listener.onLessonAction(lesson, position, 1));
        holder.learnBtt.setText(R.string.learn);
        holder.practiceBtt.setText(R.string.practice);
        holder.challengeBtt.setText(R.string.challenge);
        if (lesson.getUser().getChallengeCount() > 0) {
            holder.challengeBtt.setTextColor(ContextCompat.getColor(context, R.color.color_border_learned));
            holder.challengeBtt.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_border_learn));
        } else {
            holder.challengeBtt.setTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            holder.challengeBtt.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_red_border));
        }
        // Locked lessons give all three buttons lock styling whatever the user's counts are, and
        // show the lock overlay.
        if (!lesson.isStatus()) {
            //Lock item
            holder.learnBtt.setBackground(ContextCompat.getDrawable(context, R.drawable.z_arena_button_lock));
            holder.learnBtt.setTextColor(ContextCompat.getColor(context, R.color.main_color_lock));

            holder.practiceBtt.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_unlock));
            holder.practiceBtt.setTextColor(ContextCompat.getColor(context, R.color.color_btn_lock));

            holder.challengeBtt.setBackground(ContextCompat.getDrawable(context, R.drawable.z_arena_button_lock_fill));
            holder.challengeBtt.setTextColor(ContextCompat.getColor(context, R.color.white));

            holder.viewLock.setVisibility(View.VISIBLE);

        } else {
            //Unlocked item: style buttons by completed times
            holder.viewLock.setVisibility(View.INVISIBLE);
            // learn button
            if (lesson.getUser().getLearnCount() > 0) {
                holder.learnBtt.setTextColor(ContextCompat.getColor(context, R.color.main_color_green));
                holder.learnBtt.setBackground(ContextCompat.getDrawable(context, R.drawable.z_arena_button_active_state));
            } else {
                holder.learnBtt.setTextColor(ContextCompat.getColor(context, R.color.main_color_red));
                holder.learnBtt.setBackground(ContextCompat.getDrawable(context, R.drawable.z_arena_button_active_normal));
            }
            // practice button
            if (lesson.getUser().getPracticeCount() > 0) {
                holder.practiceBtt.setTextColor(ContextCompat.getColor(context, R.color.color_border_learned));
                holder.practiceBtt.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_border_learn));
            } else {
                holder.practiceBtt.setTextColor(ContextCompat.getColor(context, R.color.main_color_red));
                holder.practiceBtt.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_red_border));
            }
            // challenge button
            if (lesson.getUser().getChallengeCount() > 0) {
                holder.challengeBtt.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.challengeBtt.setBackground(ContextCompat.getDrawable(context, R.drawable.z_arena_button_active_state_fill));
            } else {
                holder.challengeBtt.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.challengeBtt.setBackground(ContextCompat.getDrawable(context, R.drawable.z_arena_button_active_normal_fill));
            }
        }
        // Levels 1 to 3 each map to a filter label; any other level sets no text, so whatever text
        // the view already holds stays.
        switch (lesson.getLevel()) {
            case 1:
                holder.txtLevel.setText(R.string.dialog_filter_1);
                break;
            case 2:
                holder.txtLevel.setText(R.string.dialog_filter_2);
                break;
            case 3:
                holder.txtLevel.setText(R.string.dialog_filter_3);
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed for layout parameters but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_arena_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces any earlier listener; rows already bound also reach the new one, because their
     * click lambdas read this field at click time.
     */
    public void setListener(LessonActionListener listener) {
        this.listener = listener;
    }

    public interface LessonActionListener {
        /**
         * action is 1, 2 or 3 as set in onBindViewHolder; pos is the adapter position captured at
         * bind time.
         */
        void onLessonAction(LessonInfo lesson, int pos, int action);
    }

    /**
     * Inner class whose fields are filled by ButterKnife.bind from the ids in their annotations.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemNameTxt)
        public TextView itemNameTxt;
        @BindView(R.id.itemPlayTxt)
        public TextView itemPlayTxt;
        @BindView(R.id.lessonThumbail)
        public ImageView lessonThumbail;
        @BindView(R.id.learnBtt)
        public Button learnBtt;
        @BindView(R.id.practiceBtt)
        public Button practiceBtt;
        @BindView(R.id.challengeBtt)
        public Button challengeBtt;
        @BindView(R.id.view_lock)
        public View viewLock;
        @BindView(R.id.item_level_txt)
        public TextView txtLevel;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once here per holder, so each onBindViewHolder call only updates
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
