/*
 * Shows one row per sentence item of a practice session. A row shows the plain sentence until a
 * recording exists, then the word-highlighted result with points and coins, always with the user's
 * avatar and play/record/listen buttons. The item list is shared with the owner, who changes it
 * and then asks for a redraw. Button taps go to the OnActionListener with a numeric action code,
 * and displayMode is handed to the result's word highlighting.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.result.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import app.model.lesson.SessionRecord;

import java.util.ArrayList;

public class ArenaPracticeResultAdapter extends RecyclerView.Adapter<ArenaPracticeResultAdapter.ViewHolder> {

    public BaseActivity activity;
    public OnActionListener listener;
    public ArrayList<SessionRecord.SentenceItem> items;
    /**
     * Read only while a row is bound, so a change shows after rows are bound again.
     */
    public boolean displayMode = true;

    public ArenaPracticeResultAdapter(BaseActivity activity, ArrayList<SessionRecord.SentenceItem> items) {
        this.activity = activity;
        // The list is kept, not copied, so getItemCount and binding always see the caller's
        // current contents.
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position1) {
        // The click lambdas capture this bind-time position, so rows must be rebound after the
        // list changes for taps to report the right index.
        final int position = position1;
        SessionRecord.SentenceItem sentenceItem = items.get(position);

        // Every row shows the same avatar, loaded from the stored 'useravatar' preference, with
        // no_avatar displayed while it loads.
        holder.userAvatar.setVisibility(View.VISIBLE);
        ((RequestBuilder) Glide.with(activity).load(activity.getAppPreferences().getString("useravatar")).placeholder(R.drawable.no_avatar)).into(holder.userAvatar);
        holder.itemSubTxt.setText(sentenceItem.getLocalizedSubtitle());

        // A non-null audio marks a recorded sentence. Both branches set background and visibility,
        // because recycled rows keep whatever the previous item left.
        if (sentenceItem.getRecord().getAudio() != null) {
            holder.itemSentenceTxt.setText(sentenceItem.getRecord().getResult().highlightWords(displayMode));
            holder.itemView.setBackgroundColor(Color.parseColor("#F7F7F7"));
            holder.pointLayout.setVisibility(View.VISIBLE);
            holder.coinLayout.setVisibility(View.VISIBLE);
            // The coin figure is the record's code value.
            holder.coinTxt.setText(String.valueOf(sentenceItem.getRecord().getCode()));
            holder.pointTxt.setText(String.valueOf(Math.round(100.f - sentenceItem.getRecord().getResult().getWer())));
            // Points are the score rounded to a whole number, e.g. 87.6 shows as 88.
            holder.pointTxt.setText(String.valueOf(Math.round(sentenceItem.getRecord().getResult().getScore())));
        } else {
            holder.itemSentenceTxt.setText(sentenceItem.getSentence());
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.pointLayout.setVisibility(View.GONE);
            holder.coinLayout.setVisibility(View.GONE);
        }
        // The status value picks the highlighted button: 1 play, 2 record, 3 listen. Any other
        // value, such as 0, highlights none.
        holder.playBtt.setSelected(sentenceItem.getStatus() == 1);
        holder.recordBtt.setSelected(sentenceItem.getStatus() == 2);
        holder.listenBtt.setSelected(sentenceItem.getStatus() == 3);
        // setOnActionListener must have been called before the first tap reaches these handlers.
        holder.playBtt.setOnClickListener(v -> {
            listener.onAction(sentenceItem, position, 1);
        });
        holder.recordBtt.setOnClickListener(v -> listener.onAction(sentenceItem, position, 2));
        holder.listenBtt.setOnClickListener(v -> listener.onAction(sentenceItem, position, 3));
        // Record and listen stay hidden in this list, so only play taps reach the listener, though
        // all three still get their selected state.
        holder.recordBtt.setVisibility(View.GONE);
        holder.listenBtt.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach (false); RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.cell_arena_learn_item, parent, false));
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(boolean displayMode) {
        this.displayMode = displayMode;
    }

    public interface OnActionListener {
        /**
         * action uses the same codes as status: 1 play, 2 record, 3 listen.
         */
        void onAction(SessionRecord.SentenceItem record, int position, int action);
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemSentenceTxt)
        public TextView itemSentenceTxt;
        @BindView(R.id.itemSubTxt)
        public TextView itemSubTxt;
        @BindView(R.id.userAvatar)
        public ImageView userAvatar;
        @BindView(R.id.playBtt)
        public ImageButton playBtt;
        @BindView(R.id.recordBtt)
        public ImageButton recordBtt;
        @BindView(R.id.listenBtt)
        public ImageButton listenBtt;
        @BindView(R.id.pointLayout)
        public View pointLayout;
        @BindView(R.id.pointTxt)
        public TextView pointTxt;
        @BindView(R.id.coinLayout)
        public View coinLayout;
        @BindView(R.id.coinTxt)
        public TextView coinTxt;

        /**
         * Hides RecyclerView.ViewHolder's own itemView field; the constructor sets both to the
         * same row view.
         */
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Runs after super so the row view is available; a missing id fails here, when the row
            // is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
