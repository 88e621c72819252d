/*
 * Runs one round of spoken practice over the current round's sentences. cycleStatus in an
 * activity-scoped, per-round PracticeCycleViewModel is either -1 for the turn-change screen or the
 * index of the current sentence. Showing a sentence posts its player into currentCycle: 0 means
 * the user records, and any other value plays that sentence's audio URL through the shared
 * AudioPlayerViewModel. A finished recording is uploaded, its sessionLaunch result is copied into
 * the sentence and submitted, and the scored recording result advances cycleStatus. Played audio
 * advances it on completion, and sharedModel.advance() runs past the last sentence.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.playview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaPractice.view.ArenaPracticeActivity;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import app.model.lesson.SentenceScore;
import app.model.lesson.SessionRecord;
import app.model.lesson.SpeechResult;
import app.media.viewmodel.AudioPlayerViewModel;
import app.media.viewmodel.BaseFragment;
import app.media.viewmodel.arenapractice.fragment.cycle.viewmodel.PracticeCycleViewModel;
import app.media.viewmodel.arenapractice.viewmodel.ArenaPracticeViewModel;

import java.util.ArrayList;

public class ArenaPracticePlayViewFragment extends BaseFragment {

    @BindView(R.id.avatarImv)
    public ImageView avatarImv;
    @BindView(R.id.circularProgressBar)
    public CircularProgressBar circularProgressBar;
    @BindView(R.id.minim_ex)
    public TextView minimEx;
    @BindView(R.id.minim_ex2)
    public TextView minimEx2;
    @BindView(R.id.back_arrow_btt)
    public ImageView backBtt;
    @BindView(R.id.record_btt)
    public ImageView recordBtt;
    @BindView(R.id.playBtt)
    public ImageView playBtt;
    @BindView(R.id.turnView)
    public View turnView;
    @BindView(R.id.turnTxt)
    public TextView turnTxt;
    @BindView(R.id.dot1)
    public View dot1;
    @BindView(R.id.dot2)
    public View dot2;
    @BindView(R.id.dot3)
    public View dot3;
    @BindView(R.id.progress_record)
    public CircularProgressBar progressRecord;
    @BindView(R.id.bot_progress)
    public CircularProgressBar botProgress;

    @BindView(R.id.progress_area)
    public View viewProgress;

    /**
     * Sentences of the current round, refilled from sharedModel in observeViewModel; every
     * non-negative cycleStatus value indexes into this list.
     */
    public ArrayList<SessionRecord.SentenceItem> sentences;
    public PracticeCycleViewModel viewModel;
    public ArenaPracticeActivity activity;
    public ArenaPracticeViewModel sharedModel;
    public AudioPlayerViewModel playViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_arena_practice_playview;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public int getHintResId() {
        return 0;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void setupArguments() {

    }

    @Override
    public void initViews(View v) {
        // activity is assigned here and read by setupToolbar and by the observers, so this must
        // run before them.
        activity = ((ArenaPracticeActivity) getBaseActivity());

        backBtt.setOnClickListener(view -> {
            activity.finish();
        });

        playBtt.setOnClickListener(view -> {
            // On another player's turn the button pauses or resumes that sentence's audio. On the
            // user's turn (0) it cancels a running recording or starts one.
            if (viewModel.currentCycle.getValue() != 0) {
                toggleRecordingPlayback();
            } else {
                playOrRecord();
            }
        });
    }

    @Override
    public void setupListeners() {
        // Created here because observeViewModel clears and refills this list and needs it to exist
        // first.
        sentences = new ArrayList<>();
    }

    @Override
    public void setupToolbar() {
        playViewModel = activity.getResultViewModel();
        sharedModel = activity.getArenaViewModel();
        // The key passed to get() is built from current_round_format and the round number in
        // progress. Each round therefore gets its own PracticeCycleViewModel in the activity's
        // store instead of reusing the previous round's state.
        viewModel = ViewModelProviders.of(activity, activity.getViewModelFactory()).get(String.format(getResources().getString(R.string.current_round_format), sharedModel.progress.getValue()), PracticeCycleViewModel.class);
    }

    @Override
    public void observeViewModel() {
        // progress is unboxed here, so it must already hold a value; it also selects the entry of
        // getRounds().
        int round = sharedModel.progress.getValue();
        // Cleared first so a later round never keeps sentences from the one before.
        sentences.clear();


        if (sharedModel.sentences.getValue() != null && sharedModel.sentences.getValue().getRounds() != null) {
            sentences.addAll(sharedModel.sentences.getValue().getRounds().get(round));

            // Every round after the first restarts its cycle model and opens on the turn-change
            // screen (-1); round 0 goes straight to sentence 0.
            if (round > 0) {
                viewModel.restart();
                viewModel.cycleStatus.postValue(-1);
            } else {
                viewModel.cycleStatus.postValue(0);
            }
        } else {
            // With no session data or no rounds, the list stays empty and only an error toast is
            // shown.
            es.dmoral.toasty.Toasty.error(getActivity(), getContext().getResources().getString(R.string.message_response_null)).show();
        }
    }

    @Override
    public void loadData() {
        observeDots();
        observeTurn();

        playViewModel.getRunningLive().observe(getViewLifecycleOwner(), b -> {
            // While the player reports running, the mic shows the active recording icon and the
            // play button swaps between its two pause drawables.
            recordBtt.setImageDrawable(ContextCompat.getDrawable(activity, Boolean.TRUE.equals(b) ? R.drawable.ic_record2_active : R.drawable.ic_arena_mic_inactive));
            playBtt.setImageDrawable(ContextCompat.getDrawable(activity, Boolean.TRUE.equals(b) ? R.drawable.z_btn_pause : R.drawable.z_btn_pause_active));
        });
        // Shares playBtt with the observer above, so whichever LiveData changed last decides the
        // icon.
        playViewModel.getPlayingLive().observe(getViewLifecycleOwner(), b -> {
            playBtt.setImageDrawable(ContextCompat.getDrawable(activity, Boolean.TRUE.equals(b) ? R.drawable.z_btn_pause : R.drawable.z_btn_pause_active));
        });
        observeProgress();

        playViewModel.getCompletedLive().observe(getViewLifecycleOwner(), b -> {
            // On the user's own turn (currentCycle 0), completion does not advance; that waits for
            // the scored result in observeSpeechResult.
            if (viewModel.currentCycle.getValue() == 0) return;

            if (Boolean.TRUE.equals(b)) {
                advanceSentence();
            }
        });

        playViewModel.getFinished().observe(getViewLifecycleOwner(), b -> {
            // Ignored on the turn-change screen, where there is no current sentence to upload for.
            if (viewModel.cycleStatus.getValue() < 0) return;

            if (b) {
                final SessionRecord.SentenceItem item = sentences.get(viewModel.cycleStatus.getValue());
                progressRecord.setVisibility(View.INVISIBLE);
                if (item != null) {
                    // Uploads the temp file the player recorded into for the current sentence; the
                    // evaluation comes back later through sessionLaunch.
                    sharedModel.uploadRecording(playViewModel.getTempFile(), item);
                }
            }
        });

        observeEvaluation();
        observeSpeechResult();
    }

    @Override
    public void releaseResources() {
        sharedModel.recording.removeObservers(this);
        sharedModel.sessionLaunch.removeObservers(this);
    }

    /**
     * Fills the two sentence lines and the current speaker's avatar, then sets currentCycle.
     * Posting currentCycle starts recording or playback through the observer set up in
     * observeTurn.
     */
    private void showSentence(int position) {
        // An index past the end is ignored, which leaves the screen as it was.
        if (position >= sentences.size()) return;

        String minimEx1Text = "";
        String minimEx2Text = "";
        if (position == sentences.size() - 1) { // Last sentence: show it below the previous one
            // Example: with 4 sentences and position 3, the top line shows index 2 in the light
            // colour and the bottom line shows index 3 in dark; this needs one earlier sentence to
            // exist.
            minimEx1Text = sentences.get(position - 1).getSentence();
            minimEx2Text = sentences.get(position).getSentence();

            minimEx.setTextColor(ContextCompat.getColor(activity, R.color.color_arena_practice_text_light));
            minimEx2.setTextColor(ContextCompat.getColor(activity, R.color.color_arena_practice_text_dark));
        } else {
            // Otherwise the current sentence is on top in dark and the next one below in light;
            // for example, position 1 shows indices 1 and 2.
            minimEx1Text = sentences.get(position).getSentence();
            minimEx2Text = sentences.get(position + 1).getSentence();

            minimEx.setTextColor(ContextCompat.getColor(activity, R.color.color_arena_practice_text_dark));
            minimEx2.setTextColor(ContextCompat.getColor(activity, R.color.color_arena_practice_text_light));
        }

        Glide.with(activity).load(sentences.get(position).getUser().getAvatar()).placeholder(R.drawable.no_avatar).into(avatarImv);
        minimEx.setText(minimEx1Text);
        minimEx2.setText(minimEx2Text);

        viewModel.currentCycle.postValue(sentences.get(position).getPlayer());
    }

    /**
     * Example: with 4 sentences, cycleStatus 2 moves to 3. At cycleStatus 3, next is 4, which is
     * out of range, so the shared model moves on instead.
     */
    private void advanceSentence() {
        int next = viewModel.cycleStatus.getValue() + 1;

        if (next < sentences.size()) viewModel.cycleStatus.postValue(next);
        else sharedModel.advance();
    }

    private void observeTurn() {
        viewModel.cycleStatus.observe(getViewLifecycleOwner(), integer -> {
            // Values below -1 change nothing on screen.
            if (integer < -1) return;

            if (integer == -1) { // Turn change screen
                turnView.setVisibility(View.VISIBLE);
                circularProgressBar.setVisibility(View.GONE);
                botProgress.setVisibility(View.GONE);
                viewProgress.setVisibility(View.GONE);

                // Passes progress + 1 to turn_format, so progress 1 is shown as 2.
                turnTxt.setText(getBaseActivity().getResources().getString(R.string.turn_format, sharedModel.progress.getValue() + 1));
                String minimEx1Text = "";
                String minimEx2Text = "";
                // Previews the first two sentences, so this screen assumes the round holds at
                // least two.
                minimEx1Text = sentences.get(0).getSentence();
                minimEx2Text = sentences.get(1).getSentence();

                minimEx.setTextColor(ContextCompat.getColor(activity, R.color.color_arena_practice_text_dark));
                minimEx2.setTextColor(ContextCompat.getColor(activity, R.color.color_arena_practice_text_light));
                minimEx.setText(minimEx1Text);
                minimEx2.setText(minimEx2Text);
            } else { // Turn change screen is not showing
                turnView.setVisibility(View.GONE);
                circularProgressBar.setVisibility(View.INVISIBLE);
                botProgress.setVisibility(View.VISIBLE);
                viewProgress.setVisibility(View.VISIBLE);

                showSentence(integer);
            }
        });

        viewModel.currentCycle.observe(getViewLifecycleOwner(), state -> {
            // Nothing starts while the turn-change screen is up or for a negative player value.
            if (viewModel.cycleStatus.getValue() < 0 || state < 0) return;

            circularProgressBar.setProgress(0f);

            // The mic icon is active only on the user's turn (state 0).
            recordBtt.setImageDrawable(ContextCompat.getDrawable(activity, state == 0 ? R.drawable.ic_record2_active : R.drawable.ic_arena_mic_inactive));
            playBtt.setVisibility(View.VISIBLE);
            backBtt.setVisibility(View.VISIBLE);
            // State 0 is the user's turn: the play button is hidden and the recorder runs for the
            // sentence's duration. progressRecord fills to 100 over the same span; for example, 5
            // seconds becomes 5000 ms.
            if (state == 0) {
                playBtt.setVisibility(View.INVISIBLE);
                playViewModel.playTrack(sentences.get(viewModel.cycleStatus.getValue()).getDurationSeconds());
                botProgress.setVisibility(View.INVISIBLE);
                progressRecord.setProgress(0f);
                progressRecord.setVisibility(View.VISIBLE);
                progressRecord.setProgressWithAnimation(100.0F, sentences.get(viewModel.cycleStatus.getValue()).getDurationSeconds() * 1000L);
                circularProgressBar.setVisibility(View.INVISIBLE);
            } else {
                // For any other player, the sentence's audio URL is played and botProgress fills
                // over its duration. Advancing then comes from getCompletedLive.
                playBtt.setVisibility(View.VISIBLE);
                progressRecord.setVisibility(View.INVISIBLE);
                playViewModel.playUrl(sentences.get(viewModel.cycleStatus.getValue()).getAudioUrl());
                botProgress.setProgress(0f);
                botProgress.setVisibility(View.VISIBLE);
                botProgress.setProgressWithAnimation(100.0F, sentences.get(viewModel.cycleStatus.getValue()).getDurationSeconds() * 1000L);
            }
        });
    }

    /**
     * Pauses audio that is playing and resumes audio that is already prepared. In any other state,
     * it loads the current sentence's URL again.
     */
    private void toggleRecordingPlayback() {
        if (Boolean.TRUE.equals(playViewModel.getPlayingLive().getValue())) {
            playViewModel.pausePlayback();
            botProgress.setVisibility(View.INVISIBLE);
        } else {
            if (Boolean.TRUE.equals(playViewModel.getPreparedLive().getValue())) {
                playViewModel.play();
                botProgress.setVisibility(View.VISIBLE);
            } else {
                playViewModel.playUrl(sentences.get(viewModel.cycleStatus.getValue()).getAudioUrl());
            }
        }
    }

    /**
     * Cancels a recording in progress; otherwise starts a new one limited to the current
     * sentence's duration in seconds.
     */
    private void playOrRecord() {
        if (Boolean.TRUE.equals(playViewModel.getRunningLive().getValue())) {
            playViewModel.cancelRecording();
        } else {
            playViewModel.playTrack(sentences.get(viewModel.cycleStatus.getValue()).getDurationSeconds());
        }
    }

    /**
     * Lights as many dots as cycleIndex says, from 0 to 3; any other value leaves the dots as they
     * were.
     */
    private void observeDots() {
        viewModel.cycleIndex.observe(getViewLifecycleOwner(), state -> {
            switch (state) {
                case 1:
                    dot1.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_active_dot));
                    dot2.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_inactive_dot));
                    dot3.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_inactive_dot));

                    break;
                case 2:
                    dot1.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_active_dot));
                    dot2.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_active_dot));
                    dot3.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_inactive_dot));

                    break;
                case 3:
                    dot1.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_active_dot));
                    dot2.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_active_dot));
                    dot3.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_active_dot));
                    break;
                case 0:
                    dot1.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_inactive_dot));
                    dot2.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_inactive_dot));
                    dot3.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_inactive_dot));
                    break;
            }
        });
    }

    /**
     * Player position and duration drive circularProgressBar. Duration is used as the bar's
     * maximum, so the bar shows the share of the track played.
     */
    private void observeProgress() {
        playViewModel.getPositionLive().observe(getViewLifecycleOwner(), integer -> circularProgressBar.setProgress(integer));
        playViewModel.getDurationLive().observe(getViewLifecycleOwner(), duration -> circularProgressBar.setProgressMax(duration));
    }

    // Get Speech Result
    private void observeEvaluation() {
        // A result without words is dropped, and so is any result that arrives on the turn-change
        // screen. Otherwise the current sentence's record is created empty if needed and given the
        // words and wer. The recording, sentence, result and session info id are then submitted
        // for scoring.
        sharedModel.sessionLaunch.observe(getViewLifecycleOwner(), data -> {
            if (data.getWords() == null) return;

            if (viewModel.cycleStatus.getValue() < 0) return;
            final SessionRecord.SentenceItem item = sentences.get(viewModel.cycleStatus.getValue());


            if (item.getRecord() == null) {
                SentenceScore sentenceScore = new SentenceScore();
                SpeechResult speechResult = new SpeechResult();
                speechResult.setResult(sentenceScore);
                item.setRecord(speechResult);
            }
            item.getRecord().getResult().setWords(data.getWords());
            item.getRecord().getResult().setWer(data.getWer());
            sharedModel.submitAnswer(playViewModel.getTempFile(), item, data, sharedModel.sentences.getValue().getInfo().getId());
        });
    }

    // Get the scored result after submitting the answer
    private void observeSpeechResult() {
        // A result with no audio is dropped. Accuracy, score, audio and code are stored on the
        // current sentence's record, which is created empty if absent, and only then does the
        // round advance.
        sharedModel.recording.observe(getViewLifecycleOwner(), data -> {
            if (data.getAudio() == null || data.getAudio().isEmpty()) {
                return;
            }

            if (viewModel.cycleStatus.getValue() < 0) return;
            final SessionRecord.SentenceItem item = sentences.get(viewModel.cycleStatus.getValue());

            if (item.getRecord() == null) {
                SentenceScore sentenceScore = new SentenceScore();
                SpeechResult speechResult = new SpeechResult();
                speechResult.setResult(sentenceScore);
                item.setRecord(speechResult);
            }
            item.getRecord().setAccuracy(data.getAccuracy());
            item.getRecord().setScore(data.getScore());
            item.getRecord().setAudio(data.getAudio());
            item.getRecord().setCode(data.getCode());

            advanceSentence();
        });
    }
}
