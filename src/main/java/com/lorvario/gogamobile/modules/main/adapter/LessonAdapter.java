/*
 * Lists the sections of a lesson. Each row is a header that can expand into a nested RecyclerView
 * of LessonItem topics. onBindViewHolder compares each section's mark counts with selectedPosition
 * to decide whether the row is locked, open, or completed. The result sets icons, background, and
 * whether the topic list is shown. Each ViewHolder owns its own topic list and TopicInfoAdapter,
 * refilled on every bind, and forwards topic taps to the outer listener. The result is also stored
 * on the Section so the header's click handler can later allow the tap or show a toast.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import app.lesson.detail.Section;
import app.lesson.item.LessonItem;

import java.util.ArrayList;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.ViewHolder> {

    public Context context;
    public ArrayList<Section> items;
    public OnLessonActionListener listener;
    /**
     * The progress value that every section's mark counts are compared with. The nested topic
     * adapters also receive it on each bind. After changing it, the caller must rebind rows for
     * the new state to show.
     */
    public int selectedPosition = 0;

    public LessonAdapter(Context context, ArrayList<Section> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.header_lesson_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Section item = items.get(position);

        // Passes the current progress down to this row's topic adapter before its data is
        // refreshed below.
        holder.dayAdapter.progress = selectedPosition;

        // Worked case with selectedPosition 2: an accessibleCount of 3 locks the row. An
        // accessibleCount of 1 with a completedCount of 4 opens it without a check mark. A
        // completedCount of 2 or less marks it completed, since only counts strictly greater than
        // 2 fall into the earlier branches.
        boolean enableClick;
        // section not yet reachable at the current progress
        if (item.mark.accessibleCount > selectedPosition) {
            enableClick = false;
            holder.checkImv.setVisibility(View.GONE);
            holder.expandImv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_green));
            holder.rvDays.setVisibility(View.GONE);
            holder.headerView.setBackground(ContextCompat.getDrawable(context, R.drawable.green_border_btt_bg3));
        } else {
            enableClick = true;
            if (item.mark.completedCount > selectedPosition) {
                // reachable, not yet completed
                holder.checkImv.setVisibility(View.GONE);
                holder.expandImv.setVisibility(item.topics.size() > 0 ? View.VISIBLE : View.GONE);
                holder.expandImv.setImageDrawable(ContextCompat.getDrawable(context, item.selected ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down_green));
                holder.rvDays.setVisibility(item.selected ? View.VISIBLE : View.GONE);
                holder.headerView.setBackground(ContextCompat.getDrawable(context, R.drawable.green_border_btt_bg3));

            } else {
                // completed: show the check mark
                holder.checkImv.setVisibility(View.VISIBLE);
                holder.expandImv.setVisibility(item.topics.size() > 0 ? View.VISIBLE : View.GONE);
                holder.expandImv.setImageDrawable(ContextCompat.getDrawable(context, item.selected ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down_green));
                holder.rvDays.setVisibility(item.selected ? View.VISIBLE : View.GONE);
                holder.headerView.setBackground(ContextCompat.getDrawable(context, R.drawable.green_border_btt_bg2));
            }
        }
        // The tap handler reads this field on the Section, so the lock decision made here is what
        // decides whether the header click reaches the listener.
        item.collapsed = enableClick;
        // days is the same list object the nested adapter was built with. Clearing and refilling
        // it, then notifying, changes what the topic list shows. Collapsed or locked sections get
        // an empty list.
        holder.days.clear();
        if (holder.rvDays.getVisibility() == View.VISIBLE) {
            holder.days.addAll(item.topics);
        }
        holder.dayAdapter.notifyDataSetChanged();

        holder.lessonTxt.setText(item.title);
        holder.clickView.setOnClickListener(view -> {
            // When the row is locked or there is no listener, a toast is shown by casting context
            // to BaseActivity. The adapter must therefore be built with a BaseActivity context.
            if (item.collapsed && listener != null) {
                listener.onLessonClick(item, position);
            } else {
                ((BaseActivity)context).showToast(context.getResources().getString(R.string.finish_practice_first));
            }
        });
        // Expanding is left to the listener, which is expected to toggle item.selected and rebind
        // the row.
        holder.expandImv.setOnClickListener(view -> {
            listener.onExpandClick(item, position);
        });
    }

    public void setListener(OnLessonActionListener listener) {
        this.listener = listener;
    }

    public interface OnLessonActionListener {
        void onLessonClick(Section item, int position);

        void onExpandClick(Section item, int position);

        /**
         * Reached through the nested topic adapter of any row, not directly from the header.
         */
        void onTopicSelected(LessonItem item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lessonTxt)
        public TextView lessonTxt;
        @BindView(R.id.checkImv)
        public ImageView checkImv;
        @BindView(R.id.expandImv)
        public ImageView expandImv;
        @BindView(R.id.rvDays)
        public RecyclerView rvDays;
        /**
         * Each holder has its own list and nested adapter, created once in the constructor and
         * reused across binds.
         */
        public ArrayList<LessonItem> days;
        public TopicInfoAdapter dayAdapter;
        @BindView(R.id.clickView)
        public View clickView;
        @BindView(R.id.headerView)
        public View headerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            days = new ArrayList<>();
            dayAdapter = new TopicInfoAdapter(getContext(LessonAdapter.this), days);
            // The outer listener is looked up at tap time, so a listener set after this holder was
            // created still receives topic taps.
            dayAdapter.setListener(new TopicInfoAdapter.Listener() {
                @Override
                public void onItemClick(LessonItem item, int position) {
                    if (getListener(LessonAdapter.this) != null) {
                        getListener(LessonAdapter.this).onTopicSelected(item);
                    }
                }

            });
            rvDays.setAdapter(dayAdapter);
            rvDays.setLayoutManager(new LinearLayoutManager(getContext(LessonAdapter.this)));
        }
    }

    /**
     * Static accessors the inner ViewHolder uses to reach the enclosing adapter's context and
     * listener.
     */
    public static Context getContext(LessonAdapter adapter) {
        return adapter.context;
    }

    public static LessonAdapter.OnLessonActionListener getListener(LessonAdapter adapter) {
        return adapter.listener;
    }
}
