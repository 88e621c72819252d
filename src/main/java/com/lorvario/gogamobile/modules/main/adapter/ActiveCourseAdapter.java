/*
 * Shows the courses a user is taking as a RecyclerView list of cell_learn_item rows, one row per
 * PostProgressResponse. onBindViewHolder fills the course title, a step counter and a progress
 * bar, plus an optional panel for the post currently being studied with its thumbnail and day. It
 * also wires two click targets to the OnCourseActionListener. The adapter keeps the list reference
 * it was given, so the caller must notify it after changing that list. The listener is read at tap
 * time, so setListener can be called after rows are bound.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;

import app.course.progress.PostProgressResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActiveCourseAdapter extends RecyclerView.Adapter<ActiveCourseAdapter.ViewHolder> {

    public Context context;
    public ArrayList<PostProgressResponse> items;
    /**
     * Null until setListener is called. While it is null, taps on the button and the row do
     * nothing.
     */
    public ActiveCourseAdapter.OnCourseActionListener listener;

    public ActiveCourseAdapter(Context context, ArrayList<PostProgressResponse > items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_learn_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position at bind time is captured here and handed back to the listener with the
        // tapped item.
        final int itemSelectedPostIndex = position;
        final PostProgressResponse item = items.get(position);

        holder.courseNameTxt.setText(item.post.title);

        // The counter and bar are filled only when both the course mark and the user's mark exist.
        // Otherwise both are reset, so a recycled row never shows another course's progress.
        if (item.post.mark != null && item.userProcess != null && item.userProcess.mark != null) {
            holder.learnProcessTxt.setText(String.format(context.getString(R.string.item_course_step),
                    Integer.parseInt(item.userProcess.mark), item.post.mark.completedCount));
            if (item.post.mark.completedCount == 0) {
                holder.progressBar.setProgress(0);
            } else {
                // The multiplication is done before the division so integer division keeps
                // precision. For example, a max of 100, a user mark of "3" and a completedCount of
                // 10 give 100*3/10 = 30. Dividing first would give 0. The zero check above
                // prevents division by zero.
                holder.progressBar.setProgress(holder.progressBar.getMax() * Integer.parseInt(item.userProcess.mark) / item.post.mark.completedCount);
            }
        }
        else {
            holder.learnProcessTxt.setText("");
            holder.progressBar.setProgress(0);
        }


        // Rows whose redirect target post type equals 5 hide the step text. INVISIBLE keeps its
        // space in the layout, so the row height does not change.
        if (item.post.getRedirect() != null && item.post.getRedirect().getTargetPostType() == 5) {
            holder.learnProcessTxt.setVisibility(View.INVISIBLE);
        } else {
            holder.learnProcessTxt.setVisibility(View.VISIBLE);
        }

        if (item.userProcess != null && item.userProcess.current != null) {
            holder.currentLayout.setVisibility(View.VISIBLE);
            if (item.userProcess.current.post == null) {
                holder.currentPostTxt.setText(context.getString(R.string.item_learn_course_study_no));
            } else {
                holder.currentPostTxt.setText(item.userProcess.current.post.title);
            }

            if (item.userProcess.current.post == null) {
                // With no current post, the thumbnail is still given a Glide request with the same
                // placeholder, so the view is reloaded on every bind like in the other branch.
                Glide.with(context).load("").placeholder(R.drawable.engr_1).into(holder.postIconImv);
            } else {
                Glide.with(context).load(item.userProcess.current.post.thumbnail).placeholder(R.drawable.engr_1).into(holder.postIconImv);
            }

            // The pattern reads the timestamp after any "T" separator has been replaced by a
            // space. The display pattern keeps only day and month.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            SimpleDateFormat sdfShow = new SimpleDateFormat("dd/MM");
            Date d;
            // If createdAt is missing or fails to parse, the current time is used, so the label
            // then shows today's day and month.
            if (item.userProcess.current.createdAt == null) {
                d = new Date();
            } else {
                try {
                    d = sdf.parse(item.userProcess.current.createdAt.replace("T", " "));
                } catch (ParseException e) {
                    d = new Date();
                }
            }

            String day = sdfShow.format(d);
            holder.currentDayTxt.setText(String.format(context.getString(R.string.item_learn_course_study_previous), day));
        } else {
            holder.currentLayout.setVisibility(View.GONE);
        }

        Glide.with(context).load(item.post.thumbnail).placeholder(R.drawable.engr_1).into(holder.courseIconImv);

        holder.doneBtt.setText(context.getResources().getString(R.string.go_to_learn));
        // The choice between selecting and continuing the course is made at tap time from the
        // bound item's userProcess.
        holder.doneBtt.setOnClickListener(view -> {
            if (listener != null) {
                // without a current post the course itself is opened, otherwise the current post is continued
                if (item.userProcess.current == null || item.userProcess.current.post == null) {
                    listener.onCourseSelected(item, itemSelectedPostIndex);
                }
                else listener.onCourseContinued(item, itemSelectedPostIndex);
            }
        });
        // A tap anywhere on the row always selects the course, whether or not a current post
        // exists.
        holder.tapLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCourseSelected(item, itemSelectedPostIndex);
            }
        });


        // Sets the same fixed label on every row.
        setCurrentLessonText(holder);
    }

    private void setCurrentLessonText(ViewHolder holder) {
        holder.txtCurrentLesson.setText(context.getResources().getString(R.string.lesson_is_learning));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tapLayout)
        public View tapLayout;
        @BindView(R.id.item_course_current_lesson)
        public TextView txtCurrentLesson;
        @BindView(R.id.doneBtt)
        public Button doneBtt;
        @BindView(R.id.currentLayout)
        public View currentLayout;
        @BindView(R.id.currentPostTxt)
        public TextView currentPostTxt;
        @BindView(R.id.currentDayTxt)
        public TextView currentDayTxt;
        @BindView(R.id.lessonProcessTxt)
        public TextView learnProcessTxt;
        @BindView(R.id.courseNameTxt)
        public TextView courseNameTxt;
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;
        @BindView(R.id.thumbnailImv)
        public ImageView courseIconImv;
        @BindView(R.id.thumbnail2Imv)
        public ImageView postIconImv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(ActiveCourseAdapter.OnCourseActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the tapped item and its position as captured when the row was bound.
     */
    public interface OnCourseActionListener {
        void onCourseSelected(PostProgressResponse item, int position);

        void onCourseContinued(PostProgressResponse item, int position);
    }

}
