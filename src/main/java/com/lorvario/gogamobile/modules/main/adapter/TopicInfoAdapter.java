/*
 * Lists lesson items as rows showing a title and a check mark, styling each row by comparing its
 * mark's counts with the adapter's progress value. Clicks on rows whose content is open go to a
 * Listener; rows that are still locked show an error toast. Progress has no setter here and is
 * changed through the public field; rows show a new value only after they are rebound.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.content.Context;
import android.graphics.Color;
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

import app.lesson.item.LessonItem;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

public class TopicInfoAdapter extends RecyclerView.Adapter<TopicInfoAdapter.ViewHolder> {

    public interface Listener {
        void onItemClick(LessonItem item, int position);
    }

    public ArrayList<LessonItem> items;
    public Listener listener;
    public Context context;
    /**
     * Compared with a mark's completedCount to decide the check and with its accessibleCount to
     * decide whether a click opens the item; starts at 0.
     */
    public int progress = 0;

    public TopicInfoAdapter(Context context, ArrayList<LessonItem> items){
        this.context = context;
        this.items = items;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_day_item, parent, false);
        return new ViewHolder(view);
    }

    

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LessonItem item = items.get(position);
        // With no mark, the holder shows the title in the default colour, with no check and no click handler.
        if (item.getMark() == null) {
            holder.dayTxt.setText(item.getTitle());
            holder.dayTxt.setTextColor(Color.parseColor("#2A2C2B"));
            holder.checkImv.setVisibility(View.GONE);
            // Clearing the handler matters because a recycled holder may still carry the one set
            // for a marked row.
            holder.itemView.setOnClickListener(null);
            return;
        }
        
        // The check shows once progress reaches completedCount: with progress 3, a completedCount
        // of 3 gives the check and green text, while 4 hides the check and keeps the dark colour.
        if (item.getMark().completedCount > progress) {
            holder.checkImv.setVisibility(View.GONE);
            holder.dayTxt.setTextColor(Color.parseColor("#2A2C2B"));
        } else {
            holder.checkImv.setVisibility(View.VISIBLE);
            holder.dayTxt.setTextColor(Color.parseColor("#24A751"));
        }
        holder.dayTxt.setText(item.getTitle());
        // The handler keeps the item and position from this bind. With no listener set, a click
        // does nothing, not even the toast. With accessibleCount 5 and progress 4 the toast is
        // shown; with progress 5 the item opens.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                if (item.getMark().accessibleCount <= progress) {
                    listener.onItemClick(item, position);
                } else {
                    Toasty.error(context, context.getResources().getString(R.string.finish_practice_first)).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.dayTxt)
        public TextView dayTxt;
        @BindView(R.id.checkImv)
        public ImageView checkImv;


        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
