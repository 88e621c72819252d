/*
 * Shows a quiz fetched by slug, either one question at a time or all questions on one page, and
 * lets the user pick answers, play each question's audio and see a result dialog. The overridden
 * hooks create the adapter over a shared items list, wire the buttons, get the media player and
 * view model, and start loading. initListeners reads viewModel and player, so injectDependencies
 * must have run before it. The observers form a chain: quiz fills adapter settings and sets
 * displayedQuestions or currentIndex; currentIndex wraps one question into displayedQuestions;
 * displayedQuestions refills items. When submitted turns true, a result dialog lets the user
 * return the result, redo the quiz or open a certificate page.
 */
package com.lorvario.gogamobile.modules.quizDetail.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.quizDetail.adapter.QuizDetailAdapter;

import app.quiz.Question;
import app.quiz.Quiz;
import app.di.providers.MediaManager;
import app.di.providers.Resource;
import app.quiz.play.QuizPlayViewModel;

import java.util.ArrayList;
import java.util.Locale;

public class QuizDetailActivity extends BaseActivity {

    @BindView(R.id.quizNameTxt)
    public TextView quizNameTxt;
    @BindView(R.id.rvSelection)
    public RecyclerView rvSelection;
    @BindView(R.id.backBtt)
    public Button backBtt;
    @BindView(R.id.nextBtt)
    public Button nextBtt;
    @BindView(R.id.closeBtt)
    public ImageView closeBtt;

    /**
     * The adapter holds this same list, so items is cleared and refilled in place rather than
     * replaced.
     */
    public QuizDetailAdapter adapter;
    public ArrayList<Question> items;

    public MediaManager player;
    public QuizPlayViewModel viewModel;
    public String slug;
    /**
     * Question whose audio was last started; its answered flag doubles as the "playing" marker the
     * adapter draws.
     */
    public Question selectedItem;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_quiz_detail;
    }

    @Override
    public void initListeners() {
        // Each loading state goes to the dialog loader while a submit is in progress, otherwise to
        // the plain progress dialog.
        viewModel.getState().observe(this, this::handleQuizResult);

        viewModel.quiz.observe(this, quiz -> {
            if (quiz == null) return;
            adapter.setShowExplanation(viewModel.showingResult);
            adapter.setSettings(quiz.setting);
            if (quiz.questions != null) adapter.setQuestionOffset(quiz.questions.size());
            quizNameTxt.setText(quiz.title);
            // Cached here because the currentIndex observer and updateNavigationButtons both index
            // into viewModel.questions.
            viewModel.questions = quiz.questions;
            // all questions on one page
            if (quiz.setting.quizMode == 1 && quiz.questions != null) {
                viewModel.displayedQuestions.setValue(quiz.questions);
                updateNavigationButtons(quiz.questions.size() - 1, 1);
            } else if (quiz.questions != null && quiz.questions.size() > 0) {
                // Other modes start at the first question; an empty list leaves currentIndex
                // untouched and shows nothing.
                viewModel.currentIndex.setValue(0);
            }
        });

        viewModel.currentIndex.observe(this, index -> {
            if (index < 0) return;
            // Audio from the previous question is stopped before the new one is displayed.
            if (player.isActive()) {
                player.stopWithError();
            }
            adapter.setDisplayNumber(index);
            ArrayList<Question> selectedItems = new ArrayList<>();
            // The single question goes through the same displayedQuestions path as the one-page
            // mode.
            selectedItems.add(viewModel.questions.get(index));
            viewModel.displayedQuestions.setValue(selectedItems);
            onQuestionChanged(index);
        });

        viewModel.displayedQuestions.observe(this, questions -> {
            if (questions != null) {
                items.clear();
                items.addAll(questions);
                adapter.notifyDataSetChanged();
            }
        });

        viewModel.quizTitle.observe(this, title -> {
            if (title == null) return;
            es.dmoral.toasty.Toasty.error(getHostActivity(), title).show();
        });

        viewModel.submitted.observe(this, flag -> {
            if (!flag) return;
            showResultDialog();
        });
        // Keeps the selected question's answered flag in step with playback, so the play state
        // redraws when audio starts or stops on its own.
        player.getActiveLive().observe(this, active -> {
            if(null!=selectedItem) {
                selectedItem.answered = active;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initViews() {
        closeBtt.setOnClickListener(v -> finishWithTransition(true));
        nextBtt.setOnClickListener(v -> {
            // Both navigation buttons release a player that is still loading before moving to
            // another question.
            pausePlayer();
            viewModel.next();
        });
        backBtt.setOnClickListener(v -> {
            pausePlayer();
            viewModel.previous();
        });
    }

    @Override
    public void initPresenter() {
        items = new ArrayList<>();
        adapter = new QuizDetailAdapter(getHostActivity(), items, false);
        adapter.setListener(new QuizDetailAdapter.OnQuizActionListener() {
            @Override
            public void onAnswerClick(final Question.Answer answer, int questionPosition, int answerPosition) {
                Question selectedQ = items.get(questionPosition);
                // Single choice per question: every answer is cleared first; if the clicked answer
                // is in this list, the toggle then always leaves it selected.
                for (int i=0;i <selectedQ.answers.size(); ++i) {
                    selectedQ.answers.get(i).selected = false;
                }
                answer.selected = !answer.selected;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onQuizClick(Question item, int questionPosition) {
                // Same question: stop if flagged as playing, otherwise toggle play. Another
                // question: clear the old flag and play the new audio. No selection yet: just
                // play.
                if(selectedItem != null) {

                    if (selectedItem.equals(item)) {
                        if(selectedItem.answered) {
                            player.stopWithError();
                            selectedItem.answered = false;
                        } else {
                            player.togglePlayPause();
                            selectedItem.answered = true;
                        }
                    } else {
                        selectedItem.answered = false;
                        selectedItem = item;
                        player.play(selectedItem.audio, "");
                        selectedItem.answered = true;
                    }
                } else {
                    selectedItem = item;
                    player.play(selectedItem.audio, "");
                    selectedItem.answered = true;
                }
                adapter.notifyDataSetChanged();
            }

        });
        rvSelection.setAdapter(adapter);
        rvSelection.setLayoutManager(new LinearLayoutManager(getHostActivity()));
    }

    @Override
    public void injectDependencies() {
        // The media player comes from getUserSession and is set to autoplay before the view
        // model's timer starts.
        player = getUserSession();
        player.resetSelected(true, false, true);
        player.setAutoPlay(Boolean.TRUE);
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(QuizPlayViewModel.class);
        // The view model gets this activity as its context before its timer is started.
        viewModel.context = getHostActivity();
        viewModel.startTimer();
    }

    @Override
    public void loadData() {
        slug = getIntent().getStringExtra("slug");
        viewModel.loadQuiz(slug);
    }

    /**
     * Mode 2 lets Back appear once the index is past the first question.
     */
    private void onQuestionChanged(int currentIndex) {
        updateNavigationButtons(currentIndex, 2);
    }

    private void updateNavigationButtons(int currentIndex, int mode) {
        // With 3 questions, index 0 hides Back and shows the next label, index 1 shows both, and
        // index 2 switches to the finish label.
        backBtt.setVisibility(currentIndex > 0 && mode != 1 ? View.VISIBLE : View.GONE);
        nextBtt.setText(getHostActivity().getResources().getText(currentIndex < viewModel.questions.size() - 1 ? R.string.next_button : R.string.finish_button));
    }

    private void handleQuizResult(Resource loadingState) {
        // Boolean.TRUE.equals treats a null submitting value as not submitting.
        if (Boolean.TRUE.equals(viewModel.submitting.getValue())) {
            handleStateWithDialogLoader(loadingState);
        } else {
            handleStateWithPlainLoader(loadingState);
        }
    }

    /**
     * Used for plain loads; an ERROR state shows the error message in a toast.
     */
    private void handleStateWithPlainLoader(Resource loadingState) {
        switch (loadingState.status) {
            case LOADING:
                progressDialog.show();
                break;
            case SUCCESS:
                dismissProgressDialog();
                break;
            case ERROR:
                dismissProgressDialog();
                showToast(loadingState.error.getMessage());
                break;
        }
    }

    /**
     * Same mapping as the plain loader, but on the separate loading dialog used while submitting.
     */
    private void handleStateWithDialogLoader(Resource loadingState) {
        switch (loadingState.status) {
            case LOADING:
                loadingDialog.show();
                break;
            case SUCCESS:
                loadingDialog.dismiss();
                break;
            case ERROR:
                loadingDialog.dismiss();
                showToast(loadingState.error.getMessage());
                break;
        }
    }

    private void openCertificate() {
        // The display name from preferences is URL-encoded so spaces and symbols survive as a
        // query value.
        String url = "https://dev-learn.example/quizz/certificate?name=" + Uri.encode(getAppPreferences().getString("displayname"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no app can handle the view intent, an error toast replaces the crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            es.dmoral.toasty.Toasty.error(getHostActivity(), getResources().getString(R.string.toast_certificate_view)).show();
        }
    }

    /**
     * Builds the result dialog from viewModel.resultQuiz; nothing is shown while that result is
     * null.
     */
    private void showResultDialog() {
        final Quiz quiz = viewModel.resultQuiz;
        if (null == quiz) return;
        final View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.dialog_quiz_result, null, false);

        if (quiz.setting.quizTimeDisplay) {
            view.findViewById(R.id.timeDisplayView).setVisibility(View.VISIBLE);
            // Time spent is split by 60 and padded, so a value of 125 shows as 02:05.
            int timeSpentM = quiz.userResult.getTimeSpent() / 60;
            int timeSpentS = quiz.userResult.getTimeSpent() % 60;
            String timeSpent = String.format(Locale.getDefault(), "%02d:%02d", timeSpentM, timeSpentS);
            ((TextView) view.findViewById(R.id.timeTxt)).setText(timeSpent);
            ((TextView) view.findViewById(R.id.pointTitleTxt)).setText(getResources().getString(R.string.point_number_short_string));
            Typeface jomoLight = Typeface.createFromAsset(getAssets(), "fonts/SF-Pro-Text-Regular.ttf");
            ((TextView) view.findViewById(R.id.pointTxt)).setTypeface(jomoLight);
        } else {
            view.findViewById(R.id.timeDisplayView).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.pointTitleTxt)).setText(getResources().getString(R.string.point_number_string));
            Typeface jomoLight = Typeface.createFromAsset(getAssets(), "fonts/SF-Pro-Text-Bold.ttf");
            ((TextView) view.findViewById(R.id.pointTxt)).setTypeface(jomoLight);
        }
        String point = String.format(Locale.getDefault(), "%d", quiz.userResult.getPoint());
        ((TextView) view.findViewById(R.id.pointTxt)).setText(point);

        view.findViewById(R.id.suggestionTxt).setVisibility(quiz.userResult.isPassed() ? View.GONE : View.VISIBLE);
        if (quiz.userResult.isPassed()) {
            view.findViewById(R.id.suggestionTxt).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.suggestionTxt).setVisibility(View.VISIBLE);
            // A failed result with a positive examPoint names that point in the suggestion;
            // otherwise a generic suggestion is used.
            if (quiz.setting.examPoint > 0) {
                ((TextView) view.findViewById(R.id.suggestionTxt)).setText(getResources().getString(R.string.point_exam_suggestion_string, quiz.setting.examPoint));
            } else {
                ((TextView) view.findViewById(R.id.suggestionTxt)).setText(getResources().getString(R.string.point_suggestion_string));
            }
        }

        ((Button) view.findViewById(R.id.activeBtt)).setText(getHostActivity().getResources().getString(quiz.userResult.isPassed() ? R.string.continue_learning : R.string.redo_practice));

        int point4 = quiz.userResult.getPoint();

        // Points pick one of four emoji bands: 0–25, 26–50, 51–75 and above 75; for example 60
        // falls in the third.
        if (point4 <= 25) {
            ((ImageView) view.findViewById(R.id.dialogEmotion)).setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.emoji_01_medium));
        } else if (point4 <= 50) {
            ((ImageView) view.findViewById(R.id.dialogEmotion)).setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.emoji_02_medium));
        } else if (point4 <= 75) {
            ((ImageView) view.findViewById(R.id.dialogEmotion)).setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.emoji_03_medium));
        } else {
            ((ImageView) view.findViewById(R.id.dialogEmotion)).setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.emoji_04_medium));
        }

        // When certificateSetting is the string "true", this block overrides the suggestion text
        // set above, whether or not the quiz was passed; the certificate link shows only when
        // percentage reaches the threshold.
        if (quiz.setting.certificateSetting.equals("true")) {
            if (quiz.userResult.getPercentage() >= quiz.setting.getCertificateThreshold()) {
                view.findViewById(R.id.suggestionTxt).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.suggestionTxt)).setText(getResources().getString(R.string.dialog_quiz_result_certificate_pass));
                view.findViewById(R.id.certificate_pass).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.dialog_quiz_link)).setPaintFlags(((TextView) view.findViewById(R.id.suggestionTxt)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                view.findViewById(R.id.suggestionTxt).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.suggestionTxt)).setText(getResources().getString(R.string.dialog_quiz_result_certificate_fail));
                view.findViewById(R.id.certificate_pass).setVisibility(View.GONE);
            }
        }

        // negativeBtt shows the answers through showResult, closeBtt just finishes, activeBtt
        // returns the result quiz with code 7752 when passed and otherwise resets, and the link
        // opens the certificate with the dialog left open.
        getHostActivity().showImageDialog(view, false, (dialog, v) -> {
            switch (v.getId()) {
                case R.id.negativeBtt:
                    dialog.dismiss();
                    viewModel.showResult();
                    break;
                case R.id.closeBtt:
                    dialog.dismiss();
                    finish();
                    break;
                case R.id.activeBtt:
                    dialog.dismiss();
                    if (viewModel.resultQuiz.userResult.isPassed()) { // continue
                        Intent intent = new Intent();
                        intent.putExtra("goga_course_quiz", viewModel.resultQuiz);
                        setResult(7752, intent);
                        finish();
                    } else { // redo
                        viewModel.reset();
                    }
                    break;
                case R.id.dialog_quiz_link: {
                    openCertificate();
                    break;
                }
            }
        });
    }

    /**
     * Only a player that is still loading is released; a player already playing is left alone.
     */
    private void pausePlayer() {
        if (player.isLoading()) {
            player.release();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any audio load in progress.
        pausePlayer();
    }
}
