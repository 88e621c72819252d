/*
 * Shows lesson summaries as square topic tiles with a thumbnail and title. onCreateViewHolder
 * inflates cell_arena_topic, the ViewHolder binds its views through ButterKnife, and
 * onBindViewHolder fills each tile from topics and forwards taps to the TopicActionListener given
 * to setListener.
 */
package com.lorvario.gogamobile.modules.arena.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;

import app.dialog.AppUtils;
import app.model.lesson.SessionRecord;

import java.util.ArrayList;

/**
 * Adapter for arena subjects
 */
public class ArenaSubjectAdapter extends RecyclerView.Adapter<ArenaSubjectAdapter.ViewHolder> {

    /**
     * Held by reference; null is allowed, since getItemCount then reports 0.
     */
    public ArrayList<SessionRecord.LessonSummary> topics;

    public Context context;

    public TopicActionListener listener;

    public ArenaSubjectAdapter(Context context, ArrayList<SessionRecord.LessonSummary> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SessionRecord.LessonSummary topic = topics.get(position);
        if (topic.getThumbnail() != null && !topic.getThumbnail().isEmpty()) {
            holder.topicThumbail.setVisibility(View.VISIBLE);
            // override(256, 256) makes Glide load the image at 256 by 256 pixels rather than at
            // its source size.
            Glide.with(context).load(topic.getThumbnail()).override(256, 256).into(holder.topicThumbail);
        } else {
            holder.topicThumbail.setVisibility(View.GONE);
        }

        holder.topicNameTxt.setText(topic.getTitle());

        // The whole row is clickable; listener is read at click time, so it must be set before the
        // first tap.
        holder.itemView.setOnClickListener(v -> listener.onTopicSelected(topic, position));
        //Make the item square
        holder.topic.getLayoutParams().width = AppUtils.getItemWidth();
        holder.topic.getLayoutParams().height = AppUtils.getItemWidth();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_arena_topic, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setListener(TopicActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return topics == null ? 0 : topics.size();
    }

    public interface TopicActionListener {
        void onTopicSelected(SessionRecord.LessonSummary topic, int pos);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.topicNameTxt)
        public TextView topicNameTxt;
        @BindView(R.id.topicThumbail)
        public ImageView topicThumbail;
        @BindView(R.id.item_arena_topic)
        public View topic;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
