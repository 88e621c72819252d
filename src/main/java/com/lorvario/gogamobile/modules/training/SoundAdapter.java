/*
 * Renders LessonCard items in a staggered grid. Each card shows progress, two titles, a
 * colour-coded score, a lock state, a thumbnail and, for the current lesson, three HeartBeatView
 * indicators. getItemViewType decides per position whether a card takes one column or the full
 * row, onCreateViewHolder applies that choice as a span setting on the first pre-draw, and
 * onBindViewHolder fills the views. Clicks on a card's content area go to the optional
 * OnItemClickListener.
 */
package com.lorvario.gogamobile.modules.training;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.customView.HeartBeatView;

import app.lesson.LessonCard;

import java.util.ArrayList;

public class SoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types only select the span; both inflate the same layout.
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_FULL = 1;


    /**
     * Shared with the caller and read directly by getItemCount and binding, so after any change to
     * it the caller must notify the adapter.
     */
    public ArrayList<LessonCard> items;
    public Context context;

    public interface OnItemClickListener {
        void onItemClick(LessonCard lesson);
    }

    /**
     * May stay null, in which case clicks are ignored.
     */
    public SoundAdapter.OnItemClickListener onItemClickListener;

    public SoundAdapter(Context context, ArrayList<LessonCard> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(SoundAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions repeat in groups of three: two half-width cards followed by one full-width
        // card. A card whose remainder is 0 becomes full width only when it is the last item, so a
        // lone trailing card fills the row. For example, with 7 items position 6 is FULL while
        // position 3 is NORMAL.
        switch (position % 3){
            case 0:
                if(position + 1 == items.size()){
                    return VIEW_TYPE_FULL;
                } else{
                    return VIEW_TYPE_NORMAL;
                }
            case 1:
                return VIEW_TYPE_NORMAL;
            case 2:
                return VIEW_TYPE_FULL;
        }
        // The switch already returns for remainders 0, 1 and 2; this line only meets Java's rule
        // that every path must return a value.
        return VIEW_TYPE_FULL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        LessonCard item = items.get(position);
        final SoundAdapter.ViewHolder viewHolder = ((SoundAdapter.ViewHolder)holder);

        // bind data
        viewHolder.progress.setProgress((int) item.completedPercentage);
        // Concatenating with an empty string turns whatever getTitle returns into a String, so a
        // null title appears as the word null.
        viewHolder.txtTitle.setText(item.getTitle() + "");
        viewHolder.txtTitle2.setText(item.getTitle() + "");

        // Rounded for display only. The colour checks below compare the unrounded score, so 84.6
        // is shown as 85 but coloured orange.
        int score = Math.round(item.getScore());

        // view score area
        if(item.hasLearned){
            viewHolder.scoreArea.setVisibility(View.VISIBLE);
            viewHolder.txtScore.setText(score + "");
            // Colour bands: 85 and above is green, 70 up to 85 is orange, 50 up to 70 is yellow,
            // and anything lower, including negative scores, is red.
            if(item.getScore() >= 85){
               viewHolder.txtScore.setTextColor(context.getResources().getColor(R.color.color_training_score_green));
            } else if(item.getScore() >= 70 && item.getScore() < 85){
                viewHolder.txtScore.setTextColor(context.getResources().getColor(R.color.color_training_score_orange));
            } else if(item.getScore() >= 50 && item.getScore() < 70){
                viewHolder.txtScore.setTextColor(context.getResources().getColor(R.color.color_training_score_yellow));
            } else{
                viewHolder.txtScore.setTextColor(context.getResources().getColor(R.color.color_training_score_red));
            }
        } else{
            // INVISIBLE keeps the score area's space reserved. The text is still set and coloured
            // white so a recycled holder does not keep the previous card's colour.
            viewHolder.scoreArea.setVisibility(View.INVISIBLE);
            viewHolder.txtScore.setText(score + "");
            viewHolder.txtScore.setTextColor(context.getResources().getColor(R.color.color_training_score_white));
        }

        // play heart beat
        if(item.getCurrentLesson()) {
            viewHolder.heartBeat1.setVisibility(View.VISIBLE);
            viewHolder.heartBeat2.setVisibility(View.VISIBLE);
            viewHolder.heartBeat3.setVisibility(View.VISIBLE);
            viewHolder.heartBeat1.start();
            viewHolder.heartBeat1.setDurationBasedOnBPM(25);
            viewHolder.heartBeat2.start();
            viewHolder.heartBeat2.setDurationBasedOnBPM(25);
            viewHolder.heartBeat3.start();
            viewHolder.heartBeat3.setDurationBasedOnBPM(25);
        } else{
            viewHolder.heartBeat1.setVisibility(View.INVISIBLE);
            viewHolder.heartBeat2.setVisibility(View.INVISIBLE);
            viewHolder.heartBeat3.setVisibility(View.INVISIBLE);
        }

        // load image
        Glide.with(context).load(item.getThumbnail()).placeholder(R.drawable.imv_demo_sound).into(viewHolder.imvIcon);

        // Both branches set both the lock icon and the unfinished arc colour, because a reused
        // holder would otherwise keep the previous card's lock state.
        if(item.getActive()){
            viewHolder.imvLock.setVisibility(View.GONE);
            viewHolder.progress.setUnfinishedStrokeColor(Color.parseColor("#D3F5DF"));
        } else{
            viewHolder.imvLock.setVisibility(View.VISIBLE);
            viewHolder.progress.setUnfinishedStrokeColor(Color.parseColor("#DDDDDD"));
        }

        // A new listener is set on every bind and captures this position's item, so a reused
        // holder reports the card it currently shows.
        viewHolder.viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.z_item_sound_basic, parent, false);

        // A freshly inflated view does not yet carry StaggeredGridLayoutManager layout params, so
        // the span change is deferred to the first pre-draw after the view is attached.
        itemView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // viewType is fixed for each holder, and RecyclerView reuses a holder only
                        // for the same view type, so setting the span once here stays correct
                        // across rebinds.
                        int fullPosition = viewType;
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {

                            StaggeredGridLayoutManager.LayoutParams itemLayoutParams =
                                    (StaggeredGridLayoutManager.LayoutParams) layoutParams;

                            switch (fullPosition){
                                case VIEW_TYPE_NORMAL:
                                    itemLayoutParams.setFullSpan(false);
                                    break;
                                case VIEW_TYPE_FULL:
                                    itemLayoutParams.setFullSpan(true);
                                    break;
                            }
                            // Reapplying the params and invalidating span assignments makes the
                            // grid lay out again the cards whose span changed after measuring.
                            itemView.setLayoutParams(itemLayoutParams);
                            ((StaggeredGridLayoutManager) ((RecyclerView) parent)
                                    .getLayoutManager()).invalidateSpanAssignments();
                        }
                        // Removed after one run so the span update does not repeat on every frame.
                        itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                        // Returning true lets the current draw go ahead.
                        return true;
                    }
                }
        );

        return new SoundAdapter.ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sound_progress)
        public ArcProgress progress;

        @BindView(R.id.item_sound_score)
        public TextView txtScore;

        @BindView(R.id.item_sound_basic_area)
        public View viewContent;

        @BindView(R.id.item_sound_basic_score_area)
        public View scoreArea;

        @BindView(R.id.item_sound_title)
        public TextView txtTitle;

        @BindView(R.id.item_sound_title_2)
        public TextView txtTitle2;

        @BindView(R.id.heart_beat_1)
        public HeartBeatView heartBeat1;

        @BindView(R.id.heart_beat_2)
        public HeartBeatView heartBeat2;

        @BindView(R.id.heart_beat_3)
        public HeartBeatView heartBeat3;

        @BindView(R.id.item_sound_imv)
        public ImageView imvIcon;

        @BindView(R.id.item_sound_lock)
        public ImageView imvLock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView, so they are set by the
            // time onBindViewHolder casts the holder and uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
