/*
 * Binds sentence items to rows of cell_arena_learn_item and turns taps into action codes for the
 * single listener. The activity supplies the inflater, Glide's lifecycle and the preferences that
 * hold the avatar address. Each row's look is read from its item and the showTranslation flag only
 * in onBindViewHolder. A change to an item's status or record, or to the flag, therefore appears
 * only once that row is bound again.
 */
package com.lorvario.gogamobile.modules.arenaLearn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import app.model.lesson.SessionRecord.SentenceItem;
import app.model.lesson.SpeechResult;

import java.util.ArrayList;

/**
 * The sentences of a lesson being learned. Each row can play the lesson audio, record the user's
 * reading and replay it; its status (0 idle, 1 lesson audio, 2 recording, 3 own recording) marks
 * the active button. A recorded row shows its words coloured by the score, the score and the
 * coins earned. Actions: 1 select, 2 record, 3 play own recording, 4 play lesson audio, 5 stop
 * recording.
 */
public class ArenaLearnAdapter extends RecyclerView.Adapter<ArenaLearnAdapter.ViewHolder> {

    /**
     * Gets the item, the adapter position captured when the row was bound, and one of the action
     * codes listed above.
     */
    public interface OnItemActionListener {
        void onAction(SentenceItem item, int position, int action);
    }

    public BaseActivity activity;
    public ArrayList<SentenceItem> items;
    public OnItemActionListener listener;
    /**
     * The setter below only stores the flag and does not notify, so rows already on screen keep
     * their subtitle state until rebound.
     */
    public boolean showTranslation = true;

    public ArenaLearnAdapter(BaseActivity activity, ArrayList<SentenceItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setShowTranslation(boolean showTranslation) {
        this.showTranslation = showTranslation;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout parameters.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.cell_arena_learn_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SentenceItem item = items.get(position);
        SpeechResult record = item.getRecord();
        // A record without audio counts as not recorded, so its score, coins and replay button
        // stay hidden.
        boolean recorded = record != null && record.getAudio() != null;

        // The avatar is requested again on every bind, with the placeholder shown until the image
        // arrives.
        Glide.with(activity).load(activity.getAppPreferences().getString("useravatar")).placeholder(R.drawable.no_avatar).into(holder.userAvatar);
        // Coloured words need a result carrying a word list; a recording scored without one still
        // shows the plain sentence.
        if (recorded && record.getResult() != null && record.getResult().getWords() != null) {
            holder.itemSentenceTxt.setText(record.getResult().highlightWords(true));
        } else {
            holder.itemSentenceTxt.setText(item.getSentence());
        }
        holder.itemSubTxt.setText(item.getLocalizedSubtitle());
        holder.itemSubTxt.setVisibility(showTranslation ? View.VISIBLE : View.GONE);

        holder.pointLayout.setVisibility(recorded ? View.VISIBLE : View.GONE);
        holder.coinLayout.setVisibility(recorded ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the replay button's space in the layout before anything
        // has been recorded.
        holder.listenBtt.setVisibility(recorded ? View.VISIBLE : View.INVISIBLE);
        if (recorded) {
            holder.pointTxt.setText(String.valueOf(Math.round(record.getScore())));
            // The code is clamped at zero, so -1 shows "0" and 5 shows "5".
            holder.coinTxt.setText(String.valueOf(Math.max(record.getCode(), 0)));
        }

        // Exactly one button is selected for statuses 1 to 3, and none for status 0.
        holder.playBtt.setSelected(item.getStatus() == 1);
        holder.recordBtt.setSelected(item.getStatus() == 2);
        holder.listenBtt.setSelected(item.getStatus() == 3);

        // Listeners are replaced on each bind, so a recycled row never keeps its previous item.
        holder.itemView.setOnClickListener(v -> notifyAction(item, position, 1));
        // The status is read when the tap happens, not when the row was bound: a row recording
        // since its last bind still sends 5 (stop).
        holder.recordBtt.setOnClickListener(v -> notifyAction(item, position, item.getStatus() == 2 ? 5 : 2));
        holder.listenBtt.setOnClickListener(v -> notifyAction(item, position, 3));
        holder.playBtt.setOnClickListener(v -> notifyAction(item, position, 4));
    }

    private void notifyAction(SentenceItem item, int position, int action) {
        // With no listener set, every tap is dropped.
        if (listener != null) listener.onAction(item, position, action);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView itemSentenceTxt;
        public TextView itemSubTxt;
        public ImageView userAvatar;
        public ImageButton playBtt;
        public ImageButton recordBtt;
        public ImageButton listenBtt;
        public View pointLayout;
        public TextView pointTxt;
        public View coinLayout;
        public TextView coinTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            itemSentenceTxt = itemView.findViewById(R.id.itemSentenceTxt);
            itemSubTxt = itemView.findViewById(R.id.itemSubTxt);
            userAvatar = itemView.findViewById(R.id.userAvatar);
            playBtt = itemView.findViewById(R.id.playBtt);
            recordBtt = itemView.findViewById(R.id.recordBtt);
            listenBtt = itemView.findViewById(R.id.listenBtt);
            pointLayout = itemView.findViewById(R.id.pointLayout);
            pointTxt = itemView.findViewById(R.id.pointTxt);
            coinLayout = itemView.findViewById(R.id.coinLayout);
            coinTxt = itemView.findViewById(R.id.coinTxt);
        }
    }
}
