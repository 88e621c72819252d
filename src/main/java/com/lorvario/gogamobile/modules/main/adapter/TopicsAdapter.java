/*
 * Lists lesson items in two row styles chosen by each item's progress value. Day rows split the
 * title into a day label and a subtitle and are styled by comparing the item's mark counts with
 * the adapter's progress. Quiz rows show the whole title and a check taken from the item's
 * completion status. Clicks go to onItemClick or onQuizClick only when the mark's accessibleCount
 * is within progress; otherwise a toast explains why the row is locked.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import app.lesson.item.LessonItem;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.ViewHolder> {

    public interface Listener {
        void onItemClick(LessonItem item, int position);
        void onQuizClick(LessonItem item, int position);
    }

    public ArrayList<LessonItem> items;
    public Listener listener;
    public Context context;
    /**
     * Set through the public field and compared with completedCount for styling and with
     * accessibleCount for click access; starts at 0.
     */
    public int progress = 0;

    public TopicsAdapter(Context context, ArrayList<LessonItem> items){
        this.context = context;
        this.items = items;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_day2_item, parent, false);
        return new ViewHolder(view);
    }

    

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LessonItem item = items.get(position);
        // Any progress other than 1 takes the day style. A row without a mark counts as not yet
        // completed and open.
        if (item.getProgress() != 1) {
            holder.dayTxt.setVisibility(View.VISIBLE);
            // The check and green style show only when a mark exists and its completedCount is no
            // more than progress.
            if (item.getMark() == null || item.getMark().completedCount > progress) {
                holder.checkImv.setVisibility(View.GONE);
                holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.green_border_btt_bg3));
                holder.dayTxt.setTextColor(ContextCompat.getColor(context, R.color.text_bg_color_2));
            } else {
                holder.checkImv.setVisibility(View.VISIBLE);
                holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.green_border_btt_bg2));
                holder.dayTxt.setTextColor(ContextCompat.getColor(context, R.color.green_300));
            }
            // The title "Day 1 - Intro" splits into "Day 1 " and " Intro", so the day label gets
            // "Day 1". Removing "Day 1 " and then the first dash leaves "Intro" for the title. A
            // title with no dash goes whole into the day label, and the title view is hidden.
            String[] strArr = item.getTitle().split("-");
            if(strArr.length >= 2) {
                holder.dayTxt.setText(strArr[0].trim());
                holder.titleTxt.setText(item.getTitle().replace(strArr[0], "").replaceFirst("-", "").trim());
                holder.titleTxt.setVisibility(View.VISIBLE);
            }else{
                holder.dayTxt.setText(item.getTitle().trim());
                holder.titleTxt.setText("");
                holder.titleTxt.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The context must be a BaseActivity, or the cast in the locked branch fails.
                    if (item.getMark().accessibleCount <= progress) {
                        listener.onItemClick(item, position);
                    } else {
                        ((BaseActivity)context).showToast(context.getResources().getString(R.string.finish_practice_first));
                    }
                }
            });
            // Set on every bind because a quiz row gives this view a different colour and holders
            // are reused.
            holder.titleTxt.setTextColor(ContextCompat.getColor(context, R.color.text_bg_color_1));
        } else {
            // Quiz rows hide the day label and base the check on isCompleteStatus rather than on
            // the mark.
            holder.checkImv.setVisibility(!item.isCompleteStatus() ? View.GONE : View.VISIBLE);
            holder.dayTxt.setVisibility(View.GONE);
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.secondary_border_bg));
            holder.titleTxt.setText(item.getTitle());
            holder.titleTxt.setTextColor(ContextCompat.getColor(context, R.color.main_bg_color));
            holder.itemView.setOnClickListener(v -> {
                // Here the access check comes before the listener check: a locked quiz shows the
                // toast even when no listener is set, and an item with no mark is always open.
                if (item.getMark() == null || item.getMark().accessibleCount <= progress) {
                    if (listener != null) {
                        listener.onQuizClick(item, position);
                    }
                } else {
                    Toasty.info(context, context.getResources().getString(R.string.toast_course_quiz), 5).show();
                }
            });
        }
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
        @BindView(R.id.titleTxt)
        public TextView titleTxt;
        @BindView(R.id.checkImv)
        public ImageView checkImv;


        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
