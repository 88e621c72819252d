/*
 * Runs one round of a two-player arena challenge. The round's sentences are stepped through by an
 * index held in a per-round view model, and each index shows a pair of sentences and sets whose
 * turn it is. That turn state switches the UI between recording the user and playing the
 * opponent's audio. Recording results and speech feedback from the repository fill each sentence's
 * record, show points and advance the index until the last sentence finishes the round. initViews
 * must run before setupToolbar, which reads the activity it stores, and setupToolbar must run
 * before observeViewModel and loadData, which use the view models it fetches.
 */
package com.lorvario.gogamobile.modules.arenaChallenge.submodules.playview.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.arenaChallenge.view.ArenaChallengeActivity;

import app.model.lesson.SentenceScore;
import app.model.lesson.SessionRecord;
import app.model.lesson.SpeechResult;
import app.media.viewmodel.AudioPlayerViewModel;
import app.media.viewmodel.BaseFragment;
import app.arena.round.ArenaRoundViewModel;
import app.shared.core.ui.modules.arena.challenge.task.RecordTimeoutTask;
import app.arena.repository.ArenaChallengeRepository;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;

import es.dmoral.toasty.Toasty;

public class ArenaChallengePlayViewFragment extends BaseFragment {

    public ArenaChallengeRepository repository;
    public ArenaRoundViewModel roundViewModel;
    public AudioPlayerViewModel viewModel;
    public Handler resetHandler;
    public Handler delayHandler;

    /**
     * Chosen in setupToolbar from the round's parity. playerProgress tracks the user's turn and
     * opponentProgress tracks the opponent's audio playback.
     */
    public CircularProgressBar opponentProgress;
    public CircularProgressBar playerProgress;
    /**
     * Sentences of the current round, filled in observeViewModel. Every lookup indexes this list
     * with the round view model's currentIndex, so that index must stay within its size.
     */
    public ArrayList<SessionRecord.SentenceItem> sentences;
    public ArenaChallengeActivity activity;
    public CountDownTimer countDownTimer;
    public CircularProgressBar opponentRecordProgress;
    public CircularProgressBar playerRecordProgress;
    /**
     * Fires RecordTimeoutTask if no speech feedback arrives within 15 seconds of submitting a
     * record. It is cancelled when feedback arrives, on pause, and when an error dialog's button
     * is pressed.
     */
    public Timer sentenceTimer;

    /**
     * True only while a stop tap is allowed. It is set 3 seconds after the user's turn starts, and
     * cleared when that turn starts or when the recording is stopped.
     */
    public boolean canRecord = false;
    /**
     * Set by the error dialogs; once true, advanceSentence no longer moves on.
     */
    public boolean hasError = false;

    @BindView(R.id.circularProgressBar1)
    public CircularProgressBar circularProgressBar1;
    @BindView(R.id.circularProgressBar2)
    public CircularProgressBar circularProgressBar2;
    @BindView(R.id.progress_first)
    public CircularProgressBar progressFirst;
    @BindView(R.id.progress_second)
    public CircularProgressBar progressSecond;
    @BindView(R.id.progress_record)
    public CircularProgressBar progressRecord;
    @BindView(R.id.record_btt)
    public ImageView recordBtt;

    @BindView(R.id.minim_ex)
    public TextView minimEx;
    @BindView(R.id.minim_ex2)
    public TextView minimEx2;

    @Override
    public void setupListeners() {
        // observeViewModel clears and refills this list, so it must exist before that call.
        sentences = new ArrayList<>();
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initViews(View root) {

        // The cast assumes the host is ArenaChallengeActivity; setupToolbar depends on this field
        // being set here.
        activity = (ArenaChallengeActivity) getBaseActivity();

        // Starts with the mic icon hidden until recordState marks the user's turn.
        resetRecordUi();
        recordBtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the player reports it is running and the 3-second delay
                // after the turn start has passed. Clearing canRecord afterwards turns repeat taps
                // into no-ops.
                if (viewModel.getRunningLive().getValue()) {
                    if (canRecord == true) {
                        try {
                            viewModel.stopRecording();
                            progressRecord.setVisibility(View.INVISIBLE);
                            canRecord = false;
                        } catch (Exception e) {
                            Toasty.warning(getActivity(), R.string.warning_too_fast).show();
                        }
                    }

                }
            }
        });

    }

    @Override
    public void setupToolbar() {
        // Both view models are taken from the host activity rather than created here.
        viewModel = activity.getArenaViewModel();
        repository = activity.getChallengeViewModel();

        BaseActivity baseActivity = activity;
        ViewModelProvider viewModelProvider = ViewModelProviders.of(baseActivity, baseActivity.getViewModelFactory());
        // Keyed by round number, so round 2 gives the key "ROUND 2" and each round gets its own
        // ArenaRoundViewModel within the activity's scope.
        roundViewModel = viewModelProvider.get(String.format("ROUND %d", repository.currentRound().getValue()), ArenaRoundViewModel.class);

        // Odd rounds put the user on the first pair of bars and even rounds on the second. For
        // example, round 3 gives 3 % 2 == 1, so playerProgress is circularProgressBar1.
        boolean isP1 = repository.currentRound().getValue() % 2 == 1;
        playerProgress = isP1 ? circularProgressBar1 : circularProgressBar2;
        opponentProgress = isP1 ? circularProgressBar2 : circularProgressBar1;
        playerRecordProgress = isP1 ? progressFirst : progressSecond;
        opponentRecordProgress = isP1 ? progressSecond : progressFirst;

    }

    @Override
    public void observeViewModel() {

        sentences.clear();
        // Loads the sentences of the current round by round number, then posts index 0; the
        // observer registered in loadData then shows the first pair.
        sentences.addAll(repository.rounds().getValue().getRounds().get(repository.currentRound().getValue()));
        roundViewModel.currentIndex().postValue(0);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Timers and pending handler callbacks are dropped so nothing fires while paused; onResume
        // restores only the stop-delay callback.
        if (sentenceTimer != null) {
            sentenceTimer.cancel();
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (resetHandler != null) {
            resetHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-post the delayed callback that enables stopping if it was dropped while paused.
        if (delayHandler != null && !canRecord && Integer.valueOf(0).equals(roundViewModel.recordState().getValue())) {
            delayHandler.postDelayed(() -> {
                canRecord = true;
            }, 3000);
        }
    }

    @Override
    public void loadData() {

        // Negative indices are ignored.
        roundViewModel.currentIndex().observe(getViewLifecycleOwner(), index -> {
            if (index < 0) {
                return;
            }
            showSentencePair(index);
        });

        observeRecordButton();

        // Round timer progress and duration drive the user's bar only while recordState is 0,
        // which is the user's turn.
        roundViewModel.progress().observe(getViewLifecycleOwner(), position -> {
            if (roundViewModel.recordState().getValue() != 0) {
                return;
            }
            playerProgress.setProgress(position);
        });

        roundViewModel.duration().observe(getViewLifecycleOwner(), duration -> {
            if (roundViewModel.recordState().getValue() != 0) {
                return;
            }
            playerProgress.setProgressMax(duration);
        });

        observeStates();
        observeRecordResult();
        observeFeedback();
    }


    @Override
    public void releaseResources() {
        repository.speechResult().removeObservers(this);
        repository.recordResult().removeObservers(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public int getHintResId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_arena_challenge_playview;
    }

    @Override
    public void setupArguments() {

    }

    /**
     * Called on every turn change. On the opponent's turn (false), a null audio URL fails at once;
     * otherwise the URL is checked on a new thread, since checkUrlAvailable does network I/O. On
     * the user's turn (true), it calls playTrack with the sentence duration, starts the round
     * timer and sweeps progressRecord to 100 over that duration, so 4 seconds gives a 4000 ms
     * animation.
     */
    private void onRecordingChanged(boolean isRecording) {
        if (!isRecording) {
            if (sentences.get(roundViewModel.currentIndex().getValue()).getAudioUrl() == null) {
                Toasty.warning(getActivity(), R.string.error_data_null).show();
                showRecordFailure();
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    checkUrlAvailable(sentences.get(roundViewModel.currentIndex().getValue()).getAudioUrl());
                }
            }).start();
        } else {
            canRecord = false;
            viewModel.playTrack(sentences.get(roundViewModel.currentIndex().getValue()).getDurationSeconds());
            roundViewModel.duration().postValue(sentences.get(roundViewModel.currentIndex().getValue()).getDurationSeconds());
            roundViewModel.startTimer();
            // Stopping the recording is only allowed after a short delay
            delayHandler = new Handler();
            delayHandler.postDelayed(() -> {
                canRecord = true;
            }, 3000);

            progressRecord.setProgress(0);
            progressRecord.setVisibility(View.VISIBLE);
            progressRecord.setProgressWithAnimation(100, sentences.get(roundViewModel.currentIndex().getValue()).getDurationSeconds() * 1000L);
        }
    }


    /**
     * Only a 200 reply to a HEAD request counts as available. Any other code, or an exception,
     * leads to showRecordFailure. setFollowRedirects is static, so it turns off redirects for
     * every HttpURLConnection in the process, and a redirect therefore counts as a failure.
     */
    private void checkUrlAvailable(String url) {
        try {
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("HEAD");
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                showRecordSuccess();
            } else {
                showRecordFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showRecordFailure();
        }
    }

    private void observeRecordResult() {
        // Results without words, or ones arriving while the index is negative, are skipped.
        repository.recordResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource.getWords() == null) {
                return;
            }
            if (roundViewModel.currentIndex().getValue() < 0) {
                return;
            }
            SessionRecord.SentenceItem sentence = sentences.get(roundViewModel.currentIndex().getValue());

            // The sentence's record is created on first use so words and WER can be stored on it;
            // observeFeedback builds it the same way if feedback arrives first.
            if (sentence.getRecord() == null) {
                SentenceScore score = new SentenceScore();
                SpeechResult speechResult = new SpeechResult();
                speechResult.setResult(score);
                sentence.setRecord(speechResult);
            }
            sentence.getRecord().getResult().setWords(resource.getWords());
            sentence.getRecord().getResult().setWer(resource.getWer());

            // Submits the recorded temp file together with the result and this round's info id.
            repository.submitRecord(viewModel.getTempFile(), sentence, resource, repository.rounds().getValue().getInfo().getId());

            // Timeout while waiting for the speech result
            sentenceTimer = new Timer();
            sentenceTimer.schedule(new RecordTimeoutTask(this), 15000);
        });
    }

    private void observeStates() {
        observeProgressBars();
        observeRecordingState();
    }

    private void observeRecordingState() {
        // Fires when the audio view model reports completion; it is ignored during the user's
        // turn.
        viewModel.getCompletedLive().observe(getViewLifecycleOwner(), isCompleted -> {

            if (roundViewModel.recordState().getValue() == 0) {
                return;
            }

            if (Boolean.TRUE.equals(isCompleted)) {
                // Opponent points are shown for every sentence except the first. They use the
                // score or, when that is 0 or below, the base score, cast to long.
                boolean isFirst = roundViewModel.currentIndex().getValue() == 0;
                if (!isFirst) {
                    if (sentences.get(roundViewModel.currentIndex().getValue()).getScore() <= 0f) {
                        activity.showAddPointP2((long) sentences.get(roundViewModel.currentIndex().getValue()).getBaseScore());
                    } else {
                        activity.showAddPointP2((long) sentences.get(roundViewModel.currentIndex().getValue()).getScore());
                    }

                }

                advanceSentence();
            }
        });

        //Upload Audio Process
        viewModel.getFinished().observe(getViewLifecycleOwner(), isFinished -> {

            // Unlike the other observers, this one runs on both turns and skips only a negative
            // recordState. A finished recording uploads the temp file for the current sentence.
            if (roundViewModel.recordState().getValue() < 0) {
                return;
            }
            if (Boolean.FALSE.equals(isFinished)) {
                return;
            }
            SessionRecord.SentenceItem sentence = sentences.get(roundViewModel.currentIndex().getValue());
            if (sentence == null) {
                return;
            }

            repository.submitRecording(viewModel.getTempFile(), sentence);

        });
    }

    private void observeProgressBars() {
        // Player position and duration drive the opponent's bar, but only outside the user's turn.
        viewModel.getPositionLive().observe(getViewLifecycleOwner(), position -> {
            if (roundViewModel.recordState().getValue() == 0) {
                return;
            }
            opponentProgress.setProgress(position);
        });

        viewModel.getDurationLive().observe(getViewLifecycleOwner(), duration -> {
            if (roundViewModel.recordState().getValue() == 0) {
                return;
            }
            opponentProgress.setProgressMax(duration);
        });
    }


    // Switches the record button and progress bars between the two turns
    private void observeRecordButton() {

        // State 0 is the user's turn and any positive value is the opponent's; negative values are
        // skipped. Each accepted change also calls onRecordingChanged, which starts the user's
        // turn or checks and plays the opponent's audio.
        roundViewModel.recordState().observe(getViewLifecycleOwner(), state -> {
            if (state < 0) {
                return;
            }
            recordBtt.setImageDrawable(ContextCompat.getDrawable(activity, state == 0 ? R.drawable.ic_record2_active : R.drawable.ic_arena_mic_hidden));
            playerProgress.setVisibility(state == 0 ? View.VISIBLE : View.INVISIBLE);
            opponentProgress.setVisibility((state == 0 ? View.INVISIBLE : View.VISIBLE));
            // The user's record bar is always hidden here; only the opponent's record bar is
            // shown, and only on its turn.
            playerRecordProgress.setVisibility(View.INVISIBLE);
            opponentRecordProgress.setVisibility(state == 0 ? View.INVISIBLE : View.VISIBLE);
            boolean isMe = state == 0;
            activity.animateActiveAvatar(isMe);

            onRecordingChanged(isMe);

        });
    }

    private void observeFeedback() {
        repository.speechResult().observe(getViewLifecycleOwner(), feedback -> {
            // Feedback with no audio, or arriving while the index is negative, is ignored.
            if (feedback.getAudio() == null || feedback.getAudio().isEmpty()) {
                return;
            }
            if (roundViewModel.currentIndex().getValue() < 0) {
                return;
            }
            SessionRecord.SentenceItem sentence = sentences.get(roundViewModel.currentIndex().getValue());

            if (sentence.getRecord() == null) {
                SentenceScore score = new SentenceScore();
                SpeechResult speechResult = new SpeechResult();
                speechResult.setResult(score);
                sentence.setRecord(speechResult);
            }
            sentence.getRecord().setCode(feedback.getCode());
            sentence.getRecord().setScore(feedback.getScore());
            sentence.getRecord().setAudio(feedback.getAudio());
            sentence.getRecord().setAccuracy(feedback.getAccuracy());

            // The user's points are the feedback code when the score is 0 or below, or else the
            // score truncated, so 7.8 shows 7.
            if (feedback.getScore() <= 0f) {
                activity.showAddPointP1(feedback.getCode());
            } else {
                activity.showAddPointP1((long) feedback.getScore());
            }

            // Feedback arrived, so the 15-second timeout is cancelled before moving on.
            if (sentenceTimer != null) {
                sentenceTimer.cancel();
            }

            advanceSentence();
        });
    }

    /**
     * Shows the sentence at index with a neighbour and marks the current one by swapping the two
     * text colours. For example, with 4 sentences, index 1 shows 1 and 2 with the first marked,
     * while index 3, the last, shows 2 and 3 with the second marked. A one-sentence round reaches
     * prevIndex -1, shows an error toast and leaves the first line empty. Indices at or past the
     * size are ignored.
     */
    private void showSentencePair(int index) {
        if (index >= sentences.size()) {
            return;
        }
        String firstText;
        String secondText;

        if (index == sentences.size() - 1) {
            int prevIndex = index - 1;
            if (prevIndex < 0) {
                Toasty.error(getActivity(), getResources().getString(R.string.message_response_error)).show();
                firstText = "";
            } else {
                firstText = sentences.get(prevIndex).getSentence();
            }
            secondText = sentences.get(index).getSentence();
            minimEx.setTextColor(Color.parseColor("#882DA329"));
            minimEx2.setTextColor(Color.parseColor("#D0FCCF"));
        } else {
            firstText = sentences.get(index).getSentence();
            secondText = sentences.get(index + 1).getSentence();
            minimEx.setTextColor(Color.parseColor("#D0FCCF"));
            minimEx2.setTextColor(Color.parseColor("#882DA329"));
        }

        minimEx.setText(firstText);
        minimEx2.setText(secondText);

        // Posting the sentence's player as recordState switches the turn, and through
        // observeRecordButton starts the user's turn or the opponent's playback.
        roundViewModel.duration().postValue(sentences.get(index).getDurationSeconds());
        roundViewModel.recordState().postValue(sentences.get(index).getPlayer());
    }

    private void resetRecordUi() {
        progressRecord.setVisibility(View.INVISIBLE);
        recordBtt.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_arena_mic_hidden));
    }

    /**
     * With 4 sentences, index 2 posts 3, while index 3 finishes the round through the repository.
     * Does nothing once an error dialog has set hasError.
     */
    private void advanceSentence() {
        if (hasError) {
            return;
        }

        int nextIndex = roundViewModel.currentIndex().getValue() + 1;
        if (nextIndex < sentences.size()) {
            roundViewModel.currentIndex().postValue(nextIndex);
        } else {
            repository.finishRound();
        }
    }

    /**
     * Posts to the UI thread because checkUrlAvailable calls it from a background thread; it is
     * skipped when the fragment is detached. It reports the error, posts error code 2 and runs a
     * 2-second sweep on the opponent's record bar. After those same 2 seconds it calls
     * stopAndReset on the player.
     */
    private void showRecordFailure() {
        Activity host = getActivity();
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reportError();
                viewModel.error.postValue(2);
                opponentRecordProgress.setProgress(0);
                progressRecord.setVisibility(View.INVISIBLE);
                opponentRecordProgress.setProgressWithAnimation(100, 2000L);

                resetHandler = new Handler();
                resetHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.stopAndReset();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Also called from the background URL check, so it switches to the UI thread. It calls playUrl
     * with the opponent's audio URL and sweeps the opponent's record bar over the sentence
     * duration.
     */
    private void showRecordSuccess() {
        Activity host = getActivity();
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewModel.playUrl(sentences.get(roundViewModel.currentIndex().getValue()).getAudioUrl());
                opponentRecordProgress.setProgress(0);
                progressRecord.setVisibility(View.INVISIBLE);
                opponentRecordProgress.setProgressWithAnimation(100, sentences.get(roundViewModel.currentIndex().getValue()).getDurationSeconds() * 1000L);
            }
        });
    }

    /**
     * Builds the error payload from the lesson id, the current sentence's id and the user error
     * id, then hands it to the round view model; it needs a valid currentIndex.
     */
    private void reportError() {
        JsonObject errorJson = new JsonObject();
        SessionRecord.SentenceItem sentenceItem = sentences.get(roundViewModel.currentIndex().getValue());
        String sentenceId = sentenceItem.getId();
        errorJson.addProperty("lesson_id", repository.lessonId());
        errorJson.addProperty("sentence_id", sentenceId);
        errorJson.addProperty("user_error_id", repository.userErrorId());

        roundViewModel.submitError(errorJson);
    }

    /**
     * Shows a non-cancelable dialog whose only button cancels the feedback timeout and finishes
     * the activity. Meanwhile hasError stops further sentence advances. Nothing happens when the
     * fragment is detached.
     */
    public void showAudioUrlError() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundConnerAlertDialog);
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.z_popup_arena_audio_error, null, false);
            builder.setView(v);
            final AlertDialog dialog = builder.setCancelable(false).create();

            TextView down = v.findViewById(R.id.dialog_update_inform_message);
            down.setText(R.string.popup_audio_url_fail);

            hasError = true;

            v.findViewById(R.id.dialog_quit_app_positive).setOnClickListener(v1 -> {
                if (sentenceTimer != null) {
                    sentenceTimer.cancel();
                }
                dialog.dismiss();
                getActivity().finish();
            });

            dialog.show();
        }
    }

    /**
     * Same dialog and behaviour as showAudioUrlError, but with the AI-failure message.
     */
    public void showAudioAiError() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundConnerAlertDialog);
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.z_popup_arena_audio_error, null, false);
            builder.setView(v);
            final AlertDialog dialog = builder.setCancelable(false).create();

            TextView down = v.findViewById(R.id.dialog_update_inform_message);
            down.setText(R.string.popup_audio_ai_fail);
            hasError = true;

            v.findViewById(R.id.dialog_quit_app_positive).setOnClickListener(v1 -> {
                if (sentenceTimer != null) {
                    sentenceTimer.cancel();
                }
                dialog.dismiss();
                getActivity().finish();
            });

            dialog.show();
        }
    }
}
