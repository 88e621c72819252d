/*
 * Lists StepGroup items as expandable sections, each showing a title and an arrow. Each row holds
 * its own nested list of the group's steps, driven by a TrainingItemAdapter created together with
 * the holder. A group's current flag decides whether that nested list is shown. Tapping the arrow
 * or the header flips the flag and rebinds every row, so the expansion state lives in the data
 * rather than in the views.
 */
package com.lorvario.gogamobile.modules.training;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.R;

import app.lesson.StepGroup;

import java.util.ArrayList;

public class TrainingCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly on each bind, so a caller that changes it must notify the adapter.
     */
    public ArrayList<StepGroup> items;
    public Context context;

    public TrainingCategoryAdapter(Context context, ArrayList<StepGroup> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        StepGroup item = items.get(position);
        final TrainingCategoryAdapter.ViewHolder viewHolder = ((TrainingCategoryAdapter.ViewHolder)holder);

        // bind data
        viewHolder.txtTitle.setText(item.getTitle());

        // detail adapter
        viewHolder.details.clear();
        // The holder's list is emptied and refilled because holders are reused. The nested adapter
        // keeps the same list object, so its contents change in place and the notify below
        // refreshes it.
        viewHolder.details.addAll(item.getSteps());

        // When current is true the group is expanded, with the arrow up and the list visible. When
        // false it collapses with GONE, so the list takes no space.
        if(item.current){
            viewHolder.imvArrow.setImageResource(R.drawable.icon_arrow_up);
            viewHolder.rvDetail.setVisibility(View.VISIBLE);
        } else{
            viewHolder.imvArrow.setImageResource(R.drawable.icon_arrow_down);
            viewHolder.rvDetail.setVisibility(View.GONE);
        }

        viewHolder.detailAdapter.notifyDataSetChanged();

        // add interaction
        viewHolder.imvArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the flag on the item rather than on the view keeps the state across
                // recycling. notifyDataSetChanged then rebinds all rows, which redraws this one
                // with the new arrow and list visibility.
                item.current = !item.current;
                notifyDataSetChanged();
            }
        });

        // The header toggles the group the same way the arrow does.
        viewHolder.viewCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.current = !item.current;
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.z_item_training_category, parent, false
        );
        return new TrainingCategoryAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_training_category_header)
        public View viewCategory;

        @BindView(R.id.item_training_category_title)
        public TextView txtTitle;

        @BindView(R.id.item_training_category_arrow)
        public ImageView imvArrow;

        @BindView(R.id.item_training_detail_list)
        public RecyclerView rvDetail;

        /**
         * Owned by this holder and passed to detailAdapter by reference, so onBindViewHolder can
         * refill it in place.
         */
        public ArrayList<StepGroup.StepItem> details;
        public TrainingItemAdapter detailAdapter;

        /**
         * As a non-static inner class, the holder can use the adapter's context for its nested
         * adapter and layout manager.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // ButterKnife.bind must run first, because rvDetail is null until it does.
            details = new ArrayList<>();
            detailAdapter = new TrainingItemAdapter(context, details);
            rvDetail.setAdapter(detailAdapter);
            rvDetail.setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
