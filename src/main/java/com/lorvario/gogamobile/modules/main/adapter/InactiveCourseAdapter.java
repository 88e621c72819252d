/*
 * Lists courses the user has not started, as cell_unlearn_item rows built from the same
 * PostProgressResponse type as the active list. Each bind sets the title, description and
 * thumbnail, then attaches a button click that reports the item and its bound position to
 * OnCourseClickListener. The adapter keeps the caller's list reference, and getItemCount reads its
 * size directly.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;

import app.course.progress.PostProgressResponse;

import java.util.ArrayList;

public class InactiveCourseAdapter extends RecyclerView.Adapter<InactiveCourseAdapter.ViewHolder> {

    public Context context;
    public ArrayList<PostProgressResponse> items;
    /**
     * Null until setListener is called. Button taps are ignored while it is null.
     */
    public InactiveCourseAdapter.OnCourseClickListener listener;

    public InactiveCourseAdapter(Context context, ArrayList<PostProgressResponse > items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_unlearn_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int itemSelectedPostIndex = position;
        final PostProgressResponse item = items.get(position);

        holder.courseNameTxt.setText(item.post.title);
        holder.courseSubnameTxt.setText(item.post.description);

        // Unlike the active list, no placeholder is given, so the image view shows nothing until
        // the thumbnail loads.
        Glide.with(context).load(item.post.thumbnail).into(holder.courseIconImv);

        // The listener is read when the button is tapped, not at bind time, so a listener set
        // later still receives taps on rows already bound.
        holder.doneBtt.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCourseClick(item, itemSelectedPostIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.courseNameTxt)
        public TextView courseNameTxt;
        @BindView(R.id.courseSubnameTxt)
        public TextView courseSubnameTxt;
        @BindView(R.id.thumbnailImv)
        public ImageView courseIconImv;
        @BindView(R.id.doneBtt)
        public Button doneBtt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(InactiveCourseAdapter.OnCourseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the tapped course and the adapter position captured when its row was bound.
     */
    public interface OnCourseClickListener {
        void onCourseClick(PostProgressResponse item, int position);
    }
}
