/*
 * Shows each StepSequence as a row with a banner, a numbered label, an optional title and a nested
 * vertical list of its steps drawn by StepEntityAdapter. Every ViewHolder builds one
 * StepEntityAdapter over a steps list that it owns. Each bind refills that list from the sequence
 * at its position and records the sequence in the holder's topic field. Step events from the
 * nested adapter pass through callbacks in the holder to the adapter's ActionListener, with the
 * bound topic added where the target method takes a StepSequence.
 */
package com.lorvario.gogamobile.modules.main.adapter;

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

import com.bumptech.glide.Glide;
import app.course.content.QuizOption;
import app.course.content.Spoiler;
import app.course.content.Step;
import app.course.content.StepSequence;

import java.util.ArrayList;
import java.util.Locale;

import tcking.github.com.giraffeplayer2.GiraffePlayer;

public class SubEntityAdapter extends RecyclerView.Adapter<SubEntityAdapter.ViewHolder> {

    /**
     * Receives the events of every nested step list; each StepSequence argument is the sequence
     * bound to the row where the event started.
     */
    public interface ActionListener {
        void onLinkOpened(String link);
        void onExerciseClicked(StepSequence item, Step step, QuizOption option, int position);
        void onQuestionClicked(StepSequence item, Step step, QuizOption option, int position);
        void onAnswerSelected(StepSequence item, Step step, Spoiler spoiler, int position);
        void onPartSelected(StepSequence item, Step step, Spoiler spoiler, int position);
        void onStepChecked(GiraffePlayer checkable, boolean checked);
        void onStepClicked(QuizOption option, int parentPosition);
        void onPlayRequested(StepSequence.StepRedirect redirect);
        void onPracticeRequested(StepSequence.StepRedirect redirect);
        void onDetailRequested(StepSequence.StepRedirect redirect);
    }




    public int progress = 0;
    /**
     * Read by position on each bind and for the item count; the adapter keeps the list it was
     * given, so later changes need a notify call to show.
     */
    public ArrayList<StepSequence> items;
    public Context context;
    /**
     * The holders' callbacks read this field at click time, so setting it after rows exist still
     * takes effect for them.
     */
    public ActionListener listener;

    public SubEntityAdapter(Context context, ArrayList<StepSequence> items){
        this.context = context;
        this.items = items;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params without the view being attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_topic_item, parent, false);
        return new ViewHolder(view);
    }

    

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StepSequence entity = items.get(position);
        entity.propagateRedirect();
        Glide.with(context).load(entity.banner).into(holder.bannerImv);
        ((View) holder.titleTxt.getParent()).setVisibility(entity.title != null && !entity.title.isEmpty() ? View.VISIBLE : View.GONE);
        holder.titleTxt.setText(entity.title);
        // The label counts from one in the default locale: position 0 gives "Topic 1" and position
        // 4 gives "Topic 5".
        holder.labelTxt.setText(String.format(Locale.getDefault(), "Topic %d", (position + 1)));
        // This is the same list handed to the holder's step adapter, so it is refilled in place
        // and then notified rather than replaced.
        holder.steps.clear();
        holder.steps.addAll(entity.steps);
        holder.stepAdapter.notifyDataSetChanged();
        // The nested callbacks read topic when a click happens, so a recycled holder reports the
        // sequence bound to it now, not an earlier one.
        holder.topic = entity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class, so it uses the adapter's context and listener; its nested adapter and list
     * are made once per holder and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.labelTxt)
        public TextView labelTxt;
        @BindView(R.id.titleTxt)
        public TextView titleTxt;
        @BindView(R.id.bannerImv)
        public ImageView bannerImv;
        @BindView(R.id.rvSubs)
        public RecyclerView rvSubs;

        public StepEntityAdapter stepAdapter;
        public ArrayList<Step> steps;

        public StepSequence topic;

        public ViewHolder(View view){
            super(view);
            // Binding has to come first, since rvSubs is read further down in this constructor.
            ButterKnife.bind(this, view);
            steps = new ArrayList<>();
            stepAdapter = new StepEntityAdapter(context, steps);
            // Maps each StepEntityAdapter event to an ActionListener method, for example
            // onPlayClick to onExerciseClicked and onSpoilerClick to onAnswerSelected.
            stepAdapter.setListener(new StepEntityAdapter.StepActionListener() {
                @Override public void onPlayClick(Step step, QuizOption option, int parentPosition) {
                    if (listener != null) listener.onExerciseClicked(topic, step, option, parentPosition);
                }
                @Override public void onUrlClick(String link) { listener.onLinkOpened(link); }
                @Override public void onSpoilerClick(Step step, Spoiler spoiler, int parentPosition) {
                    if (listener != null) listener.onAnswerSelected(topic, step, spoiler, parentPosition);
                }
                @Override public void onRecordClick(Step step, QuizOption option, int parentPosition) {
                    if (listener != null) listener.onQuestionClicked(topic, step, option, parentPosition);
                }
                @Override public void onSpoilerPlay(Step step, Spoiler spoiler, int parentPosition) {
                    if (listener != null) listener.onPartSelected(topic, step, spoiler, parentPosition);
                }
                @Override public void onVideoToggle(GiraffePlayer checkable, boolean checked) {
                    if (listener != null) listener.onStepChecked(checkable, checked);
                }
                @Override public void onChallengeClick(QuizOption quiz, int parentPosition) {
                    if (listener != null) listener.onStepClicked(quiz, parentPosition);
                }
                @Override public void onPageLink(StepSequence.StepRedirect redirect) { listener.onPlayRequested(redirect); }
                @Override public void onVideoLink(StepSequence.StepRedirect redirect) { listener.onPracticeRequested(redirect); }
                @Override public void onQuizLink(StepSequence.StepRedirect redirect) { listener.onDetailRequested(redirect); }
            });
            rvSubs.setAdapter(stepAdapter);
            // A LinearLayoutManager built from only a context lays the steps out vertically.
            rvSubs.setLayoutManager(new LinearLayoutManager(context));

        }


    }

    public void setListener(ActionListener listener){
        this.listener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
