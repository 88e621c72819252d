/*
 * Renders a list of lesson summaries as tappable rows, each showing a title and an optional
 * thumbnail loaded with Glide. The adapter keeps the list it was given and reads its size and
 * entries on demand. Taps are forwarded to the one listener set through setItemClickListener.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.playview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.R;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import app.model.lesson.SessionRecord;

import java.util.ArrayList;

public class ArenaPracticeSentenceAdapter extends RecyclerView.Adapter<ArenaPracticeSentenceAdapter.ViewHolder> {
    public Context context;
    public ArrayList<SessionRecord.LessonSummary> items;
    public OnItemClickListener itemClickListener;

    public ArenaPracticeSentenceAdapter(Context context, ArrayList<SessionRecord.LessonSummary> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout parameters but leaves
        // attaching the row to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.cell_arena_topic, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SessionRecord.LessonSummary item = items.get(position);

        // Both visibility states are set because a recycled holder keeps whatever state its
        // previous row left. A null or empty thumbnail hides the image.
        if (item.getThumbnail() == null || item.getThumbnail().isEmpty()) {
            holder.topicThumbail.setVisibility(View.GONE);
        } else {
            holder.topicThumbail.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getThumbnail()).into(holder.topicThumbail);
        }
        holder.topicNameTxt.setText(item.getTitle());
        // The listener field is read at click time, so it may be set after binding but must be
        // non-null when a row is tapped. The position passed on is the one captured when the row
        // was bound.
        holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(item, position));
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(SessionRecord.LessonSummary item, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topicNameTxt)
        public TextView topicNameTxt;
        @BindView(R.id.topicThumbail)
        public ImageView topicThumbail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
