/*
 * Runs a timed speaking drill over one lesson topic: the step item passed in the intent gives the
 * id of the lesson to fetch, and the topic's sentences are revealed in a list one or two at a
 * time. LiveData observers on LessonViewModel and the shared MediaManager drive the flow: a
 * finished recording is uploaded, its evaluation is shown and submitted, and once the sentences
 * run out the topic's overall score is fetched for a finish dialog. currentIndex, sentences and
 * recordState are shared by all these callbacks and have to stay in step. The view models and list
 * created in injectDependencies must exist before initListeners and initPresenter use them.
 */
package com.lorvario.gogamobile.modules.training.speedup;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.training.practice.SpeakingResultDialogFragment;
import com.lorvario.gogamobile.modules.training.practice.TrainingSpeakingActivity;

import app.di.providers.AppUtils;
import app.di.providers.MediaManager;
import app.dialog.LanguageManager;
import app.media.viewmodel.AudioPlayerViewModel;
import app.lesson.StepGroup;
import app.lesson.model.LessonViewModel;
import app.lesson.model.Sentence;
import app.lesson.model.TopicResponse;
import speaking.result.EvalResult;

import java.util.ArrayList;

/**
 * Acts as the adapter's row listener, so word taps and the sound and playback buttons in each row
 * call back into this class.
 */
public class SpeedUpActivity
  extends BaseActivity
  implements SpeedUpAdapter.ItemActionListener
{
  @BindView(R.id.training_speaking_replay)
  public RelativeLayout btnReplayTopic;
  @BindView(R.id.training_speaking_playback_btn)
  public RelativeLayout btnNextStep;
  @BindView(R.id.training_speaking_record_btn)
  public ImageView btnRecord;
  @BindView(R.id.training_speaking_audio_btn)
  public RelativeLayout btnAudio;
  @BindView(R.id.training_speaking_next_btn)
  public RelativeLayout btnNextTopic;
  @BindView(R.id.progress_record)
  public CircularProgressBar progressRecord;
  @BindView(R.id.backButton)
  public ImageView btnBack;
  @BindView(R.id.screenTxt)
  public TextView txtTitle;
  @BindView(R.id.speed_up_rv)
  public RecyclerView rvSpeedUp;
  @BindView(R.id.speed_up_footer_menu)
  public View menuArea;
  @BindView(R.id.speed_up_footer_player)
  public View playerArea;
  public MediaManager speechViewModel;
  public AudioPlayerViewModel audioViewModel;
  public LessonViewModel speedUpViewModel;
  public StepGroup.StepItem matchInfo;
  public TopicResponse.TopicResult topic;
  public ArrayList<Sentence> sentences;
  /**
   * Cached permission results: startRecording refuses to record until both are true, and
   * onRequestPermissionsResult sets them when a grant arrives.
   */
  public boolean hasStoragePermission = false;
  public boolean hasRecordPermission = false;
  /**
   * Carries the 3-second re-enable of the record button posted in startRecording; onPause clears
   * everything queued on it.
   */
  public Handler handler = new Handler();
  private final Handler sentenceHandler = new Handler();
  /**
   * Set to 1 in startRecording and to 2 whenever an upload result arrives; the record button's
   * click only starts a recording in states 0 or 2.
   */
  public int recordState = 0; // 0: ready, 1: recording, 2: finish/fail
  /**
   * Starts at -1 and is raised twice per advanceToNextSentence call, once at once and once in the
   * delayed post: from -1 it shows topic sentence 0, then after that sentence's time limit adds a
   * copy of sentence 1 and ends at 1. This keeps sentences.get(currentIndex) pointing at the topic
   * sentence with the same index.
   */
  public int currentIndex = -1;
  public SpeedUpAdapter adapter;
  public SpeedUpAdapter.ItemActionListener itemListener;
  /**
   * Overall topic score read from the speech result as a fraction; the finish dialog multiplies it
   * by 100 for display.
   */
  public float score;

  // Auto-play support
  public boolean autoPlaying = false;
  /**
   * -1 means nothing is being replayed; playNextAutoSentence raises it before use, so the first
   * clip played is index 0.
   */
  public int autoPlayIndex = -1;
  /**
   * Runs each time a clip finishes, which is what chains a replay from one sentence to the next.
   */
  public AudioPlayerViewModel.CompletionListener playbackListener = () -> playNextAutoSentence();

  @Override
  public int getLayoutResId() {
    return R.layout.activity_speed_up;
  }

  @Override
  public void initViews() {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs the permission check as soon as the activity is created, so the requests are made
    // before the user can try to record.
    checkPermissions();
  }

  @Override
  public void initListeners() {
    // Each screen's observers are its own (they read getClass()): the MediaManager is shared.
    speechViewModel.getStoppedLive().observe(getHostActivity(), result -> {
      Log.d(getClass().getSimpleName(), "");
    });
    // When the recorder stops being active, every row's position marker goes back to 0 so no row
    // stays highlighted as playing.
    speechViewModel.getActiveLive().observe(getHostActivity(), result -> {
      Log.d(SpeedUpActivity.class.getSimpleName(), "");
      if(!result) {
        for (int i = 0; i < sentences.size(); i++) {
          sentences.get(i).setPosition(0);
        }
        adapter.notifyDataSetChanged();
      }
    });
    speechViewModel.getPreparingLive().observe(getHostActivity(), result -> {
      Log.d(getClass().getSimpleName(), "");
    });
    speechViewModel.getDownloadingLive().observe(getHostActivity(),
      presenter -> {
        // Only a true value starts the upload; the recorder's temp file is sent together with the
        // current sentence's text, and startTime marks when the upload began.
        if (!presenter) return;
        startTime = System.currentTimeMillis();
        speedUpViewModel.uploadAudio(speechViewModel.getTempFile(), sentences.get(currentIndex).getContent());
      });

    // Setup auto-play listener
    audioViewModel.setListener(playbackListener);

    speedUpViewModel.lessonData.observe(this,
      result -> {
        // Anything other than err 0 leaves the screen as it is; on success the list is cleared
        // before advanceToNextSentence shows the first sentence.
        if (result == null || result.get("err").getAsInt() != 0) {
          return;
        }
        Gson gson = new Gson();
        try {
          topic = gson.fromJson(result.get("data"), TopicResponse.TopicResult.class);
          sentences.clear();
          advanceToNextSentence();
        } catch (Exception e) {
          Log.d(getClass().getSimpleName(), "lesson data: " + e.getMessage());
          es.dmoral.toasty.Toasty.normal(getHostActivity(), getResources().getString(R.string.error_backend_response)).show();
        }
      });

    speedUpViewModel.uploadResult.observe(this,
      result -> {
        // Set to 2 on success and failure alike, so recording can be started again; the record
        // button is re-enabled after both branches.
        recordState = 2;
        if (result != null) {
          Gson gson = new Gson();
          try {
            EvalResult presenter = gson.fromJson(result, EvalResult.class);
            responseTime = System.currentTimeMillis();
            // The submitted answer pairs the topic result id and the current sentence id with the
            // raw evaluation JSON.
            JsonObject postData = new JsonObject();
            postData.addProperty("topic_result_id", topic.getTopicResultId());
            postData.addProperty("sentence_id", sentences.get(currentIndex).getSentenceId());
            postData.add("record_result", result);

            // show next button and post answer to server
            btnNextStep.setVisibility(View.VISIBLE);
            saveTime = System.currentTimeMillis();
            speedUpViewModel.submitAnswer(postData);
            // Stores the evaluation on the current sentence and plays a score sound.
            showAiResult(presenter);


            onResultReceived(result, presenter);
          } catch (Exception e) {
            Log.d("nobita", "co loi: " + e.getMessage());
            // If parsing or submitting fails, the next button is still shown so the user is not
            // stuck on this sentence.
            btnNextStep.setVisibility(View.VISIBLE);
            es.dmoral.toasty.Toasty.normal(getHostActivity(), getResources().getString(R.string.error_ai_response)).show();
          }
        } else {
          responseTime = System.currentTimeMillis();
          onResultReceived(null, null);
          es.dmoral.toasty.Toasty.normal(getHostActivity(), getResources().getString(R.string.error_ai_response)).show();
        }
        btnRecord.setEnabled(true);
      });

    speedUpViewModel.speechResult.observe(this,
      result -> {
        // This result arrives after finishTopic calls fetchSpeech.
        if (result == null || result.get("err").getAsInt() != 0) {
          es.dmoral.toasty.Toasty.normal(getHostActivity(), getResources().getString(R.string.error_backend_response)).show();
          return;
        }
        // Broadcast update to other active activity
        sendTrainingUpdate();
        // The score is read only when the nested path data.result.score is fully present;
        // otherwise score keeps its previous value, 0 if never set.
        if(result.get("data") != null && result.get("data").getAsJsonObject().get("result") != null && result.get("data").getAsJsonObject().get("result").getAsJsonObject().get("score") != null ) {
          score = result.get("data").getAsJsonObject().get("result").getAsJsonObject().get("score").getAsFloat();
        }
      });

    speedUpViewModel.submitResult.observe(this,
      result -> {
        // Both branches stamp finishTime and call onTopicSaved, so a failed submit is handled the
        // same way as a successful one.
        if (result != null && result.get("err").getAsInt() == 0) {
          finishTime = System.currentTimeMillis();
          onTopicSaved();
        }else{
          finishTime = System.currentTimeMillis();
          onTopicSaved();
        }
      });

  }

  /**
   * Millisecond timestamps taken when the upload starts, when its response comes back, when the
   * answer is submitted, and when the submit response arrives.
   */
  public long startTime, responseTime, saveTime, finishTime;

  private void onResultReceived(JsonObject rawResult, EvalResult presenter) {
  }
  private void onTopicSaved() {
  }
  private void onSentenceFinished() {
  }
  @Override
  public void initPresenter() {
    // The adapter is given the same list object this class adds to and marks, so changes appear
    // after each notifyDataSetChanged.
    this.adapter = new SpeedUpAdapter(this, sentences);
    this.rvSpeedUp.setAdapter(adapter);
    this.rvSpeedUp.setLayoutManager(new LinearLayoutManager(this));
    adapter.setListener(this);
    Drawable divider = ContextCompat.getDrawable(getHostActivity(), R.drawable.divider_recyclerview);
    DividerItemDecoration itemDecorator = new DividerItemDecoration(getHostActivity(), DividerItemDecoration.VERTICAL);
    itemDecorator.setDrawable(divider);
    this.rvSpeedUp.addItemDecoration(itemDecorator);
    this.btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View presenter) {
        onBackPressed();
      }
    });
    this.playerArea.setVisibility(View.VISIBLE);
    this.btnNextStep.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View presenter) {
        onNextStepClicked(SpeedUpActivity.this);
      }
    });
    this.btnRecord.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View presenter) {
        // While the recorder is still preparing, a tap cancels it and disables the button;
        // otherwise a tap during recording (state 1) is ignored.
        if (speechViewModel.isPreparing()) {
          btnRecord.setEnabled(false);
          speechViewModel.cancelPreparing();
          progressRecord.setProgress(0);
          progressRecord.setVisibility(View.INVISIBLE);
        } else {
          if (recordState == 0 || recordState == 2) {
            onRecordClicked(SpeedUpActivity.this);
          }
        }
      }
    });
    // Starting state: next hidden, record disabled and shown in the inactive color until
    // advanceToNextSentence's delayed post turns it on.
    this.btnNextStep.setVisibility(View.INVISIBLE);
    progressRecord.setVisibility(View.INVISIBLE);
    btnRecord.setBackgroundColor(getResources().getColor(R.color.color_record_inactive));
    btnRecord.setEnabled(false);
    bindClickListeners();
  }

  /**
   * Requests storage first (code 100) and recording only once storage is granted (code 101); the
   * code-100 result handler calls this again to chain the second request.
   */
  private void checkPermissions() {
    this.hasStoragePermission = ContextCompat.checkSelfPermission(getHostActivity(),
      Manifest.permission.WRITE_EXTERNAL_STORAGE)
      == PackageManager.PERMISSION_GRANTED;

    this.hasRecordPermission = ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.RECORD_AUDIO)
      == PackageManager.PERMISSION_GRANTED;

    if (!hasStoragePermission) {
      ActivityCompat.requestPermissions(getHostActivity(),
        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
        100);
    } else if (!hasRecordPermission) {
      ActivityCompat.requestPermissions(getHostActivity(),
        new String[]{Manifest.permission.RECORD_AUDIO},
        101);
    }
  }

  /**
   * The static helpers below take the activity explicitly and just forward to its private methods.
   */
  public static void onNextStepClicked(SpeedUpActivity recShow) {
    recShow.advanceToNextSentence();
  }

  public static void onRecordClicked(SpeedUpActivity recShow) {
    recShow.startRecording();
  }

  public static void onNextTopicClicked(SpeedUpActivity recShow) {
    recShow.showTopicFinishDialog();
  }

  public static void onReplayTopicClicked(SpeedUpActivity recShow) {
    recShow.replayTopic();
  }

  private void sendTrainingUpdate() {
    Intent intent = new Intent();
    intent.setAction("ACTION_TRAINING_UPDATE");
    sendBroadcast(intent);
  }

  /**
   * Adds the topic sentence at the next index with word count 0, selects it and plays its audio;
   * after that sentence's time limit, given in seconds, the delayed post adds a copy of the
   * following sentence with word count 1 and enables recording. For example, a limit of 5 waits
   * 5000 ms. Once the index passes the end, finishTopic runs instead.
   */
  private void advanceToNextSentence() {
    currentIndex++;
    if (currentIndex >= topic.toSentences().size()) {
      // Pinning the index to the size makes later checks such as currentIndex >= sentences.size()
      // treat it as past the end.
      currentIndex = topic.toSentences().size();
      finishTopic();
    } else {
      btnNextStep.setVisibility(View.INVISIBLE);
      topic.toSentences().get(currentIndex).setWordCount(0);
      sentences.add(topic.toSentences().get(currentIndex));
      adapter.notifyDataSetChanged();
      rvSpeedUp.scrollToPosition(currentIndex);
      selectSentence(currentIndex);
      btnRecord.setBackgroundColor(getResources().getColor(R.color.color_record_inactive));
      btnRecord.setEnabled(false);
      // This is a separate Handler, not the field, so onPause's removeCallbacksAndMessages does
      // not cancel this post; onDestroy does.
      Handler handler = sentenceHandler;
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // The second step past the index; if it runs off the end, the next button is shown so
          // the following tap reaches finishTopic.
          currentIndex++;
          if (currentIndex >= topic.toSentences().size()) {
            currentIndex = topic.toSentences().size();
            btnNextStep.setVisibility(View.VISIBLE);
          }else{
            Sentence originalSentence = topic.toSentences().get(currentIndex);

            // A new Sentence copying id, content, time limit and audio URL, so the word count and
            // markers set on it do not change the topic's own object.
            Sentence clonedSentence = new Sentence();
            clonedSentence.setSentenceId(originalSentence.getSentenceId());
            clonedSentence.setContent(originalSentence.getContent());
            clonedSentence.setTimeLimit(originalSentence.getTimeLimit());
            clonedSentence.setAudioUrl(originalSentence.getAudioUrl());
            // The speaker avatar is only filled in when findRecordPath finds a username.
            if(getRecordedPath(SpeedUpActivity.this )!=null){
              clonedSentence.setSpeakerAvatar(LanguageManager.getInstance().getConfig().user.getUsername());
            }
            clonedSentence.setWordCount(1);

            sentences.add(clonedSentence);
            adapter.notifyDataSetChanged();
            rvSpeedUp.scrollToPosition(currentIndex);
            btnRecord.setBackgroundColor(getResources().getColor(R.color.color_record_active));
            btnRecord.setEnabled(true);
          }
        }
      }, topic.toSentences().get(currentIndex).getTimeLimit()*1000);
    }
  }
  private void showTopicFinishDialog() {
    // Without navigation links no dialog is shown; navigateToNextTopic then only shows its
    // back-to-lesson warning.
    if (topic.getNavigationLinks() != null) {

      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getHostActivity(),
        R.style.RoundConnerAlertDialog);
      View dialogView = LayoutInflater.from(getHostActivity())
        .inflate(R.layout.z_popup_training_topic_finish, null, false);
      dialogBuilder.setView(dialogView);
      AlertDialog dialog = dialogBuilder.create();
      TextView scoreTxt = dialogView.findViewById(R.id.training_speaking_result_score_text);
      // Score
      int score = Math.round(this.score * 100);
      scoreTxt.setText(score + "%");
      if (score >= 85) {
        scoreTxt.setTextColor(getResources().getColor(R.color.color_level_green));
      } else if (score >= 70 && score < 85) {
        scoreTxt.setTextColor(getResources().getColor(R.color.color_level_orange));
      } else if (score >= 50 && score < 70) {
        scoreTxt.setTextColor(getResources().getColor(R.color.color_level_yellow));
      } else {
        scoreTxt.setTextColor(getResources().getColor(R.color.color_level_red));
      }

      // Only one button stays visible: the positive one when there is a next step, the negative
      // one otherwise.
      if (topic.getNavigationLinks().getNextStep() != null) {
        dialogView.findViewById(R.id.dialog_quit_app_negative).setVisibility(View.INVISIBLE);
      } else {
        dialogView.findViewById(R.id.dialog_quit_app_positive).setVisibility(View.INVISIBLE);
      }

      dialogView.findViewById(R.id.dialog_quit_app_positive).setOnClickListener(
        v -> {
          dialog.dismiss();
          // This screen is finished before the next topic is launched, so pressing back from there
          // does not return here.
          finish();
          navigateToNextTopic();
        });
      dialogView.findViewById(R.id.dialog_quit_app_negative).setOnClickListener(
        v -> {
          dialog.dismiss();
          finish();
        });
      dialog.show();
    } else {
      navigateToNextTopic();
    }
  }

  private void navigateToNextTopic() {
    StepGroup.StepItem presenter = new StepGroup.StepItem();

    if (topic.getNavigationLinks() != null && topic.getNavigationLinks().getNextStep() != null) {

      TopicResponse.StepInfo nextStepObject = topic.getNavigationLinks().getNextStep();
      presenter.setId(nextStepObject.getObjectId());
      presenter.setTitle(nextStepObject.getTitle());
      presenter.setStepNumber(nextStepObject.getStepNumber());
      // Step numbers 0, 1, 2 and 4 open TrainingSpeakingActivity and any other number opens
      // another SpeedUpActivity; both pass the step item under goga_match_info, the key
      // injectDependencies reads.
      if (presenter.getStepNumber() != 0 && presenter.getStepNumber() != 1 && presenter.getStepNumber() != 2 && presenter.getStepNumber() != 4) {
        Intent intent = new Intent(this, SpeedUpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goga_match_info", presenter);
        intent.putExtras(bundle);
        startActivity(intent);

      } else {
        Intent intent = new Intent(this, TrainingSpeakingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goga_match_info", presenter);
        intent.putExtras(bundle);
        startActivity(intent);

      }
    } else {
      es.dmoral.toasty.Toasty.warning(this, getResources().getString(R.string.message_training_back_to_lesson)).show();
    }
  }

  private void showSpeakingResult(EvalResult.WordResult presenter) {
    FragmentManager fragmentManager = getSupportFragmentManager();

    SpeakingResultDialogFragment speakingResultDialogFragment = SpeakingResultDialogFragment.newInstance(
      presenter);
    speakingResultDialogFragment.show(fragmentManager, "training result");
  }

  public static String getRecordedPath(SpeedUpActivity open) {
    return open.findRecordPath();
  }

  private String findRecordPath() {
    // Returns the username only when the config, its user and the username are all non-null, so
    // callers can test the result for null.
    if(LanguageManager.getInstance().getConfig()!=null && LanguageManager.getInstance().getConfig().user != null && LanguageManager.getInstance().getConfig().user.getUsername()!=null){
      return LanguageManager.getInstance().getConfig().user.getUsername();
    }else{
      return null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releases audio that is still loading and drops any pending record-button re-enable.
    stopAudioIfPlaying();
    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void onDestroy() {
    sentenceHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  private void startAutoPlay() {
    autoPlaying = true;
    autoPlayIndex = -1;
  }

  private void stopAutoPlay(int playSound) {
    autoPlaying = false;
  }

  /**
   * Plays the sentence at autoPlayIndex, preferring its recorded speech audio (marker 2) over its
   * reference audio (marker 1). The next call comes from playbackListener when that clip ends;
   * after the last sentence, the index and all markers reset.
   */
  private void playNextAutoSentence() {
    if (!autoPlaying) return;
    autoPlayIndex++;
    if (autoPlayIndex < sentences.size()) {
      for (int i = 0; i < sentences.size(); i++) {
        sentences.get(i).setPosition(0);
      }

      if (sentences.get(autoPlayIndex).getSpeechInfo() != null && sentences.get(autoPlayIndex).getSpeechInfo().getAudioUrl() != null) {
        audioViewModel.playUrl(sentences.get(autoPlayIndex).getSpeechInfo().getAudioUrl());
        sentences.get(autoPlayIndex).setPosition(2);
      } else {
        audioViewModel.playUrl(sentences.get(autoPlayIndex).getAudioUrl());
        sentences.get(autoPlayIndex).setPosition(1);
      }
      adapter.notifyDataSetChanged();
    } else {
      autoPlayIndex = -1;
      for (int i = 0; i < sentences.size(); i++) {
        sentences.get(i).setPosition(0);
      }
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void injectDependencies() {
    // The list is created here because the adapter and the observers share this same instance.
    this.sentences = new ArrayList<>();
    this.speechViewModel = getUserSession();
    this.speechViewModel.resetSelected(true, true, true);
    this.speechViewModel.setAutoPlay(Boolean.TRUE);
    this.audioViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(AudioPlayerViewModel.class);
    this.audioViewModel.setAutoPlay(Boolean.TRUE);
    // Reads the intent extras directly, so the activity has to be started with a goga_match_info
    // extra.
    this.matchInfo = (StepGroup.StepItem) getIntent().getExtras().getSerializable("goga_match_info");
    // The title view is used here, so the views must already be bound when this runs.
    this.txtTitle.setText(matchInfo.getTitle());
    this.speedUpViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(LessonViewModel.class);
    speedUpViewModel.fetchLesson(matchInfo.getId());

  }

  @Override
  public void loadData() {
  }

  @Override
  public void onWordSelected(Sentence presenter, int position) {
    // position indexes the words of the sentence's stored evaluation, so only rows that already
    // have speech info can reach this; an index past the last word shows a warning.
    if (position >= presenter.getSpeechInfo().getWords().size()) {
      es.dmoral.toasty.Toasty.warning(getHostActivity(), R.string.error_data_null).show();
      return;
    } else {
      EvalResult.WordResult wordResult = presenter.getSpeechInfo().getWords().get(position);
      showSpeakingResult(wordResult);
    }
  }

  @Override
  public void onPlaybackClick(Sentence sentence, int position) {
    // Plays the user's evaluated recording and marks the row with 2, the same marker replay uses
    // for recorded audio.
    speechViewModel.play(sentence.getSpeechInfo().getAudioUrl(), "");
    for (int i = 0; i < sentences.size(); i++) {
      sentences.get(i).setPosition(0);
    }
    sentences.get(position).setPosition(2);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 100: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          hasStoragePermission = true;
          checkPermissions();
        }
        break;
      }
      case 101: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          hasRecordPermission = true;
        }
        break;
      }
    }
  }

  private void replayTopic() {
    startAutoPlay();
    playNextAutoSentence();
  }

  private void playCurrentSentence() {
    // Guards against the end-of-topic index, which equals the list size.
    if (currentIndex >= sentences.size()) {
      return;
    }
    playSentenceAudio(currentIndex, false);
  }

  private void selectSentence(int position) {
    if (currentIndex >= sentences.size()) {
      return;
    }
    playSentenceAudio(currentIndex, false);
    for (int i = 0; i < sentences.size(); i++) {
      sentences.get(i).setPosition(0);
    }
    // Marker 1 flags the row whose reference audio is playing.
    sentences.get(position).setPosition(1);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onSoundClick(Sentence sentence, int position) {
    // Plays the reference audio rather than the recording, hence marker 1.
    speechViewModel.play(sentence.getAudioUrl(), "");
    for (int i = 0; i < sentences.size(); i++) {
      sentences.get(i).setPosition(0);
    }
    sentences.get(position).setPosition(1);
    adapter.notifyDataSetChanged();
  }

  private void playSentenceAudio(int sentenceIndex, boolean sync) {
    this.speechViewModel.play(sentences.get(currentIndex).getAudioUrl(), "");
  }

  private void startRecording() {
    // Checks run in order: both permissions, then a recorder still preparing, then an active
    // recording (stopped with an error), then whether the index is past the end.
    if (!hasStoragePermission || !hasRecordPermission) {
      checkPermissions();
      return;
    }
    if (speechViewModel.isPreparing()) {
      return;
    }
    if (speechViewModel.isActive()) {
      speechViewModel.stopWithError();
    }
    if (currentIndex >= sentences.size()) {
      return;
    }
    speechViewModel.beginRecording(sentences.get(currentIndex).getTimeLimit());

    progressRecord.setProgress(0);
    progressRecord.setVisibility(View.VISIBLE);
    // The ring fills to 100 over the sentence's time limit: a limit of 5 animates over 5000 ms.
    progressRecord.setProgressWithAnimation((float) 100.00, sentences.get(currentIndex).getTimeLimit() * 1000L);
    btnRecord.setEnabled(false);
    recordState = 1;
    // The button stays disabled for 3 seconds after a recording starts; onPause cancels this
    // re-enable.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        btnRecord.setEnabled(true);
      }
    }, 3000);
  }

  private void stopAudioIfPlaying() {
    if (speechViewModel != null && speechViewModel.isLoading()) {
      speechViewModel.release();
    }
  }

  /**
   * Swaps the player footer for the finish menu and fetches the topic's overall speech result,
   * whose observer sets score for the finish dialog.
   */
  public void finishTopic() {
    playerArea.setVisibility(View.INVISIBLE);
    menuArea.setVisibility(View.VISIBLE);
    speedUpViewModel.fetchSpeech(topic.getTopicResultId());
  }

  private void bindClickListeners() {
    // The finish menu stays hidden until finishTopic shows it.
    this.menuArea.setVisibility(View.INVISIBLE);
    btnNextTopic.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onNextTopicClicked(SpeedUpActivity.this);
      }
    });

    btnReplayTopic.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onReplayTopicClicked(SpeedUpActivity.this);
      }
    });
  }

  private void showAiResult(EvalResult presenter) {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    for (int i = 0; i < presenter.getWords().size(); i++) {
      SpannableString word = new SpannableString(presenter.getWords().get(i).getWord() + " ");
      EvalResult.WordResult wr = presenter.getWords().get(i);
      for (int j = 0; j < wr.getLetters().size(); j++) {
        EvalResult.LetterResult lnRs = presenter.getWords().get(i).getLetters().get(j);
        SpannableString letter = new SpannableString(lnRs.getLetter());
        int color = 0;
        if (lnRs.getScore() >= 0.8f) {
          color = getResources().getColor(R.color.color_training_ai_green_green);
        } else if (lnRs.getScore() < 0.8f && lnRs.getScore() >= 0.6) {
          color = getResources().getColor(R.color.color_training_ai_green_orange);
        } else {
          color = getResources().getColor(R.color.color_training_ai_green_red);
        }
        ForegroundColorSpan handle = new ForegroundColorSpan(color);
        letter.setSpan(handle, 0, letter.length(), 0);
        ssb.append(letter);
      }
      ssb.append(" ");
    }
    // The stored evaluation is what onWordSelected, onPlaybackClick and replay read later.
    sentences.get(currentIndex).setSpeechInfo(presenter);
    adapter.notifyDataSetChanged();
    // Reset drawing circle score
    progressRecord.setVisibility(View.INVISIBLE);
    // For example, a total score of 0.82 becomes 82 before it is passed to the score sound.
    int score = Math.round(presenter.getTotalScore() * 100);
    AppUtils.playScoreSound(getHostActivity(), score );
  }
}
