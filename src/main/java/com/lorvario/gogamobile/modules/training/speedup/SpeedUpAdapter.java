/*
 * Shows a list of sentences as chat-style rows in a RecyclerView. A sentence whose word count is
 * zero gets a bot row layout; any other sentence gets a player row layout. Binding fills in the
 * text, avatar and icon state for each row. For player rows that have a speech result, it colours
 * every letter by its score and shows an overall level label. Sound, playback and word clicks go
 * to an optional ItemActionListener set through setListener, together with the sentence and the
 * position captured at bind time.
 */
package com.lorvario.gogamobile.modules.training.speedup;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.lorvario.gogamobile.customView.wordText.GetWordTextView;

import speaking.result.EvalResult;
import app.lesson.model.Sentence;

import java.util.ArrayList;

public class SpeedUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for avatar loading and for reading colour and string resources.
     */
    public Context context;
    /**
     * Backing list held by reference; its size is the row count, and each index maps to one row.
     */
    public ArrayList<Sentence> items;
    /**
     * May be null; sound and playback clicks are then ignored.
     */
    public ItemActionListener listener;

    public SpeedUpAdapter(Context context, ArrayList<Sentence> items) {
        this.context = context;
        this.items = items;
    }



    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The word count doubles as the view type: 0 selects the bot row and any other value the
     * player row, so sentences with 3 and 7 words share the player layout.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getWordCount();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Rows are inflated with attachToRoot false because RecyclerView attaches each row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.z_item_training_bot, parent, false);
            holder = new ViewHolderBot(view);
        } else {
            View view = layoutInflater.inflate(R.layout.z_item_training_player, parent, false);
            holder = new ViewHolderPlayer(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Sentence sentence = items.get(position);

        // Dispatching on the holder class keeps binding consistent with whatever
        // onCreateViewHolder created for this view type.
        if (holder instanceof ViewHolderPlayer) {
            bindPlayerItem(holder, sentence, position);
        } else {
            bindBotItem(holder, sentence, position);
        }
    }

    private void bindBotItem(RecyclerView.ViewHolder holder, final Sentence sentence, final int position) {
        ViewHolderBot viewHolder = (ViewHolderBot) holder;

        viewHolder.txtTitle.setText(sentence.getContent());
        // The no_avatar drawable is shown while the speaker avatar loads.
        com.bumptech.glide.Glide.with(context).load(sentence.getSpeakerAvatar()).placeholder(R.drawable.no_avatar).into(viewHolder.imvAvatar);

        // state 1: sound active
        if (sentence.getPosition() == 1) {
            viewHolder.imvSound.setImageResource(R.drawable.icon_sound_white);
        } else {
            viewHolder.imvSound.setImageResource(R.drawable.z_ic_sound_grey);
        }
        // The listener field is read at click time, so a listener set after binding still gets the
        // click; the position is the one captured when the row was bound.
        viewHolder.imvSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSoundClick(sentence, position);
                }
            }
        });

    }

    private void bindPlayerItem(RecyclerView.ViewHolder holder, final Sentence sentence, final int position) {
        ViewHolderPlayer viewHolder = (ViewHolderPlayer) holder;

        // With a speech result, the title shows coloured letters and the result label; without
        // one, it shows the plain sentence content and hides the label and spacing.
        if (sentence.getSpeechInfo() != null) {
            bindSpeechResult(viewHolder, sentence.getSpeechInfo(), position);

            viewHolder.imvPlayback.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtTitle.setText(sentence.getContent());
            viewHolder.txtResultLevel.setVisibility(View.GONE);
            viewHolder.spacing.setVisibility(View.GONE);

            // INVISIBLE rather than GONE keeps the space the playback icon occupies.
            viewHolder.imvPlayback.setVisibility(View.INVISIBLE);
        }

        com.bumptech.glide.Glide.with(context).load(sentence.getSpeakerAvatar()).placeholder(R.drawable.no_avatar).into(viewHolder.imvAvatar);

        // state 1: sound active, state 2: playback active
        if (sentence.getPosition() == 1) {
            viewHolder.imvSound.setImageResource(R.drawable.icon_sound_white);
            viewHolder.imvPlayback.setImageResource(R.drawable.icon_play_back_inactive);
        } else if (sentence.getPosition() == 2) {
            viewHolder.imvSound.setImageResource(R.drawable.z_ic_sound_grey);
            viewHolder.imvPlayback.setImageResource(R.drawable.icon_play_back_active_2);
        } else {
            // Any other state value, such as 0, leaves both icons in their inactive look.
            viewHolder.imvSound.setImageResource(R.drawable.z_ic_sound_grey);
            viewHolder.imvPlayback.setImageResource(R.drawable.icon_play_back_inactive);
        }
        viewHolder.imvSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSoundClick(sentence, position);
                }
            }
        });
        // Playback clicks go through the same null check on the listener as sound clicks.
        viewHolder.imvPlayback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlaybackClick(sentence, position);
                }
            }
        });
    }

    /**
     * Builds the title from per-letter results: each letter becomes its own span coloured by its
     * score, and a space follows every word, including the last, so the text ends with a space.
     * For example, a word whose letters score 0.9 and 0.6 gives a green letter, a yellow letter,
     * then " ".
     */
    private void bindSpeechResult(ViewHolderPlayer viewHolder, EvalResult evalResult, final int position) {
        SpannableStringBuilder spoken = new SpannableStringBuilder();
        for (int i = 0; i < evalResult.getWords().size(); i++) {
            EvalResult.WordResult wordResult = evalResult.getWords().get(i);
            for (int j = 0; j < wordResult.getLetters().size(); j++) {
                EvalResult.LetterResult letterResult = evalResult.getWords().get(i).getLetters().get(j);
                SpannableString temp = new SpannableString(letterResult.getLetter());

                int colorResult;

                // Bands are 0.85 and up green, 0.7 to below 0.85 orange, 0.5 to below 0.7 yellow,
                // and anything lower red, so 0.7 is orange and 0.69 is yellow. The upper-bound
                // checks in later branches are already implied by the branches before them.
                if (letterResult.getScore() >= 0.85f) {
                    colorResult = context.getResources().getColor(R.color.color_training_ai_green_green);
                } else if (letterResult.getScore() >= 0.7f && letterResult.getScore() < 0.85f) {
                    colorResult = context.getResources().getColor(R.color.color_training_ai_green_orange);
                } else if (letterResult.getScore() >= 0.5f && letterResult.getScore() < 0.7f) {
                    colorResult = context.getResources().getColor(R.color.color_training_ai_green_yellow);
                } else {
                    colorResult = context.getResources().getColor(R.color.color_training_ai_green_red);
                }

                // The span covers the whole letter string, whatever its length.
                temp.setSpan(new ForegroundColorSpan(colorResult),
                        0,
                        temp.length(),
                        0);

                spoken.append(temp);
            }
            spoken.append(" ");//add space between each word
        }
        // The SPANNABLE buffer type keeps the colour spans on the displayed text.
        viewHolder.txtTitle.setText(spoken, TextView.BufferType.SPANNABLE);
        viewHolder.txtResultLevel.setVisibility(View.VISIBLE);
        viewHolder.spacing.setVisibility(View.VISIBLE);
        // Uses the same bands as the letters but picks one of four level strings for the overall
        // score; the non-green bands use the level colour resources rather than the letter
        // colours.
        float score = evalResult.getTotalScore();
        if ((score >= 0.85f)) {
            viewHolder.txtResultLevel.setTextColor(context.getResources().getColor(R.color.color_training_ai_green_green));
            viewHolder.txtResultLevel.setText(context.getResources().getString(R.string.training_result_sound_lv1));
        } else if ((score >= 0.7f && score < 0.85f)) {
            viewHolder.txtResultLevel.setTextColor(context.getResources().getColor(R.color.color_level_orange));
            viewHolder.txtResultLevel.setText(context.getResources().getString(R.string.training_result_sound_lv2));

        } else if ((score >= 0.5f && score < 0.7f)) {
            viewHolder.txtResultLevel.setTextColor(context.getResources().getColor(R.color.color_level_yellow));
            viewHolder.txtResultLevel.setText(context.getResources().getString(R.string.training_result_sound_lv3));
        } else {
            viewHolder.txtResultLevel.setTextColor(context.getResources().getColor(R.color.color_level_red));
            viewHolder.txtResultLevel.setText(context.getResources().getString(R.string.training_result_sound_lv4));
        }

        ((GetWordTextView) viewHolder.txtTitle).setOnWordClickListener(new GetWordTextView.WordClickListener() {
            @Override
            public void onWordClick(String word, int wordPosition) {
                // The second argument is the clicked word's index within the title, not a row
                // position; the sentence is read again from items at the position captured at bind
                // time.
                listener.onWordSelected(items.get(position), wordPosition);
            }
        });
    }

    /**
     * A new listener also applies to rows already bound, because the click handlers read this
     * field when clicked.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row interactions; sound and playback receive the row's sentence and bound
     * position, and word selection receives the sentence and a word index.
     */
    public interface ItemActionListener {
        void onPlaybackClick(Sentence sentence, int position);

        void onSoundClick(Sentence sentence, int position);

        void onWordSelected(Sentence sentence, int position);
    }

    /**
     * Player row; the layout's title view must be a GetWordTextView, because bindSpeechResult
     * casts it to set the word click listener.
     */
    public class ViewHolderPlayer extends RecyclerView.ViewHolder {
        @BindView(R.id.item_training_dialog_title)
        public TextView txtTitle;

        @BindView(R.id.item_training_dialog_result)
        public TextView txtResultLevel;

        @BindView(R.id.item_training_dialog_title_spacing)
        public View spacing;

        @BindView(R.id.item_training_player_playback)
        public ImageView imvPlayback;
        @BindView(R.id.item_training_player_sound)
        public ImageView imvSound;
        @BindView(R.id.item_training_single_icon)
        public ImageView imvAvatar;

        /**
         * ButterKnife.bind fills the annotated fields in the constructor, so they are ready before
         * the first onBindViewHolder.
         */
        public ViewHolderPlayer(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bot row with only a title, avatar and sound icon, using the same ids as the player row.
     */
    public class ViewHolderBot extends RecyclerView.ViewHolder {
        @BindView(R.id.item_training_dialog_title)
        public TextView txtTitle;
        @BindView(R.id.item_training_single_icon)
        public ImageView imvAvatar;
        @BindView(R.id.item_training_player_sound)
        public ImageView imvSound;

        public ViewHolderBot(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
