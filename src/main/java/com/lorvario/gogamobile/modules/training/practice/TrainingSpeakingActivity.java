/*
 * Runs one speaking-practice step: it loads a topic's sentences, plays each sentence's audio,
 * records the learner, uploads the recording for scoring and shows per-letter and overall scores.
 * Data flows in a loop: injectDependencies requests data for the step id, the view model's
 * LiveData results are observed in initListeners, and button listeners from initPresenter drive
 * the shared MediaManager, whose LiveData flags feed back into the view. After the last sentence,
 * Next asks for the topic detail, which opens a score or finish dialog that can launch the next
 * step. Fields such as currentIndex, recordState and playingSource are shared between listeners
 * and observers.
 */
package com.lorvario.gogamobile.modules.training.practice;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.plumillonforge.android.chipview.OnChipClickListener;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.customView.wordText.GetWordTextView;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.training.speedup.SpeedUpActivity;

import app.di.providers.AppUtils;
import app.di.providers.MediaManager;
import app.lesson.StepGroup;
import app.lesson.model.TopicResponse.StepInfo;
import app.lesson.model.TopicResponse;
import speaking.result.EvalResult;
import speaking.result.ColoredWordAdapter;
import speaking.result.SpeakingReport;
import speaking.result.SpeakingViewModel;
import speaking.result.WordItem;

import java.util.ArrayList;
import java.util.List;

public class TrainingSpeakingActivity extends BaseActivity {

    /**
     * Set by checkPermissions and onRequestPermissionsResult; startRecording refuses to record
     * unless both flags are true.
     */
    public boolean hasStoragePermission;
    public boolean hasRecordPermission;


    /**
     * Sentences of the loaded topic, replaced in place when topic data arrives; currentIndex
     * indexes into it, and each entry also keeps the evaluation result set in showAiResult.
     */
    public ArrayList<SpeakingReport> sentences;

    /**
     * Shared player and recorder from getUserSession; its LiveData flags drive the icon and button
     * updates in initListeners.
     */
    public MediaManager userSession;

    public SpeakingViewModel viewModel;

    /**
     * Step read from the "goga_match_info" intent extra; its id is the key for the first data
     * request.
     */
    public StepGroup.StepItem matchInfo;

    /**
     * Topic parsed from the history response; stays null until that response arrives, and
     * moveToNext, the dialogs and the upload observer read it.
     */
    public TopicResponse.TopicResult topic;

    // 1: sentence audio is playing, 2: own recording is playing
    public int playingSource;
    /**
     * Posts the delayed re-enable of the record button; onPause clears its pending callbacks.
     */
    public Handler handler;

    /**
     * Set when a recording upload starts; the next three fields mark the score response and the
     * save request and response in the same way.
     */
    public long scoreRequestTime;

    public long scoreResponseTime;

    public long saveRequestTime;

    public long saveResponseTime;

    // 0: idle, 1: recording, 2: result received
    public int recordState;

    /**
     * Index of the shown sentence; moveToNext, playPlayback and playSentenceAudio keep it within
     * sentences.size() - 1.
     */
    public int currentIndex;

    /**
     * Rebuilt from each evaluation's word list in setupChipList and handed to chipView.
     */
    public List<Chip> chipList;
    public ChipView chipView;


    @BindView(R.id.training_speaking_progress_txt)
    public TextView txtProgress;

    @BindView(R.id.training_speaking_close_imv)
    public ImageView btnClose;

    @BindView(R.id.training_speaking_next_btn)
    public RelativeLayout btnNext;

    @BindView(R.id.training_speaking_audio_btn)
    public RelativeLayout btnAudio;

    @BindView(R.id.training_speaking_record_btn)
    public ImageView btnRecord;

    @BindView(R.id.training_speaking_playback_btn)
    public RelativeLayout btnPlayback;

    @BindView(R.id.training_speaking_content_txt)
    public TextView txtContent;

    @BindView(R.id.training_speaking_content_txt_ai)
    public GetWordTextView txtContentAI;

    @BindView(R.id.training_speaking_score_area)
    public View areaScore;

    @BindView(R.id.training_speaking_score_text)
    public TextView txtScore;

    @BindView(R.id.progress_record)
    public CircularProgressBar progressRecord;

    @BindView(R.id.training_speaking_audio_imv)
    public ImageView imvAudio;

    @BindView(R.id.training_speaking_playback_imv)
    public ImageView imvPlayback;

    /**
     * Starts idle with nothing playing and both permissions assumed missing until checkPermissions
     * runs.
     */
    public TrainingSpeakingActivity() {
        this.hasStoragePermission = false;
        this.hasRecordPermission = false;
        this.playingSource = 0;
        this.handler = new Handler();
        this.recordState = 0;
    }

    /**
     * Requests at most one permission per call, storage before audio recording. Request code 100
     * is storage and 101 is recording; onRequestPermissionsResult calls this again after storage
     * is granted, so the recording request follows.
     */
    private void checkPermissions() {
        int requestResult;
        this.hasStoragePermission = (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getHostActivity(), "android.permission.WRITE_EXTERNAL_STORAGE"));
        this.hasRecordPermission = (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getHostActivity(), "android.permission.RECORD_AUDIO"));
        if (!this.hasStoragePermission) {
            requestResult = 100;
            ActivityCompat.requestPermissions(getHostActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestResult);
        } else if (!this.hasRecordPermission) {
            requestResult = 101;
            ActivityCompat.requestPermissions(getHostActivity(), new String[]{"android.permission.RECORD_AUDIO"}, requestResult);

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_training_speaking;
    }

    @Override
    public void initViews() {

    }

    /**
     * Must run before initListeners, which observes userSession and viewModel. getExtras() is null
     * when the intent carries no extras, so the launching intent must include the
     * "goga_match_info" extra. The results of fetchScore arrive through the view model's LiveData,
     * not as a return value.
     */
    @Override
    public void injectDependencies() {
        this.sentences = new ArrayList<>();
        new SpeakingReport();
        this.userSession = getUserSession();
        this.userSession.resetSelected(true, true, true);
        this.userSession.setAutoPlay(Boolean.TRUE);
        this.matchInfo = (StepGroup.StepItem) getIntent().getExtras().getSerializable("goga_match_info");
        this.viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(SpeakingViewModel.class);
        this.viewModel.fetchScore(this.matchInfo.getId());
    }

    @Override
    public void loadData() {

    }

    /**
     * View state after a scored attempt: Next and Playback are usable and the colored evaluated
     * text replaces the plain sentence.
     */
    private void showPlaybackState() {
        this.btnNext.setVisibility(View.VISIBLE);
        this.imvPlayback.setImageResource(R.drawable.icon_playback_inactive);
        this.btnPlayback.setEnabled(true);
        this.btnPlayback.setVisibility(View.VISIBLE);
        this.txtContent.setVisibility(View.INVISIBLE);
        this.txtContentAI.setVisibility(View.VISIBLE);
    }

    /**
     * Clamps currentIndex to the last sentence before playing that sentence's recorded playback
     * path. With an empty list the index becomes -1 and get throws.
     */
    private void playPlayback() {
        if (this.currentIndex >= this.sentences.size()) {
            this.currentIndex = this.sentences.size() - 1;
        }
        this.userSession.play(this.sentences.get(this.currentIndex).getPlaybackPath(), "");
    }

    /**
     * Advances one sentence. Past the end it clamps back, for example to 4 of 5 sentences, and
     * requests the topic detail; detailResult then opens the score or finish dialog. When topic is
     * still null, it shows an error toast instead.
     */
    private void moveToNext() {
        this.currentIndex++;
        if (this.currentIndex >= this.sentences.size()) {
            this.currentIndex = this.sentences.size() - 1;
            if (this.topic == null) {
                es.dmoral.toasty.Toasty.error(getHostActivity(), R.string.warning_error_data).show();
                return;
            }
            this.viewModel.fetchDetail(this.topic.getTopicResultId());
            return;
        }
        resetSentenceView();
        showCurrentSentence();
    }

    /**
     * Resets the view for a new sentence: plain text shown, evaluated text, score, progress ring,
     * Next and Playback hidden until a new attempt is scored.
     */
    private void resetSentenceView() {
        this.btnNext.setVisibility(View.INVISIBLE);
        this.imvPlayback.setImageResource(R.drawable.icon_playback_inactive);
        this.btnPlayback.setEnabled(false);
        this.btnPlayback.setVisibility(View.INVISIBLE);
        this.txtContent.setVisibility(View.VISIBLE);
        this.txtContentAI.setVisibility(View.INVISIBLE);
        this.areaScore.setVisibility(View.INVISIBLE);
        this.progressRecord.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a step from topic's next-step link and launches it. Step numbers 0, 1, 2 and 4 reopen
     * this screen and every other number opens SpeedUpActivity. With no next step, only a warning
     * is shown. topic must be non-null here.
     */
    private void openMatchActivity() {
        StepGroup.StepItem matchInfo = new StepGroup.StepItem();
        if (this.topic.getNavigationLinks().getNextStep() != null) {
            final StepInfo stepInfo = this.topic.getNavigationLinks().getNextStep();
            matchInfo.setId(stepInfo.getObjectId());
            matchInfo.setTitle(stepInfo.getTitle());
            matchInfo.setStepNumber(stepInfo.getStepNumber());
            if (matchInfo.getStepNumber() == 0 || matchInfo.getStepNumber() == 1 || matchInfo.getStepNumber() == 2 || matchInfo.getStepNumber() == 4) {
                final Intent intent = new Intent(this, TrainingSpeakingActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("goga_match_info", matchInfo);
                intent.putExtras(bundle);
                this.startActivity(intent);
            } else {
                final Intent intent = new Intent(this, SpeedUpActivity.class);
                final Bundle extras = new Bundle();
                extras.putSerializable("goga_match_info", matchInfo);
                intent.putExtras(extras);
                this.startActivity(intent);
            }
        } else {
            es.dmoral.toasty.Toasty.warning(this, getResources().getString(R.string.message_training_back_to_lesson)).show();
        }
    }

    /**
     * Opens the per-word detail dialog for one evaluated word.
     */
    private void showResultDialog(final EvalResult.WordResult detailSentenceScore) {
        final FragmentManager fm = this.getSupportFragmentManager();
        final SpeakingResultDialogFragment note = SpeakingResultDialogFragment.newInstance(detailSentenceScore);
        note.show(fm, "training result");
    }

    /**
     * Returns without playing when currentIndex is past the list, for example while the list is
     * still empty.
     */
    private void playSentenceAudio() {
        if (this.currentIndex >= this.sentences.size()) {
            return;
        }
        this.playSentence(this.currentIndex, false);
    }

    /**
     * Plays the audio path of the sentence at currentIndex.
     */
    private void playSentence(final int sentenceIndex, final boolean autoPlay) {
        this.userSession.play(this.sentences.get(this.currentIndex).getAudioPath(), "");
    }

    /**
     * Missing permissions trigger a new request and no recording starts. A recording still being
     * prepared blocks a new one, and active playback is stopped first.
     */
    private void startRecording() {
        if (!this.hasStoragePermission || !this.hasRecordPermission) {
            this.checkPermissions();
            return;
        }
        if (this.userSession.isPreparing()) {
            return;
        }
        if (this.userSession.isActive()) {
            this.userSession.stopWithError();
        }
        if (this.currentIndex >= this.sentences.size()) {
            return;
        }
        this.userSession.beginRecording(this.sentences.get(this.currentIndex).getDuration());
        this.progressRecord.setProgress(0.0f);
        this.progressRecord.setVisibility(View.VISIBLE);
        // The ring fills to 100 over the sentence duration in milliseconds, so a 4-second sentence
        // animates over 4000 ms.
        this.progressRecord.setProgressWithAnimation(100.0f, this.sentences.get(this.currentIndex).getDuration() * 1000L);
        this.btnRecord.setEnabled(false);
        this.recordState = 1;
        // Keeps the button disabled for 3 seconds so a fast second tap cannot start or cancel a
        // recording straight away.
        this.handler.postDelayed(() -> btnRecord.setEnabled(true), 3000L);
    }

    /**
     * Must run after setContentView so findViewById can find the chip view; setupChipList relies
     * on chipList and chipView set here.
     */
    private void setupChips() {
        chipList = new ArrayList<>();
        chipView = findViewById(R.id.text_chip_attrs);
        //set custom adapter
        ColoredWordAdapter simpleAdpater = new ColoredWordAdapter(this);
        chipView.setAdapter(simpleAdpater);
        //set background
        chipView.setBackgroundColor(Color.parseColor("#00ffffff"));
        chipView.setChipBackgroundColorSelected(Color.parseColor("#00ffffff"));
        chipView.setChipBackgroundRes(R.drawable.selector_chip);
    }

    @Override
    public void initListeners() {
        // Each screen's observer is its own (it reads getClass()): the MediaManager is shared, and a
        // next topic's screen observes it while this one is still alive.
        this.userSession.getStoppedLive().observe(this, s -> Log.d(getClass().getSimpleName(), ""));
        // playingSource chooses which icon lights up while something plays; when playback stops,
        // both icons go back to inactive.
        this.userSession.getActiveLive().observe(this, (Boolean is_playing) -> {
            if (is_playing) {
                if (playingSource == 1) {
                    imvAudio.setImageResource(R.drawable.icon_sound);
                } else {
                    imvAudio.setImageResource(R.drawable.z_icon_sound_inactive);
                }
                if (playingSource == 2) {
                    imvPlayback.setImageResource(R.drawable.icon_play_back_active);
                } else {
                    imvPlayback.setImageResource(R.drawable.icon_playback_inactive);
                }
            } else {
                imvAudio.setImageResource(R.drawable.z_icon_sound_inactive);
                imvPlayback.setImageResource(R.drawable.icon_playback_inactive);
            }
        });
        // Hides Next and Playback while a recording is being prepared, so the user cannot skip or
        // replay mid-attempt.
        this.userSession.getPreparingLive().observe(this, (Boolean is_recording) -> {
            Log.d(TrainingSpeakingActivity.class.getSimpleName(), "");
            if (is_recording) {
                btnNext.setVisibility(View.INVISIBLE);
                btnPlayback.setVisibility(View.INVISIBLE);
            }
        });
        // Upload starts only when the flag turns true. It sends the temp file with the current
        // sentence's text for scoring, and the response comes back through uploadResult.
        this.userSession.getDownloadingLive().observe(this, (Boolean is_stopped) -> {
            if (!is_stopped) {
                return;
            }
            scoreRequestTime = System.currentTimeMillis();
            viewModel.uploadRecord(userSession.getTempFile(), sentences.get(currentIndex).getContent());
        });
        // On success: show the scores, save the raw result with the topic result id and sentence
        // id, then return to state 2 with Next and Playback shown. A parse failure also sets state
        // 2 so the user can record again. A null result shows an error, resets the
        // progress ring and returns to state 0.
        this.viewModel.uploadResult.observe(this, (JsonObject result) -> {
            if (result != null) {
                Gson gson = new Gson();
                try {
                    EvalResult data = gson.fromJson(result, EvalResult.class);
                    showAiResult(data);
                    scoreResponseTime = System.currentTimeMillis();
                    sentences.get(currentIndex).getId();
                    final JsonObject statData = new JsonObject();
                    statData.addProperty("topic_result_id", topic.getTopicResultId());
                    statData.addProperty("sentence_id", sentences.get(currentIndex).getId());
                    statData.add("record_result", result);
                    saveRequestTime = System.currentTimeMillis();
                    viewModel.submitScore(statData);
                    saveRecordResult(result, data);
                    recordState = 2;
                    btnNext.setVisibility(View.VISIBLE);
                    btnPlayback.setVisibility(View.VISIBLE);
                    btnRecord.setEnabled(true);
                } catch (Exception e) {
                    recordState = 2;
                    Log.d("nobita", "co loi: " + e.getMessage());
                    progressRecord.setProgress(0.0f);
                    progressRecord.setVisibility(View.INVISIBLE);
                    btnRecord.setEnabled(true);
                }
            } else {
                scoreResponseTime = System.currentTimeMillis();
                saveRecordResult(null, null);
                es.dmoral.toasty.Toasty.error(getHostActivity(), getResources().getString(R.string.error_ai_response), 1).show();
                progressRecord.setProgress(0.0f);
                progressRecord.setVisibility(View.INVISIBLE);
                recordState = 0;
                btnRecord.setEnabled(true);
            }
        });
        // A response counts only when err is 0. The sentence list is replaced in place. An empty
        // list makes showCurrentSentence throw, and the catch below logs it and shows an error.
        this.viewModel.historyResult.observe(this, (JsonObject result) -> {
            // get("err") must exist in a non-null response; a missing key throws before the toast.
            if (result == null || result.get("err").getAsInt() != 0) {
                es.dmoral.toasty.Toasty.normal(getHostActivity(), getResources().getString(R.string.error_backend_response)).show();
                return;
            }
            Gson gson = new Gson();
            try {
                topic = gson.fromJson(result.get("data"), TopicResponse.TopicResult.class);
                sentences.clear();
                // Clearing first keeps the list the same object that other code holds, with only
                // the new topic's sentences.
                sentences.addAll(topic.toLocalSentences());
                showCurrentSentence();
                resetSentenceView();
            } catch (Exception e) {
                Log.d("nobita", "co loi roi  == " + e.getMessage());
                es.dmoral.toasty.Toasty.error(getHostActivity(), getResources().getString(R.string.error_backend_response)).show();
            }
        });
        // Expects the score at data.result.score. When any level is absent, the finish dialog
        // without a score is shown instead. The update broadcast is sent in both cases before
        // either dialog.
        this.viewModel.detailResult.observe(this, (JsonObject result) -> {
            if (result == null || result.get("err").getAsInt() != 0) {
                es.dmoral.toasty.Toasty.error(getHostActivity(), getResources().getString(R.string.error_backend_response)).show();
                return;
            }
            sendUpdateBroadcast();
            if (result.get("data") != null && result.get("data").getAsJsonObject().get("result") != null && result.get("data").getAsJsonObject().get("result").getAsJsonObject().get("score") != null) {
                showScoreDialog(result.get("data").getAsJsonObject().get("result").getAsJsonObject().get("score").getAsFloat());
                return;
            }
            showFinishDialog();
        });
        // Both branches stamp the save response time and call onSpeakingDone, so a failed save is
        // handled like a successful one.
        this.viewModel.scoreResult.observe(this, (JsonObject result) -> {
            if (result != null && result.get("err").getAsInt() == 0) {
                saveResponseTime = System.currentTimeMillis();
                onSpeakingDone();
                return;
            } else {
                saveResponseTime = System.currentTimeMillis();
                onSpeakingDone();
            }
        });

    }

    @Override
    public void initPresenter() {
        this.btnClose.setOnClickListener(view -> TrainingSpeakingActivity.this.onBackPressed());
        // Blocks moving on while a recording is being prepared.
        this.btnNext.setOnClickListener(view -> {
            if (TrainingSpeakingActivity.this.userSession.isPreparing()) {
                es.dmoral.toasty.Toasty.warning(getHostActivity(), R.string.warning_recording).show();
            } else {
                moveToNext();
            }
        });
        // Sets playingSource before playing so the active-state observer highlights the
        // sentence-audio icon.
        this.btnAudio.setOnClickListener(view -> {
            if (userSession.isPreparing()) {
                return;
            }
            playingSource = 1;
            playSentenceAudio();
        });

        // A tap while preparing cancels that recording and hides the ring; if cancelling throws, a
        // warning is shown and the button is re-enabled. Otherwise recording starts only from
        // state 0 or 2, so taps during state 1 do nothing.
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userSession.isPreparing()) {
                    try {
                        btnRecord.setEnabled(false);
                        userSession.cancelPreparing();
                        progressRecord.setProgress(0.0f);
                        progressRecord.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        es.dmoral.toasty.Toasty.warning(getHostActivity(), R.string.warning_too_fast).show();
                        btnRecord.setEnabled(true);
                    }
                } else if (recordState == 0 || recordState == 2) {
                    startRecording();
                }
            }
        });

        // Sets playingSource to 2 so the observer highlights the playback icon.
        btnPlayback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playingSource = 2;
                playPlayback();
            }
        });

        // Initial state before any sentence is scored: no score, no progress ring, and playback
        // disabled and hidden.
        areaScore.setVisibility(View.INVISIBLE);
        progressRecord.setVisibility(View.INVISIBLE);
        imvPlayback.setImageResource(R.drawable.icon_playback_inactive);
        btnPlayback.setEnabled(false);
        btnPlayback.setVisibility(View.INVISIBLE);

        setupChips();
    }

    /**
     * The finish dialog offers one way out. With a next step, only the continue button stays
     * visible; without one, continue is removed and only the quit button stays. Both buttons
     * finish this screen. topic must be non-null.
     */
    public void showFinishDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getHostActivity(), R.style.RoundConnerAlertDialog);
        View dialogview = LayoutInflater.from(getHostActivity()).inflate(R.layout.z_popup_training_topic_finish, null, false);
        dialogBuilder.setView(dialogview);
        final AlertDialog dialog = dialogBuilder.create();
        dialogview.findViewById(R.id.training_speaking_result_score_area).setVisibility(View.GONE);

        if (topic.getNavigationLinks().getNextStep() != null) {
            dialogview.findViewById(R.id.dialog_quit_app_negative).setVisibility(View.INVISIBLE);
        } else {
            dialogview.findViewById(R.id.dialog_quit_app_positive).setVisibility(View.GONE);
        }
        dialogview.findViewById(R.id.dialog_quit_app_positive).setOnClickListener((view) -> {
            dialog.dismiss();
            openMatchActivity();
            TrainingSpeakingActivity.this.finish();
        });

        dialogview.findViewById(R.id.dialog_quit_app_negative).setOnClickListener(view -> {
            dialog.dismiss();
            TrainingSpeakingActivity.this.finish();
        });

        dialog.show();
    }

    /**
     * Shows the topic score as a percentage. 0.847 becomes 84.7, rounds to 85, and shows "85%" in
     * green. Bands are 85 and above green, 70 to 84 orange, 50 to 69 yellow, and below 50 red. The
     * button shown depends on the next step, as in showFinishDialog.
     */
    public void showScoreDialog(float score) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getHostActivity(), R.style.RoundConnerAlertDialog);
        View dialogview = LayoutInflater.from(getHostActivity()).inflate(R.layout.z_popup_training_topic_finish, null, false);
        dialogBuilder.setView(dialogview);
        final AlertDialog dialog = dialogBuilder.create();
        TextView training_speaking_result_score_text = dialogview.findViewById(R.id.training_speaking_result_score_text);

        score = score * 100;
        score = Math.round(score);

        training_speaking_result_score_text.setText((int) score + "%");
        if (score >= 85) {
            training_speaking_result_score_text.setTextColor(getResources().getColor(R.color.color_level_green));
        } else if (score >= 70 && score < 85) {
            training_speaking_result_score_text.setTextColor(getResources().getColor(R.color.color_level_orange));
        } else if (score >= 50 && score < 70) {
            training_speaking_result_score_text.setTextColor(getResources().getColor(R.color.color_level_yellow));
        } else {
            training_speaking_result_score_text.setTextColor(getResources().getColor(R.color.color_level_red));
        }

        if (topic.getNavigationLinks().getNextStep() != null) {
            dialogview.findViewById(R.id.dialog_quit_app_negative).setVisibility(View.INVISIBLE);
        } else {
            dialogview.findViewById(R.id.dialog_quit_app_positive).setVisibility(View.INVISIBLE);
        }
        dialogview.findViewById(R.id.dialog_quit_app_positive).setOnClickListener(view -> {
            dialog.dismiss();
            openMatchActivity();
            TrainingSpeakingActivity.this.finish();
        });

        dialogview.findViewById(R.id.dialog_quit_app_negative).setOnClickListener((view) -> {
            dialog.dismiss();
            TrainingSpeakingActivity.this.finish();
        });

        dialog.show();
    }

    /**
     * Progress is one-based, so index 0 of 5 sentences shows "1/5". It throws when currentIndex is
     * outside the list, which the history observer's catch handles.
     */
    private void showCurrentSentence() {
        String progress = this.currentIndex + 1 + "/" + this.sentences.size();
        this.txtProgress.setText(progress);
        this.txtContent.setText(this.sentences.get(this.currentIndex).getContent());
    }

    /**
     * Releases the player only while it reports loading; other states are left as they are.
     */
    private void stopPlayback() {
        if (this.userSession != null && this.userSession.isLoading()) {
            this.userSession.release();
        }
    }

    /**
     * Each chip stores its word index, and the tooltip anchors to chipView's child at that index,
     * so chip order must match the child order.
     */
    private void setupChipList(EvalResult data) {
        chipList.clear();
        for (int i = 0; i < data.getWords().size(); i++) {
            chipList.add(new WordItem(data.getWords().get(i), i));
        }
        chipView.setChipList(chipList);
        chipView.setOnChipClickListener(new OnChipClickListener() {
            @Override
            public void onChipClick(Chip item) {
                new com.tooltip.Tooltip.Builder(chipView.getChildAt(((WordItem) item).getPosition()))
                        .setText(item.getText())
                        .setCancelable(true)
                        .setGravity(Gravity.TOP)
                        .setCornerRadius(16.0f)
                        .setPadding(16)
                        .setBackgroundColor(getResources().getColor(R.color.color_tooltip_bg))
                        .setTextColor(getResources().getColor(R.color.color_tooltip_text))
                        .build()
                        .show();
            }
        });
    }

    /**
     * Builds the colored text one letter at a time, using the same bands as the total score: 0.72
     * gives orange. A space follows each word's letters.
     */
    private void showAiResult(EvalResult data) {
        SpannableStringBuilder finalString = new SpannableStringBuilder();
        SpannableString ssp;
        for (int i = 0; i < data.getWords().size(); i++) {
            ssp = new SpannableString(data.getWords().get(i).getWord() + " ");
            EvalResult.WordResult word = data.getWords().get(i);
            for (int j = 0; j < word.getLetters().size(); j++) {
                EvalResult.LetterResult phonetic = data.getWords().get(i).getLetters().get(j);
                ssp = new SpannableString(phonetic.getLetter());

                int textColor;
                if (phonetic.getScore() >= 0.85f) {
                    textColor = getResources().getColor(R.color.color_training_ai_green_green);
                } else if (phonetic.getScore() >= 0.7f && phonetic.getScore() < 0.85f) {
                    textColor = getResources().getColor(R.color.color_training_ai_green_orange);
                } else if (phonetic.getScore() >= 0.5f && phonetic.getScore() < 0.7f) {
                    textColor = getResources().getColor(R.color.color_training_ai_green_yellow);
                } else {
                    textColor = getResources().getColor(R.color.color_training_ai_green_red);
                }

                ssp.setSpan(new ForegroundColorSpan(textColor), 0, ssp.length(), 0);
                finalString.append(ssp);

            }
            finalString.append(" ");
        }

        txtContentAI.setText(finalString, TextView.BufferType.SPANNABLE);
        txtContentAI.setOnWordClickListener(new GetWordTextView.WordClickListener() {
            @Override
            public void onWordClick(String word, int position) {
                if (userSession.isPreparing()) {
                    return;
                }
                // Looks up the word at position in the result that setResult below stores for the
                // current sentence.
                showResultDialog(sentences.get(currentIndex).getResult().getWords().get(position));
            }
        });


        // Stores the result on the sentence so word clicks can read it later.
        this.sentences.get(this.currentIndex).setResult(data);
        setupChipList(data);
        // A total of 0.634 becomes 63 and shows "63%" in yellow; the same value picks the score
        // sound.
        int score = Math.round(data.getTotalScore() * 100.0f);

        this.txtScore.setText(score + "%");
        AppUtils.playScoreSound(getHostActivity(), (float) score);
        if (score >= 85) {
            this.txtScore.setTextColor(getResources().getColor(R.color.color_level_green));
        } else if (score >= 70 && score < 85) {
            this.txtScore.setTextColor(getResources().getColor(R.color.color_level_orange));
        } else if (score >= 50 && score < 70) {
            this.txtScore.setTextColor(getResources().getColor(R.color.color_level_yellow));
        } else {
            this.txtScore.setTextColor(getResources().getColor(R.color.color_level_red));
        }
        this.areaScore.setVisibility(View.VISIBLE);
        this.progressRecord.setVisibility(View.INVISIBLE);
        this.showPlaybackState();
    }

    private void onSpeakingDone() {

    }

    /**
     * Sends the implicit broadcast "ACTION_TRAINING_UPDATE" after the topic detail arrives.
     */
    private void sendUpdateBroadcast() {
        Intent intent = new Intent();
        intent.setAction("ACTION_TRAINING_UPDATE");
        sendBroadcast(intent);
    }

    private void saveRecordResult(JsonObject result, EvalResult data) {

    }

    /**
     * Stops loading audio and drops pending handler work such as the delayed record-button
     * re-enable.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlayback();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Asks for permissions as soon as the screen is created, so recording is usually allowed by
     * the first tap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    this.hasStoragePermission = true;
                    checkPermissions();
                    break;
                }
                break;
            case 101:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    this.hasRecordPermission = true;
                    break;
                }
                break;
        }
    }
}
