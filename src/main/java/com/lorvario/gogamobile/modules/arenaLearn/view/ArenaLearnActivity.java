/*
 * Runs a sentence-practice screen: a loaded lesson fills a list shown by ArenaLearnAdapter, and
 * taps on a row return through the adapter listener as numbered actions that play lesson audio,
 * record the learner or replay that recording through one shared MediaManager. The index of the
 * selected row lives in the view model's getTimeLeft value, and each row's status is set here so
 * the adapter can redraw it. Speech results from the view model go to submitAnswer, and the
 * progress bar moves, with a coin animation for gains. The items list and adapter built in
 * initPresenter must exist before any observer in initListeners fires. Finishing a session opens a
 * result dialog, then a share popup.
 */
package com.lorvario.gogamobile.modules.arenaLearn.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.view.ArenaChallengeRankingActivity;
import com.lorvario.gogamobile.modules.arenaLearn.adapter.ArenaLearnAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import de.hdodenhof.circleimageview.CircleImageView;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import app.di.providers.AppUtils;
import app.di.providers.Resource;
import app.di.providers.MediaManager;
import app.model.lesson.SessionRecord.SentenceItem;
import app.media.viewmodel.arenalearn.callback.ArenaLearnShareCallback;
import app.media.viewmodel.arenalearn.callback.ArenaLearnShareResultCallback;
import app.media.viewmodel.arenalearn.viewmodel.ArenaLearnViewModel;

import java.util.ArrayList;
import java.util.Locale;

import es.dmoral.toasty.Toasty;

import org.jetbrains.annotations.NotNull;

public class ArenaLearnActivity extends BaseActivity {

    @BindView(R.id.rvArenaList)
    public RecyclerView rvArenaList;
    @BindView(R.id.lessonNameTxt)
    public TextView lessonNameTxt;
    @BindView(R.id.backBtt)
    public ImageView backBtt;
    @BindView(R.id.subBtt)
    public SwitchButton subBtt;
    @BindView(R.id.processView)
    public View processView;
    @BindView(R.id.processSeekBar)
    public SeekBar processSeekBar;
    @BindView(R.id.progressTxt)
    public TextView progressTxt;
    @BindView(R.id.doneBtt)
    public Button doneBtt;
    @BindView(R.id.coing_gg)
    public ImageView coinGG;

    /**
     * Delays the share popup after the result dialog's share button is tapped.
     */
    public Handler handler = new Handler();
    public String sessionId;
    public String lessonId;
    /**
     * Mirrors the subBtt switch and is passed to adapter.setShowTranslation.
     */
    public boolean subtitleEnabled = true;
    /**
     * Both flags start false and are set by requestPermissions and onRequestPermissionsResult;
     * startRecording does nothing but ask again until both are true.
     */
    public boolean hasStoragePermission = false;
    public boolean hasAudioPermission = false;
    /**
     * Stays false until the first SUCCESS state, and decides whether handleState uses
     * progressDialog or loadingDialog.
     */
    public boolean loaded;
    /**
     * Read from the ARENA_MODE extra in loadData; it picks the done button's label and what a tap
     * on it does.
     */
    public boolean arenaMode = false;
    /**
     * Session-wide MediaManager from getUserSession, used both to play audio and to record the
     * learner.
     */
    public MediaManager recorder;

    public ArenaLearnViewModel viewModel;
    // item status: 0 idle, 1 playing lesson audio, 2 recording, 3 playing own recording
    public ArrayList<SentenceItem> items;
    public ArenaLearnAdapter adapter;
    /**
     * Rounded user points from the getWords result, shown in the result dialog and the share
     * popup.
     */
    public long points;
    /**
     * Replaced for each recording; its pending callbacks are removed before replacement and in
     * onPause.
     */
    public Handler delayHandler;
    /**
     * Reset when action 2 starts a recording and set 3000 ms after beginRecording; action 5 only
     * cancels a recording once this is true.
     */
    public boolean recordReady = false;

    /**
     * Reads the points field when it runs, not when it is posted.
     */
    public Runnable shareRunnable = () -> showSharePopup(points);

    /*********************************************************************************************
     *
     * METHODS
     *
     *********************************************************************************************/

    private void requestPermissions() {
        // Storage is asked for first and audio only once storage is held; request codes 100 and
        // 101 are matched in onRequestPermissionsResult, which calls this again after a storage
        // grant so the audio request follows.
        hasStoragePermission = ContextCompat.checkSelfPermission(getHostActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        hasAudioPermission = ContextCompat.checkSelfPermission(getHostActivity(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        if (!hasStoragePermission) {
            ActivityCompat.requestPermissions(getHostActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else if (!hasAudioPermission) {
            ActivityCompat.requestPermissions(getHostActivity(),
                    new String[]{Manifest.permission.RECORD_AUDIO}, 101);
        }
    }

    private void handleState(Resource resource) {
        // Before the first successful load the full progressDialog is used; after it, loaded stays
        // true and later reloads use the lighter loadingDialog. An ERROR before any success leaves
        // loaded false, so the next attempt shows progressDialog again.
        if (!loaded) {
            switch (resource.status) {
                case LOADING:
                    progressDialog.show();
                    break;
                case SUCCESS:
                    dismissProgressDialog();
                    loaded = true;
                    break;
                case ERROR:
                    dismissProgressDialog();
                    showToast(resource.error.getMessage());
                    break;
            }
        } else {
            switch (resource.status) {
                case LOADING:
                    loadingDialog.show();
                    break;
                case SUCCESS:
                    loadingDialog.dismiss();
                    break;
                case ERROR:
                    loadingDialog.dismiss();
                    showToast(resource.error.getMessage());
                    break;
            }
        }
    }

    /**
     * Plays or stops the learner's own recording for a row. On the selected row, status 2
     * (recording) is left alone, 3 stops playback and resets to 0, anything else starts playback
     * and sets 3. Example: row 2 is playing its recording and row 4 is tapped; row 2 drops to 0,
     * row 4 plays and becomes 3, and 4 is posted as the selection.
     */
    private void togglePlayback(int position) {
        int oldPosition = viewModel.getTimeLeft().getValue();

        if (oldPosition == position) {
            SentenceItem item = items.get(oldPosition);
            // Rows whose record has no audio yet cannot be replayed, so the tap is ignored.
            if (item.getRecord().getAudio() == null) return; // No audio available

            switch (item.getStatus()) {
                case 2:
                    break;
                case 3:
                    item.setStatus(0);
                    recorder.stopWithError();
                    break;
                default:
                    recorder.play(item.getRecord().getAudio(), "");
                    item.setStatus(3);
                    break;
            }
        } else {
            SentenceItem item = items.get(position);
            if (item.getRecord().getAudio() == null) return; // No audio available

            // Infer the current selected index if possible and unselect it
            if (oldPosition >= 0)
                items.get(oldPosition).setStatus(0);

            recorder.play(item.getRecord().getAudio(), "");
            item.setStatus(3);
            // postValue applies on a later main-thread pass, so getTimeLeft().getValue() still
            // returns the old index until then.
            viewModel.getTimeLeft().postValue(position);
        }
    }

    /**
     * Flies coinGG from the coin icon in the answered row to the end of the seek bar's filled
     * part, and posts the new progress value after only once the flight ends.
     */
    private void animateCoinToProgress(int oldPosition, int after) {
        final int[] locach = new int[2];
        RecyclerView.LayoutManager lm =  rvArenaList.getLayoutManager();
        View firstChild = lm.findViewByPosition(oldPosition);
        // A row that is scrolled off screen has no view, so the progress is posted at once without
        // animation.
        if (firstChild == null) {
            viewModel.getAnswerResult().postValue(after);
            return;
        }
        View coinView = firstChild.findViewById(R.id.item_coin_gg);
        coinView.getLocationOnScreen(locach);

        int x = locach[0];
        // Screen y values include the status bar, so its height is taken off both end points by
        // the same amount.
        int y = locach[1] - getStatusBarHeight();

        processSeekBar.getLocationOnScreen(locach);
        // Float maths avoids integer division; example: width 600, progress 3, max 10 gives 600 *
        // 3 / 10 = 180 px from the bar's left edge.
        float progress = (float) processSeekBar.getMeasuredWidth() * processSeekBar.getProgress() / processSeekBar.getMax();
        // Half the thumb offset is added so the coin lands near the thumb rather than at the raw
        // fill edge.
        float thumb = processSeekBar.getThumbOffset() / 2.0f;
        int progressEnd = (int)(locach[0] + progress + thumb);
        int progressEndY = locach[1] - getStatusBarHeight();

        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(progressEnd, progressEndY);

        // One animator drives both the x and y properties along the path.
        final ObjectAnimator anim = ObjectAnimator.ofFloat(coinGG, "x", "y", path);
        // Duration is three milliseconds per whole pixel of distance, clamped to 1700..2200 ms.
        // Example: 500 px gives 1500 and is raised to 1700; 650 px gives 1950 and is kept; 800 px
        // gives 2400 and is cut to 2200.
        long length = (long) Math.sqrt((double) (x - progressEnd) * (x - progressEnd) + (y - progressEndY) * (y - progressEndY)) * 3;
        if (length < 1700) {
            length = 1700;
        } else if (length >= 2200) {
            length = 2200;
        }
        anim.setDuration(length);
        anim.start();
        coinGG.setVisibility(View.VISIBLE);
        //set animation listener
        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                coinGG.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Hiding the coin and posting after only here keeps the bar from jumping before
                // the coin arrives.
                coinGG.setVisibility(View.INVISIBLE);
                viewModel.getAnswerResult().postValue(after);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
    }

    private void selectItem(int position) {
        // Passes doPlay false, so tapping the row that is already playing its lesson audio stops
        // it.
        activateItem(position, false);
    }

    /**
     * Plays the lesson's own audio (getAudioUrl) and marks the row with status 1. On the selected
     * row: status 1 with doPlay keeps playing, status 1 without doPlay stops and resets to 0,
     * status 2 is left alone, and any other status starts playback. A different row resets the old
     * one to 0, plays the new one and posts it as the selection.
     */
    private void activateItem(int position, boolean doPlay) {
        final int oldPosition = viewModel.getTimeLeft().getValue();
        if (oldPosition == position) {
            SentenceItem item = items.get(oldPosition);
            switch (item.getStatus()) {
                case 1:
                    if (doPlay) return;
                    item.setStatus(0);
                    recorder.stopWithError();
                    break;
                case 2:
                    break;
                default:
                    recorder.play(item.getAudioUrl(), "");
                    item.setStatus(1);
                    break;
            }
        } else {
            // Infer the current selected index if possible and unselect it
            if (oldPosition >= 0)
                items.get(oldPosition).setStatus(0);

            SentenceItem item = items.get(position);
            recorder.play(item.getAudioUrl(), "");
            item.setStatus(1);
            viewModel.getTimeLeft().postValue(position);
        }
    }

    private void startRecording(int position) {
        // Without both permissions the request is made and the tap is dropped, so the user has to
        // tap again after granting.
        if (!hasStoragePermission || !hasAudioPermission) {
            requestPermissions();
            return;
        }

        final int oldPosition = viewModel.getTimeLeft().getValue();


        // While the recorder is still preparing, a second tap on the same row cancels preparation
        // and resets it to 0; taps on other rows are ignored. If cancelPreparing throws, the
        // too-fast warning is shown instead.
        if (recorder.isPreparing()) {
            if(oldPosition == position) {
                try {
                    recorder.cancelPreparing();
                    items.get(oldPosition).setStatus(0);
                } catch (Exception e) {
                    Toasty.warning(getHostActivity(), R.string.warning_too_fast).show();
                }
            }
            return;
        }

        if (oldPosition >= 0) {
            // Any playback is stopped first so it cannot overlap with the new recording.
            if (recorder.isPlaying())
                recorder.stopWithError();
            // Infer the current selected index if possible and unselect it
            items.get(oldPosition).setStatus(0);
        }
        SentenceItem item = items.get(position);
        item.setStatus(2);
        viewModel.getTimeLeft().postValue(position);
        // Start recording
        recorder.beginRecording(item.getDurationSeconds());
        // Removing earlier callbacks stops a previous recording's timer from setting recordReady
        // early for this one.
        if (delayHandler != null)
            delayHandler.removeCallbacksAndMessages(null);
        delayHandler = new Handler();
        delayHandler.postDelayed(() -> {
            recordReady = true;
        }, 3000);
    }

    private void observeShareResults() {
        // Both responses count as failed unless err is present and equals 0; on success
        // data.share_url is sent to shareUrl here and to shareUrlToZalo for readResult.
        viewModel.listenResult.observe(getHostActivity(), response -> {
            if (response == null || !response.has("err") || response.get("err").getAsInt() != 0) {
                Toasty.error(getHostActivity(), getResources().getString(R.string.message_response_error)).show();
                return;
            }
            JsonObject data = response.get("data").getAsJsonObject();

            String shareUrl = data.get("share_url").getAsString();
            shareUrl(shareUrl);
        });

        viewModel.readResult.observe(getHostActivity(), response -> {
            if (response == null || !response.has("err") || response.get("err").getAsInt() != 0) {
                Toasty.error(getHostActivity(), getResources().getString(R.string.message_response_error)).show();
                return;
            }
            JsonObject data = response.get("data").getAsJsonObject();

            String shareUrl = data.get("share_url").getAsString();
            shareUrlToZalo(shareUrl);
        });
    }

    /**
     * The bitmap is captured and shared on the main thread, before the popup closes.
     * ArenaLearnShareResultCallback receives the result.
     */
    private void shareViewAsImage(View view) {
        // The this passed to ArenaLearnShareResultCallback is this activity.
        runOnUiThread(() -> {
            Bitmap bitmapToShare = AppUtils.getViewBitmap(view);
            getHostActivity().getLessonRepository().share(getHostActivity(), "", bitmapToShare, new ArenaLearnShareResultCallback(this));
            });
    }

    private void shareUrl(String url) {
        // Shares only the url with no bitmap; success shows a toast, while cancel and errors are
        // silent.
        getHostActivity().getLessonRepository().share(getHostActivity(), url, null, new FacebookCallback<com.facebook.share.Sharer.Result>() {
            @Override
            public void onSuccess(com.facebook.share.Sharer.Result result) {
                getHostActivity().showInfoToast(getHostActivity().getResources().getString(R.string.share_success));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException shareError) {

            }
        });
    }

    private void shareViewAsImageMessenger(View view) {
        // Uses shareImage with ArenaLearnShareCallback; called from the share popup's
        // shareMessenger button.
        runOnUiThread(() -> {
            Bitmap bitmapToShare = AppUtils.getViewBitmap(view);
            getHostActivity().getLessonRepository().shareImage(getHostActivity(), "", bitmapToShare, new ArenaLearnShareCallback(this));
        });
    }

    private void shareMessage(String url) {
        // Passes the url to the event tracker's shareNews with a null final argument.
        getHostActivity().getEventTracker().shareNews(getHostActivity(), url, null);
    }

    private void shareMessageToZalo(String message) {
        // Receives the formatted text built in the share popup, not a url.
        getHostActivity().getEventTracker().shareAppLink(getHostActivity(), message, null);
    }

    private void shareUrlToZalo(String url) {
        // Fed by the readResult observer with the share_url from the server response.
        getHostActivity().getEventTracker().shareLink(getHostActivity(), url, null);
    }

    /**
     * Shows the session score with an emoji chosen by band: up to 25, 26 to 50, 51 to 75, above
     * 75; for example 60 picks emoji_03_medium, and a negative score falls into the first band.
     */
    private void showResultDialog(long points) {
        View dialogView = LayoutInflater.from(getHostActivity()).inflate(R.layout.dialog_arena_learn_result, null, false);

        ((TextView) dialogView.findViewById(R.id.pointTxt)).setText(String.format(Locale.getDefault(), "%d", points));

        // This local button is the dialog's activeBtt and shadows the doneBtt field of the screen.
        Button doneBtt = ((Button) dialogView.findViewById(R.id.activeBtt));
        doneBtt.setText(getHostActivity().getResources().getString(R.string.share_button));

        if (points <= 25)
            ((ImageView) dialogView.findViewById(R.id.dialogEmotion)).setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.emoji_01_medium));
        else if (points <= 50)
            ((ImageView) dialogView.findViewById(R.id.dialogEmotion)).setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.emoji_02_medium));
        else if (points <= 75)
            ((ImageView) dialogView.findViewById(R.id.dialogEmotion)).setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.emoji_03_medium));
        else
            ((ImageView) dialogView.findViewById(R.id.dialogEmotion)).setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.emoji_04_medium));

        getHostActivity().showImageDialog(dialogView, false, (dg, controlView) -> {
            switch (controlView.getId()) {
                case R.id.activeBtt:
                    // The popup is posted 500 ms later so it opens after this dialog has been
                    // dismissed.
                    handler.postDelayed(shareRunnable, 500);
                    dg.dismiss();
                    break;
                case R.id.closeBtt:
                    dg.dismiss();
                    // Closing the result dialog also closes the screen.
                    finish();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Called from onPause and from the arena-mode done button to stop any loading and return the
     * selected row to idle.
     */
    private void resetCurrentItem() {
        if (recorder != null && recorder.isLoading())
            recorder.release();

        int position = viewModel.getTimeLeft().getValue();
        // Guards both the -1 no-selection value and an index left beyond a list that has since
        // been refilled shorter.
        if (position < 0 || position >= items.size())
            return;

        items.get(position).setStatus(0);
        adapter.notifyDataSetChanged();
    }

    /*********************************************************************************************
     *
     * LIFECYCLE METHODS
     *
     *********************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asking on creation means recording usually works on the first tap.
        requestPermissions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getLoadingDialog().dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops in-flight loading and drops the pending recordReady timer so it does not fire
        // while the screen is paused.
        resetCurrentItem();
        if (delayHandler != null)
            delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A storage grant sets its flag and chains the audio request; a denial leaves the flag
        // false, so the next recording attempt asks again. Code 101 only sets the audio flag.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasStoragePermission = true;
                    requestPermissions(); // Request audio permission next
                }
                break;
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasAudioPermission = true;
                }
                break;
        }
    }

    /*********************************************************************************************
     *
     * OVERRIDE METHODS
     *
     *********************************************************************************************/

    @Override
    public int getLayoutResId() {
        return R.layout.activity_arena_learn;
    }

    @Override
    public void initViews() {
        backBtt.setOnClickListener(v -> finish());

        // Redraws every row so translations show or hide at once.
        subBtt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            subtitleEnabled = isChecked;
            adapter.setShowTranslation(subtitleEnabled);
            adapter.notifyDataSetChanged();
        });

        // Outside arena mode this opens the ranking screen with LESSON_ID and the lesson title,
        // falling back to "unknown" when the score, lesson or title is null. In arena mode it
        // resets the row and calls loadWords, whose result reaches the getWords observer and opens
        // the result dialog.
        doneBtt.setOnClickListener(v -> {
            if (!arenaMode) {
                Bundle bundle = new Bundle();

                String lessonName = "unknown";

                if (viewModel.getScore().getValue() != null 
                    && viewModel.getScore().getValue().getLesson() != null
                    && viewModel.getScore().getValue().getLesson().getTitle() != null) {
                    lessonName = viewModel.getScore().getValue().getLesson().getTitle();
                }

                bundle.putString("LESSON_ID", lessonId);
                bundle.putString("LESSON_NAME", lessonName);
                startActivityWithBundle(ArenaChallengeRankingActivity.class, bundle, false, true);
            } else {
                resetCurrentItem();
                viewModel.loadWords(sessionId);
            }
        });
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimen by name; 0 is returned when it is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    @Override
    public void initListeners() {
        viewModel.getState().observe(getHostActivity(), this::handleState);
        // The value posted here is the progress count, not a row index; the text shows it against
        // the total set by setPosition, for example 3 of 10.
        viewModel.getAnswerResult().observe(getHostActivity(), position -> {
            processSeekBar.setProgress(position);
            progressTxt.setText(getHostActivity().getResources().getString(R.string.number_question_format, position, viewModel.getPosition()));
        });

        // Results with an empty id are ignored. Otherwise the list is refilled, the bar's max and
        // total become the lesson size, progress starts from the user's saved position, and the
        // first row is selected, which also plays its lesson audio.
        viewModel.getScore().observe(getHostActivity(), item -> {
            if (item.getId() == null || item.getId().isEmpty()) return;
            this.lessonNameTxt.setText(item.getLesson().getTitle());
            items.clear();
            sessionId = item.getId();
            processSeekBar.setMax(item.getLesson().getSize());
            viewModel.setPosition(item.getLesson().getSize());
            viewModel.getAnswerResult().postValue(item.getUser().getPosition());
            items.addAll(item.getLesson().getSentences());
            adapter.notifyDataSetChanged();
            if (items.size() > 0)
                selectItem(0);
        });

        viewModel.getWords().observe(getHostActivity(), item -> {
            if (item == null) return;

            this.lessonNameTxt.setText(item.getLesson().getTitle());
            items.clear();
            sessionId = item.getId();
            // Same refill as the score observer, plus rounded points, and it ends by showing the
            // result dialog instead of selecting a row.
            points = (long) Math.round(item.getUser().getPoints());
            processSeekBar.setMax(item.getLesson().getSize());
            viewModel.setPosition(item.getLesson().getSize());
            viewModel.getAnswerResult().postValue(item.getUser().getPosition());
            items.addAll(item.getLesson().getSentences());
            adapter.notifyDataSetChanged();
            showResultDialog(points);
        });

        viewModel.getAnswer().observe(getHostActivity(), speechResult -> {
            if (speechResult == null) {
                Toasty.warning(getHostActivity(), R.string.warning_error_data_ai, 3000).show();
                return;
            }

            // The speech result belongs to the selected row; with no selection (-1) it is dropped.
            int position = viewModel.getTimeLeft().getValue();
            if (position < 0) return;

            SentenceItem item = items.get(position);
            item.getRecord().getResult().setScore(speechResult.getScore());
            item.getRecord().getResult().setAccuracy(speechResult.getAccuracy());
            item.getRecord().getResult().setAudio(speechResult.getAudio());
            // Sends the recorded temp file, the row, the speech result and the current score's id;
            // the reply arrives in the getResult observer.
            viewModel.submitAnswer(recorder.getTempFile(), item, speechResult, viewModel.getScore().getValue().getId());
        });

        viewModel.getResult().observe(getHostActivity(), submitResult -> {
            if (submitResult == null) {
                Toasty.error(getHostActivity(), R.string.message_response_error).show();
                return;
            }

            int position = viewModel.getTimeLeft().getValue();
            if (position < 0) return;

            SentenceItem item = items.get(position);
            // New progress removes the row's previous code and adds the new one, so answering a
            // sentence again replaces its share instead of adding to it. Example: progress 5,
            // previous 1, new 1 gives 5; previous 0, new 1 gives 6 and is animated.
            int oldPoint = viewModel.getAnswerResult().getValue();
            if (item.getRecord() != null) {
                int previous = item.getRecord().getCode();

                item.getRecord().setAccuracy(submitResult.getRoundedAccuracy());
                item.getRecord().setScore(submitResult.getScore());
                item.getRecord().setAudio(submitResult.getAudio());
                item.getRecord().setCode(submitResult.getCode());

                AppUtils.playScoreSound(getHostActivity(), submitResult.getScore());
                adapter.notifyDataSetChanged();

                if (submitResult.getCode() > 0) {
                    int after = oldPoint - previous + submitResult.getCode();
                    // The 500 ms delay lets the redraw and score sound happen before the coin
                    // flies; animateCoinToProgress then posts after.
                    new Handler().postDelayed(() -> {
                        animateCoinToProgress(position, after);
                    },500);
                } else {
                    viewModel.getAnswerResult().postValue(oldPoint - previous + submitResult.getCode());
                }
            } else {
                // A row without a record has no previous code, so the new code is simply added.
                viewModel.getAnswerResult().postValue(oldPoint + 0 + submitResult.getCode());

                adapter.notifyDataSetChanged();
            }

        });

        recorder.getPreparedLive().observe(getHostActivity(), preparing -> {
            // The loading dialog follows the recorder's prepared flag, and null counts as false.
            if (Boolean.TRUE.equals(preparing)) getLoadingDialog().show();
            else getLoadingDialog().hide();
        });

        recorder.getStoppedLive().observe(getHostActivity(), item -> {
            final int position = viewModel.getTimeLeft().getValue();
            if (position < 0) return;

            SentenceItem sentenceItem = items.get(position);
            // When playback stops, the selected row returns to idle unless it is recording (status
            // 2); the list is redrawn either way.
            if (Boolean.TRUE.equals(item) && sentenceItem.getStatus() != 2)
                sentenceItem.setStatus(0);
            adapter.notifyDataSetChanged();
        });

        recorder.getActiveLive().observe(getHostActivity(), item -> {
            adapter.notifyDataSetChanged();
        });

        recorder.getPreparingLive().observe(getHostActivity(), preparing -> {
            final int position = viewModel.getTimeLeft().getValue();
            if (position < 0) return;

            // The row shows status 2 while the recorder prepares and 0 once it stops, with null
            // counting as false.
            items.get(position).setStatus(Boolean.TRUE.equals(preparing) ? 2 : 0);
            adapter.notifyDataSetChanged();
        });

        recorder.getDownloadingLive().observe(getHostActivity(), downloading -> {
            // Only a true value triggers an upload of the recorder's temp file for the selected
            // row.
            if (!downloading) return;

            int position = viewModel.getTimeLeft().getValue();
            if (position < 0) return;

            SentenceItem item = items.get(position);
            if (item != null) {
                viewModel.uploadRecording(recorder.getTempFile(), item);
            }
        });
        observeShareResults();
    }

    @Override
    public void initPresenter() {
        doneBtt.setVisibility(View.VISIBLE);
        processView.setVisibility(View.VISIBLE);
        // Disabled so the user cannot drag it; only the progress observer moves it.
        processSeekBar.setEnabled(false);

        items = new ArrayList<>();
        adapter = new ArenaLearnAdapter(getHostActivity(), items);
        adapter.setShowTranslation(subtitleEnabled);
        // actions: 1 select, 2 record, 3 play own recording, 4 play lesson audio, 5 stop recording
        adapter.setListener((item, position, action) -> {
            switch (action) {
                case 1:
                    // Actions 1, 3 and 4 are ignored while the recorder prepares so playback
                    // cannot start in the middle of a recording setup.
                    if (recorder.isPreparing()) return;
                    selectItem(position);
                    break;
                case 2:
                    // Reset here so a stop request for the new recording waits out the fresh
                    // 3-second delay.
                    recordReady = false;
                    startRecording(position);
                    break;
                case 3:
                    if (recorder.isPreparing()) return;
                    togglePlayback(position);
                    break;
                case 4:
                    if (recorder.isPreparing()) return;
                    activateItem(position, true);
                    break;
                case 5:
                    // A stop tap arriving before the 3-second delay is ignored.
                    if (recordReady) {
                        try {
                            recorder.cancelPreparing();
                        } catch (Exception e) {
                            Toasty.warning(getHostActivity(), R.string.warning_too_fast).show();
                        }
                    }
                    break;
            }
        });
        rvArenaList.setAdapter(adapter);
        rvArenaList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
    }

    @Override
    public void injectDependencies() {
        // The recorder is configured before the view model is made: its selection is reset with
        // all three flags set and autoplay turned on.
        recorder = getUserSession();
        recorder.resetSelected(true, true, true);
        recorder.setAutoPlay(true);
        // The view model is scoped to this activity and built through the factory from
        // getViewModelFactory.
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(ArenaLearnViewModel.class);
    }

    @Override
    public void loadData() {
        // ARENA_MODE defaults to false when the extra is missing.
        arenaMode = getIntent().getBooleanExtra("ARENA_MODE", false);
        lessonId = getIntent().getStringExtra("LESSON_ID");
        viewModel.loadQuestion(lessonId);
        // The label matches the two branches of the doneBtt click handler.
        doneBtt.setText(getResources().getString(arenaMode? R.string.complete_button : R.string.challenge));
    }

    /*********************************************************************************************
     *
     * OTHER METHODS
     *
     *********************************************************************************************/

    public void showSharePopup(long points) {

        // Builds a share card from the saved avatar (no_avatar while loading or missing), the
        // saved username, the title currently shown in lessonNameTxt and the points.
        View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.popup_share, null, false);
        com.bumptech.glide.Glide.with(getHostActivity())
                .load(getHostActivity().getAppPreferences().getString("useravatar"))
                .placeholder(R.drawable.no_avatar)
                .into((CircleImageView) view.findViewById(R.id.avatarImv));
        
        String lessonName = this.lessonNameTxt.getText().toString();

        ((TextView) view.findViewById(R.id.nameTxt)).setText(getHostActivity().getAppPreferences().getString("username"));
        ((TextView) view.findViewById(R.id.titleTxt)).setText(lessonName);
        ((TextView) view.findViewById(R.id.pointTxt)).setText(String.valueOf(points));

        getHostActivity().showImageDialog(view, true, (dg, controlView) -> {
            switch (controlView.getId()) {
                case R.id.shareFB:
                    // Points are cast to int before loadRecord; shareFB and shareZalo2 differ only
                    // in the last argument, 1 or 2.
                    viewModel.loadRecord((int) points, "gain", 1);
                    dg.dismiss();
                    break;
                case R.id.shareZalo2:
                    viewModel.loadRecord((int) points, "gain", 2);
                    dg.dismiss();
                    break;
                case R.id.shareZalo:
                    // This button builds its message locally from username, points and lesson name
                    // and sends it with no server call.
                    shareMessageToZalo(getHostActivity().getResources().getString(R.string.share_zalo_message_format, getHostActivity().getAppPreferences().getString("username"), points, lessonName));
                    dg.dismiss();
                    break;
                case R.id.shareMessenger:
                    // The bitmap is taken before the dialog is dismissed.
                    shareViewAsImageMessenger(view.findViewById(R.id.shareView));
                    dg.dismiss();
                    break;
                case R.id.closeBtt:
                    dg.dismiss();
                    break;
            }
        });
    }
}
