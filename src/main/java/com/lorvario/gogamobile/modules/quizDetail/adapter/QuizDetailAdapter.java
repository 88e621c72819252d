/*
 * Shows a list of questions. Each row has a numbered header, a title, an optional image, an HTML
 * body, an audio button, an explanation panel and a nested list of answers served by an
 * AnswerAdapter. Each holder owns its own answer list and nested adapter. On bind, the question's
 * answers are copied into that list, and the nested adapter is made read-only whenever
 * explanations are shown, so answer taps reach the listener only while answering. Audio and answer
 * taps are sent to OnQuizActionListener with the question's position. settings must be set before
 * the first bind, because it is read on every bind without a null check.
 */
package com.lorvario.gogamobile.modules.quizDetail.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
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

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;

import app.quiz.Question;
import app.quiz.Quiz;

import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.DrawTableLinkSpan;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuizDetailAdapter extends RecyclerView.Adapter<QuizDetailAdapter.ViewHolder> {
    public Activity activity;
    public ArrayList<Question> questions;
    public OnQuizActionListener listener;
    public boolean showExplanation;
    /**
     * Passed as the second value to the header format, after the question number.
     */
    public int questionOffset = 0;
    /**
     * A value of -1 or 0 means the header uses the row position instead.
     */
    public int displayNumber = -1;
    public Quiz.QuizSetting settings;

    public QuizDetailAdapter(Activity activity, ArrayList<Question> questions, Boolean showExplanation) {
        this.activity = activity;
        this.questions = questions;
        this.showExplanation = showExplanation;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.cell_quiz_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Question item = questions.get(position);

        // A positive displayNumber overrides the list position in the header
        holder.quizNoTxt.setText(String.format(
                activity.getResources().getString(R.string.number_question_format),
                displayNumber <= 0 ? position + 1 : displayNumber + 1, questionOffset));

        holder.quizTitleTxt.setText(item.title);

        // A null image hides the view and skips loading, so a recycled row never shows an earlier
        // image.
        holder.quizImv.setVisibility(item.image == null ? View.GONE : View.VISIBLE);

        if (item.image != null) {
            Glide.with(activity)
                    .load(item.image)
                    .into(holder.quizImv);
        }

        holder.quizListen.setVisibility(View.GONE);

        // True when the user selected one of the correct answers
        boolean correct = false;

        // One selected correct answer is enough: [correct unselected, wrong selected] gives false,
        // [correct selected, wrong selected] gives true, and an empty answer list gives false.
        for (int a = 0; a < item.answers.size(); a++) {
            if (item.answers.get(a).correct && item.answers.get(a).selected) {
                correct = true;
                break;
            }
        }

        if (showExplanation) {
            // Red or green tint chosen by the result computed above.
            holder.quizExplainTxt.setBackgroundColor(
                    Color.parseColor(correct ? "#EAFAF0" : "#FAEAEB"));

            // Picks correctMsg or incorrectMsg by result. A null or empty message becomes "",
            // which hides the panel below.
            String explainMsg = correct ?
                    showExplanation && item.correctMsg != null && !item.correctMsg.isEmpty() ?
                            item.correctMsg : "" :
                    showExplanation && item.incorrectMsg != null && !item.incorrectMsg.isEmpty() ?
                            item.incorrectMsg : "";

            if (correct) {
                holder.quizExplainTxt.setTextColor(Color.parseColor("#24A751"));
            } else {
                holder.quizExplainTxt.setTextColor(Color.parseColor("#CC2C33"));
            }

            // The panel also stays hidden when settings.answerExplain is off, even though its text
            // is still set below.
            holder.quizExplainTxt.setVisibility(explainMsg.isEmpty() || !settings.answerExplain ?
                    View.GONE : View.VISIBLE);

            // From API 24 the flag-taking fromHtml overload is used; older versions fall back to
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.quizExplainTxt.setText(Html.fromHtml(explainMsg,
                        Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.quizExplainTxt.setText(Html.fromHtml(explainMsg));
            }
        } else {
            holder.quizExplainTxt.setVisibility(View.GONE);
        }


        // A null or empty audio value hides the listen button.
        holder.quizListen.setVisibility(item.audio == null || item.audio.equals("") ? View.GONE
                : View.VISIBLE);

        // The button's shade follows whether the question is marked answered.
        holder.quizListen.setBackgroundColor(
                Color.parseColor(item.answered ?
                        "#2A2C2B" : "#B7BAB8"));

        holder.answerItems.clear();
        // Copies this question's answers into the holder's list and redraws the nested rows.
        holder.setAnswers(item.answers);

        // A null body clears the text so a recycled row does not keep the previous question's
        // HTML; images inside the HTML are loaded over HTTP into the view.
        if (item.question != null)
            holder.quizContentTxt.setHtml(item.question, new HtmlHttpImageGetter(holder.quizContentTxt));
        else
            holder.quizContentTxt.setText("");

        // position is captured at bind time; the null check allows binding before a listener is
        // set.
        holder.quizListen.setOnClickListener(v -> {
            if (listener != null)
                listener.onQuizClick(item, position);
        });

        // Answers become read-only exactly when explanations are shown.
        holder.answerAdapter.setReadOnly(showExplanation);
        // Decides whether selected wrong answers are marked in review.
        holder.answerAdapter.setShowAnswer(settings.answerHighlight);
        // Replaced on every bind so the nested adapter reports the current question's position
        // together with the tapped answer's index.
        holder.answerAdapter.setOnAnswerClickListener((answer, answerPosition) -> {
            if (listener != null)
                listener.onAnswerClick(answer, position, answerPosition);
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setListener(OnQuizActionListener listener) {
        this.listener = listener;
    }

    public void setShowExplanation(boolean showExplanation) {
        this.showExplanation = showExplanation;
    }

    public void setSettings(Quiz.QuizSetting settings) {
        this.settings = settings;
    }

    public void setQuestionOffset(int questionOffset) {
        this.questionOffset = questionOffset;
    }

    public void setDisplayNumber(int displayNumber) {
        this.displayNumber = displayNumber;
    }

    /**
     * Inner class: its constructor reads the enclosing adapter's activity for inflation context
     * and screen density.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quizNoTxt)
        public TextView quizNoTxt;
        @BindView(R.id.quizTitleTxt)
        public TextView quizTitleTxt;
        @BindView(R.id.quizExplainTxt)
        public TextView quizExplainTxt;
        @BindView(R.id.quizContentTxt)
        public HtmlTextView quizContentTxt;
        @BindView(R.id.quizImv)
        public ImageView quizImv;
        @BindView(R.id.rvSelection)
        public RecyclerView rvSelection;
        @BindView(R.id.quizListen)
        public View quizListen;

        public ArrayList<Question.Answer> answerItems;
        public AnswerAdapter answerAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            final DrawTableLinkSpan callBack = new DrawTableLinkSpan();
            // Tables in the HTML body are replaced by this tappable text.
            callBack.setTableLinkText("[tap for table]");

            quizContentTxt.setDrawTableLinkSpan(callBack);

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Indents lists by 10 dp in pixels: at density 2.0 that is 20 px.
            quizContentTxt.setListIndentPx(dm.density * 10);

            quizContentTxt.setOnClickATagListener((widget, spannedText) -> {});


            answerItems = new ArrayList<>();
            // The nested adapter wraps answerItems by reference, so setAnswers only needs to
            // change the list and notify. It starts writable, and bind then sets the real mode.
            answerAdapter = new AnswerAdapter(activity, answerItems, false);

            rvSelection.setAdapter(answerAdapter);
            rvSelection.setLayoutManager(new LinearLayoutManager(activity));
        }

        /**
         * Replaces the contents rather than the list object, so the nested adapter keeps seeing
         * the same list; notifyDataSetChanged rebinds every answer row.
         */
        public void setAnswers(ArrayList<Question.Answer> answers) {
            answerItems.clear();
            answerItems.addAll(answers);
            answerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Question taps report the question and its position; answer taps add the answer's index
     * within that question.
     */
    public interface OnQuizActionListener {
        void onQuizClick(Question question, int position);

        void onAnswerClick(Question.Answer answer, int questionPosition, int answerPosition);
    }
}
