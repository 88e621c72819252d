/*
 * Shows one question's answers as rows and colours each row by mode. While answering (readOnly
 * false), a selected answer is green, the others are plain, and a tap is passed to the listener
 * with the row position. In review mode taps are dropped. Correct answers turn green with a check,
 * and selected wrong answers turn red with a cross only when showAnswer is set. The adapter reads
 * the list it was given directly, so the owner edits that list and notifies the adapter, and new
 * readOnly or showAnswer values show up on the next bind.
 */
package com.lorvario.gogamobile.modules.quizDetail.adapter;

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

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.lorvario.gogamobile.R;

import app.quiz.Question;

import java.util.ArrayList;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.ViewHolder> {
    public Context context;
    /**
     * Held by reference from the constructor, so changes the caller makes to this list become
     * visible after a notify.
     */
    public ArrayList<Question.Answer> answers;
    /**
     * Must be set before any tap while not read-only, since the click handler calls it without a
     * null check.
     */
    public AnswerAdapter.OnAnswerClickListener listener;
    public boolean readOnly;
    public boolean showAnswer;

    /**
     * readOnly is a boxed Boolean unboxed into the field, so passing null throws a
     * NullPointerException.
     */
    public AnswerAdapter(Context context, ArrayList<Question.Answer> answers, Boolean readOnly) {
        this.context = context;
        this.answers = answers;
        this.readOnly = readOnly;
    }

    @NonNull
    @Override
    public AnswerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.cell_quiz_answer_item, parent, false);
        return new AnswerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerAdapter.ViewHolder holder, int position) {
        Question.Answer item = answers.get(position);
        holder.quizAnswerTxt.setText(item.answer);

        if (readOnly) {
            // In review mode, mark correct answers and, if enabled, the user's picks
            if ((item.selected && showAnswer) || item.correct) {
                holder.resultIcon.setVisibility(View.VISIBLE);

                // Correct is tested before selected, so a selected correct answer shows green with
                // a check, never red.
                if (item.correct) {
                    holder.viewBg.setBorderColor(ContextCompat.getColor(context, R.color.main_color_green));

                    holder.quizAnswerTxt.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.main_color_green));
                    holder.quizAnswerTxt.setTextColor(
                            ContextCompat.getColor(context, R.color.text_bg_color_3));

                    holder.resultIcon.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_check_true));

                } else {
                    holder.viewBg.setBorderColor(ContextCompat.getColor(context, R.color.main_color_red));
                    holder.quizAnswerTxt.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.main_color_red));

                    holder.quizAnswerTxt.setTextColor(
                            ContextCompat.getColor(context, R.color.text_bg_color_3));


                    holder.resultIcon.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_check_false));
                }
            } else {
                // Every branch sets border, background, text colour and icon state because holders
                // are reused; skipping one would let a recycled row keep the previous answer's red
                // or green look.
                holder.resultIcon.setVisibility(View.GONE);

                holder.viewBg.setBorderColor(ContextCompat.getColor(context, R.color.main_bg_color));

                holder.quizAnswerTxt.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.text_bg_color_3));

                holder.quizAnswerTxt.setTextColor(
                        ContextCompat.getColor(context, R.color.text_bg_color_1));
            }
        } else {
            // The result icon is never shown while answering; only the selection colour changes.
            holder.resultIcon.setVisibility(View.GONE);

            if (item.selected) {
                holder.viewBg.setBorderColor(ContextCompat.getColor(context, R.color.main_color_green));

                holder.quizAnswerTxt.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.main_color_green));

                holder.quizAnswerTxt.setTextColor(
                        ContextCompat.getColor(context, R.color.text_bg_color_3));
            } else {
                holder.viewBg.setBorderColor(ContextCompat.getColor(context, R.color.main_bg_color));

                holder.quizAnswerTxt.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.text_bg_color_3));

                holder.quizAnswerTxt.setTextColor(
                        ContextCompat.getColor(context, R.color.text_bg_color_1));
            }
        }

        // The lambda captures this bind's item and position, so a tap reports the answer and index
        // the row had when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            // readOnly is read at tap time, so setReadOnly(true) stops taps at once even before
            // the rows are rebound.
            if (readOnly)
                return;

            listener.onAnswerClick(item, position);
        });
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    /**
     * Inner class, so each holder belongs to this adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quizAnswerTxt)
        public TextView quizAnswerTxt;

        @BindView(R.id.resultIcon)
        public ImageView resultIcon;

        @BindView(R.id.viewBg)
        public RoundRectView viewBg;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView; a missing id fails here, when the
            // holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnAnswerClickListener(AnswerAdapter.OnAnswerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; colours change on the next bind, while taps follow it right away.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    /**
     * Receives the tapped answer object and its index in the list.
     */
    public interface OnAnswerClickListener {
        void onAnswerClick(Question.Answer answer, int position);
    }
}
