/*
 * Shows one topic's lessons in a list and drives a shared audio player for the items inside them.
 * The "slug" argument becomes the content id of an activity-scoped ContentViewModel, whose
 * LiveData loadData binds to the title, the three navigation buttons and the lesson list. The
 * MediaManager taken from MainActivity feeds playback, position, duration and loop state back into
 * the player controls. Row callbacks from SubEntityAdapter either navigate (links, training or
 * arena screens after a server check) or select a QuizOption or Spoiler, which the view model
 * keeps as draft and session. setupToolbar must run before loadData and before any row callback,
 * because they read the view model and media manager fields it sets.
 */
package com.lorvario.gogamobile.modules.main.view.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaLearn.view.ArenaLearnActivity;
import com.lorvario.gogamobile.modules.main.adapter.SubEntityAdapter;
import com.lorvario.gogamobile.modules.main.view.MainActivity;
import com.lorvario.gogamobile.modules.training.outer.TrainingStepActivity;

import androidx.lifecycle.ViewModelProviders;

import app.di.providers.Resource;
import app.di.providers.MediaManager;
import app.course.content.QuizOption;
import app.course.content.Spoiler;
import app.course.content.Step;
import app.course.content.StepSequence;
import app.main.viewmodel.ContentViewModel;
import app.media.viewmodel.BaseFragment;
import app.promo.PromoBanner;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Locale;

public class TopicDetailFragment extends BaseFragment {
    @BindView(R.id.titleTxt)
    public TextView titleTxt;
    @BindView(R.id.rvLessons)
    public RecyclerView rvLessons;
    @BindView(R.id.markCompleteBtt)
    public Button markCompleteBtt;
    @BindView(R.id.backImv)
    public ImageView backImv;
    @BindView(R.id.mediaTitleTxt)
    public TextView mediaTitleTxt;

    @BindView(R.id.subImv)
    public Button subImv;
    @BindView(R.id.backBtt)
    public Button backBtt;
    @BindView(R.id.nextBtt)
    public Button nextBtt;
    /**
     * The adapter is built once over this list, and loadData clears and refills the same list in
     * place rather than assigning a new one.
     */
    public SubEntityAdapter lessonAdapter;
    public ArrayList<StepSequence> lessons;
    public ContentViewModel topicViewModel;
    public MainActivity mainActivity;
    @BindView(R.id.view_loading)
    public View preLoading;
    /**
     * Remembered when a training lesson is picked, so openTrainingStep can read its query id once
     * the server answer arrives.
     */
    public StepSequence.StepRedirect trainingLesson;
    /**
     * Remembered when an arena lesson is picked, so openArenaLearn can read its query id once the
     * server answer arrives.
     */
    public StepSequence.StepRedirect arenaLesson;
    /**
     * hideHandler and the single hideControlsRunnable instance go together: the active-state
     * observer clears every queued callback on this handler before it schedules a new hide.
     */
    public Handler hideHandler = new Handler();
    public Runnable hideControlsRunnable = () -> setControlsVisible(false);
    /**
     * Set only by selectArenaLesson and cleared after openArenaLearn runs, so a successful
     * objectResult opens the arena screen only when a selection is waiting.
     */
    public boolean pendingArenaOpen = false;

    /**
     * Starts ArenaLearnActivity with LESSON_ID and ARENA_MODE false; arenaLesson must already be
     * set, or getQueryId fails.
     */
    private void openArenaLearn() {
        Intent intent = new Intent(getActivity(), ArenaLearnActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LESSON_ID", arenaLesson.getQueryId().toString());
        bundle.putBoolean("ARENA_MODE", false);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Starts TrainingStepActivity with only LESSON_ID; trainingLesson must already be set by
     * selectTrainingLesson.
     */
    private void openTrainingStep() {
        Intent intent = new Intent(getActivity(), TrainingStepActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LESSON_ID", trainingLesson.getQueryId().toString());
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Registers the two result observers that gate navigation on the server's "err" code: zero
     * proceeds, 403 leads to an access path, and any other code shows the "msg" field as an error
     * toast.
     */
    private void observeNavigation() {
        topicViewModel.objectResult.observe(getViewLifecycleOwner(), object -> {
            if (object == null || object.get("err").getAsInt() != 0) {
                // A 403 here does not show a dialog; it asks the view model for the
                // "ENG_PLUS_SUGGEST" status instead.
                if (object.get("err").getAsInt() == 403) {
                    topicViewModel.fetchStatus("ENG_PLUS_SUGGEST");
                } else {
                    Toasty.error(getActivity(), "" + object.get("msg").toString()).show();
                }
                return;
            }
            // The flag is cleared after the screen starts, so a later success on this stream does
            // not reopen the arena.
            if (pendingArenaOpen) {
                openArenaLearn();
                pendingArenaOpen = false;
            }
        });
        topicViewModel.detailResult.observe(getViewLifecycleOwner(), object -> {
            if (object == null || object.get("err").getAsInt() != 0) {
                if (object.get("err").getAsInt() == 403) {
                    // A 403 on this stream shows the access dialog with the training-lesson
                    // redirect text.
                    showAccessDialog(getContext().getResources().getString(R.string.content_redirect_training_lesson));
                } else {
                    Toasty.error(getActivity(), "" + object.get("msg").toString()).show();
                }
                return;
            }
            openTrainingStep();
        });
    }

    /**
     * Both buttons of this dialog only dismiss it; neither one starts any other action.
     */
    public void showAccessDialog(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.RoundConnerAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The layout is inflated with no parent and attached through setView, so the dialog
        // supplies its container.
        View dialogView = inflater.inflate(R.layout.z_popup_lesson_access, null, false);
        alertDialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        //Get component on Screen
        TextView txtMessage = dialogView.findViewById(R.id.dialog_update_inform_message);
        View txtCancel = dialogView.findViewById(R.id.dialog_quit_app_negative);
        View txtOK = dialogView.findViewById(R.id.dialog_quit_app_positive);

        txtMessage.setText("" + message);
        txtOK.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        txtCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        alertDialog.show();
    }

    /**
     * Both open helpers pass a string to the base activity's openLink: one uses a row's query id,
     * the other a link given by the adapter.
     */
    private void openLesson(StepSequence.StepRedirect trainingLesson) {
        getBaseActivity().openLink(trainingLesson.getQueryId().toString());
    }

    private void openLessonById(String trainingLesson) {
        getBaseActivity().openLink(trainingLesson);
    }

    /**
     * The request is sent before the field is stored; the result arrives later through a LiveData
     * observer.
     */
    public void selectTrainingLesson(StepSequence.StepRedirect trainingLesson) {
        topicViewModel.fetchExtra(trainingLesson.getQueryId().toString());
        this.trainingLesson = trainingLesson;
    }

    /**
     * Sets pendingArenaOpen together with arenaLesson, so a later success on objectResult knows
     * which lesson to open.
     */
    public void selectArenaLesson(StepSequence.StepRedirect arenaLesson) {
        topicViewModel.fetchDetail(arenaLesson.getQueryId().toString());
        this.arenaLesson = arenaLesson;
        this.pendingArenaOpen = true;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the control bar gives up its layout space when hidden.
     */
    private void setControlsVisible(boolean isVisible) {
        mediaPlayerControl.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @BindView(R.id.currentTxt)
    public TextView currentTxt;
    @BindView(R.id.progressBar)
    public SeekBar progressBar;
    @BindView(R.id.loopImv)
    public ImageView loopImv;

    @BindView(R.id.playImv)
    public ImageView playImv;
    @BindView(R.id.durationTxt)
    public TextView durationTxt;
    @BindView(R.id.mediaPlayerControl2)
    public View mediaPlayerControl;
    /**
     * Log tag used for the buffer, progress, position and duration traces.
     */
    public static final String MEDIA_PLAYER_TAG = "MEDIA_PLAYER";
    public MediaManager mediaPlayerManager;

    /**
     * Builds the lesson adapter and its listener, attaches the list, hides the loading view and
     * wires the seek bar and play button.
     */
    @Override
    public void initViews(View view) {
        lessons = new ArrayList<>();
        lessonAdapter = new SubEntityAdapter(getActivity(), lessons);
        lessonAdapter.setListener(new SubEntityAdapter.ActionListener() {

            @Override
            public void onStepChecked(tcking.github.com.giraffeplayer2.GiraffePlayer item, boolean isChecked) {
                mediaPlayerManager.setReleased(isChecked);
            }

            @Override
            public void onPlayRequested(StepSequence.StepRedirect item) {
                openLesson(item);
            }

            @Override
            public void onPracticeRequested(StepSequence.StepRedirect item) {
                selectTrainingLesson(item);
            }

            @Override
            public void onStepClicked(QuizOption item, int position) {
                // The arena screen opens only once every required permission is granted; otherwise
                // the activity asks for them and the click does nothing more.
                if (mainActivityOf(TopicDetailFragment.this).hasAllPermissions()) {
                    mainActivityOf(TopicDetailFragment.this).openArenaLearn(item.getItemId(), true);
                } else {
                    mainActivityOf(TopicDetailFragment.this).requestRequiredPermissions();
                }
            }

            @Override
            public void onLinkOpened(String link) {
                openLessonById(link);
            }

            @Override
            public void onExerciseClicked(StepSequence row, Step exercise, QuizOption item, int position) {
                // Clicks are ignored while the player is still preparing, so the source cannot
                // change mid-prepare.
                if (mediaPlayerManagerOf(TopicDetailFragment.this).isPreparing()) return;

                if (entityOf(TopicDetailFragment.this) != null) {
                    // Clicking the already selected item toggles play or pause; clicking another
                    // item un-hides the old one, selects the new one and starts its audio.
                    if (entityOf(TopicDetailFragment.this).equals(item)) {
                        mediaPlayerManagerOf(TopicDetailFragment.this).togglePlayPause();
                        entityOf(TopicDetailFragment.this).setHidden(true);
                    } else {
                        entityOf(TopicDetailFragment.this).setHidden(false);
                        setEntityOf(TopicDetailFragment.this, item);
                        entityOf(TopicDetailFragment.this).setHidden(true);
                        // A downloaded copy is preferred: getLocalAudioPath is used when it is
                        // non-null, otherwise the item's remote audio.
                        if (entityOf(TopicDetailFragment.this).getLocalAudioPath() == null) {
                            mediaPlayerManagerOf(TopicDetailFragment.this).play(item.getAudio(), "");
                        } else {
                            mediaPlayerManagerOf(TopicDetailFragment.this).play(entityOf(TopicDetailFragment.this).getLocalAudioPath(), "");
                        }
                    }
                } else {
                    // With no exercise selected, any selected part is hidden and cleared first, so
                    // switching from a part to an exercise leaves no part selected.
                    if (subEntityOf(TopicDetailFragment.this) != null) {
                        subEntityOf(TopicDetailFragment.this).setVisible(false);
                        setSubEntityOf(TopicDetailFragment.this, null);
                    }
                    setEntityOf(TopicDetailFragment.this, item);
                    entityOf(TopicDetailFragment.this).setHidden(true);
                    if (entityOf(TopicDetailFragment.this).getLocalAudioPath() == null) {
                        mediaPlayerManagerOf(TopicDetailFragment.this).play(entityOf(TopicDetailFragment.this).getAudio(), "");
                    } else {
                        mediaPlayerManagerOf(TopicDetailFragment.this).play(entityOf(TopicDetailFragment.this).getLocalAudioPath(), "");
                    }
                }

                // Only flags on existing items changed, so the whole list is redrawn instead of
                // inserting or removing rows.
                adapterOf(TopicDetailFragment.this).notifyDataSetChanged();
            }

            @Override
            public void onPartSelected(StepSequence row, Step exercise, Spoiler item, int position) {
                if (mediaPlayerManagerOf(TopicDetailFragment.this).isPreparing()) return;

                if (subEntityOf(TopicDetailFragment.this) != null) {
                    // Mirrors onExerciseClicked for Spoiler parts: the same part toggles playback,
                    // a different part switches and plays its audio URL with its title as the
                    // display name.
                    if (subEntityOf(TopicDetailFragment.this).equals(item)) {
                        subEntityOf(TopicDetailFragment.this).setVisible(true);
                        mediaPlayerManagerOf(TopicDetailFragment.this).togglePlayPause();
                    } else {
                        subEntityOf(TopicDetailFragment.this).setVisible(false);
                        setSubEntityOf(TopicDetailFragment.this, item);
                        subEntityOf(TopicDetailFragment.this).setVisible(true);
                        mediaPlayerManagerOf(TopicDetailFragment.this).play(subEntityOf(TopicDetailFragment.this).getAudio().getUrl(), subEntityOf(TopicDetailFragment.this).getTitle());
                    }
                } else {
                    if (entityOf(TopicDetailFragment.this) != null) {
                        // Before the exercise selection is cleared, its hidden flag is reset to
                        // the opposite of getSelected.
                        entityOf(TopicDetailFragment.this).setHidden(!entityOf(TopicDetailFragment.this).getSelected());
                        setEntityOf(TopicDetailFragment.this, null);
                    }
                    setSubEntityOf(TopicDetailFragment.this, item);
                    subEntityOf(TopicDetailFragment.this).setVisible(true);
                    mediaPlayerManagerOf(TopicDetailFragment.this).play(subEntityOf(TopicDetailFragment.this).getAudio().getUrl(), subEntityOf(TopicDetailFragment.this).getTitle());
                }

                adapterOf(TopicDetailFragment.this).notifyDataSetChanged();
            }

            @Override
            public void onAnswerSelected(StepSequence row, Step exercise, Spoiler item, int position) {
                // Flips the completed flag locally and redraws; nothing is sent to the view model
                // here.
                item.setCompleted(!item.isCompleted());
                adapterOf(TopicDetailFragment.this).notifyDataSetChanged();
            }

            @Override
            public void onQuestionClicked(StepSequence row, Step exercise, QuizOption item, int position) {
                if (mainActivityOf(TopicDetailFragment.this).hasAllPermissions()) {
                    // While preparing, only a click on the same selected item acts: it clears
                    // revealed and cancels preparing; any other click is ignored.
                    if (mediaPlayerManagerOf(TopicDetailFragment.this).isPreparing()) {
                        if (entityOf(TopicDetailFragment.this) == null) return;
                        if (!entityOf(TopicDetailFragment.this).equals(item)) return;

                        entityOf(TopicDetailFragment.this).setRevealed(false);
                        mediaPlayerManagerOf(TopicDetailFragment.this).cancelPreparing();
                    } else {
                        // When not preparing, the clicked item becomes the selection, is marked
                        // revealed and startAtDefault is called on the media manager.
                        setEntityOf(TopicDetailFragment.this, item);
                        entityOf(TopicDetailFragment.this).setRevealed(true);
                        mediaPlayerManagerOf(TopicDetailFragment.this).startAtDefault();
                    }

                    adapterOf(TopicDetailFragment.this).notifyDataSetChanged();
                } else {
                    mainActivityOf(TopicDetailFragment.this).requestRequiredPermissions();
                }
            }

            @Override
            public void onDetailRequested(StepSequence.StepRedirect item) {
                selectArenaLesson(item);
            }
        });
        rvLessons.setAdapter(lessonAdapter);
        rvLessons.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so the list scrolls together with its parent instead of on its
        // own.
        rvLessons.setNestedScrollingEnabled(false);

        // INVISIBLE keeps the loading view's space; showPreLoading makes it visible again and a
        // SUCCESS state hides it.
        preLoading.setVisibility(View.INVISIBLE);

        setupPlayerControls();
    }

    /**
     * These accessors read state through a fragment instance; the entity and sub-entity versions
     * route to the view model rather than to fields of the fragment.
     */
    private SubEntityAdapter adapterOf(TopicDetailFragment topicDetailFragment) {
        return topicDetailFragment.lessonAdapter;
    }

    private MainActivity mainActivityOf(TopicDetailFragment topicDetailFragment) {
        return topicDetailFragment.mainActivity;
    }

    private ContentViewModel topicViewModelOf(TopicDetailFragment topicDetailFragment) {
        return topicDetailFragment.topicViewModel;
    }

    /**
     * The current QuizOption and Spoiler selections live in the activity-scoped view model as
     * draft and session, so they outlive this fragment's view.
     */
    private QuizOption entityOf(TopicDetailFragment topicDetailFragment) {
        return topicDetailFragment.selectedEntity();
    }

    private void setEntityOf(TopicDetailFragment topicDetailFragment, QuizOption item) {
        topicDetailFragment.applyEntity(item);
    }

    private Spoiler subEntityOf(TopicDetailFragment topicDetailFragment) {
        return topicDetailFragment.selectedSubEntity();
    }

    private void setSubEntityOf(TopicDetailFragment topicDetailFragment, Spoiler item) {
        topicDetailFragment.applySubEntity(item);
    }

    /**
     * Releases the media manager only when it reports isLoading; when the manager is null, before
     * setupToolbar, or not loading, nothing happens.
     */
    private void pausePlayback() {
        if (mediaPlayerManager != null && mediaPlayerManager.isLoading())
            mediaPlayerManager.release();
    }

    private MediaManager mediaPlayerManagerOf(TopicDetailFragment topicDetailFragment) {
        return topicDetailFragment.mediaPlayerManager;
    }

    private void applyEntity(QuizOption item) {
        topicViewModel.setDraft(item);
    }

    private QuizOption selectedEntity() {
        return topicViewModel.getDraft();
    }

    private void applySubEntity(Spoiler item) {
        topicViewModel.setSession(item);
    }

    private Spoiler selectedSubEntity() {
        return topicViewModel.getSession();
    }

    @Override
    public void setupToolbar() {
        mainActivity = (MainActivity) getBaseActivity();
        // ViewModelProviders.of with the activity returns one ContentViewModel per activity,
        // shared with other fragments there that ask for the same class.
        topicViewModel = ViewModelProviders.of(getBaseActivity(), getBaseActivity().getViewModelFactory()).get(ContentViewModel.class);

        // The shared media manager is reset on each setup: selections cleared, async prepare and
        // auto-play on.
        mediaPlayerManager = mainActivity.getUserSession();
        mediaPlayerManager.resetSelected(true, true, true);
        mediaPlayerManager.setAsyncPrepare(true);
        mediaPlayerManager.setAutoPlay(true);
    }

    @Override
    public void observeViewModel() {
        // Without arguments neither the activity nor the content id is passed to the view model.
        if (getArguments() != null) {
            String argument = getArguments().getString("slug");
            topicViewModel.setActivity(mainActivity);
            topicViewModel.setContentId(argument);
        }
    }

    /**
     * isLoading picks the handler: true sends states to the loading dialog, false sends them to
     * the progress dialog.
     */
    private void handleState(Resource payload) {
        //SHOW LOADING DIALOG OR NOT
        if (isLoading) {
            handleDialogState(payload);
        } else {
            handleSingleState(payload);
        }
    }

    /**
     * Set to true only before an upload; handleDialogState resets it on SUCCESS or ERROR. So an
     * upload's LOADING, SUCCESS pair goes to the loading dialog, and a later refresh goes back to
     * the progress dialog.
     */
    public boolean isLoading;

    /**
     * States handled here come from a plain load; a SUCCESS also hides the loading view that
     * showPreLoading shows.
     */
    private void handleSingleState(Resource payload) {
        switch (payload.status) {
            case LOADING:
                getBaseActivity().getProgressDialog().show();
                break;
            case SUCCESS:
                getBaseActivity().dismissProgressDialog();
                preLoading.setVisibility(View.INVISIBLE);
                break;
            case ERROR:
                getBaseActivity().dismissProgressDialog();
                mainActivity.showToast(payload.error.getMessage());
                break;
        }
    }

    /**
     * Used only while an upload is running; a LOADING state leaves isLoading true, so the next
     * state comes here as well.
     */
    private void handleDialogState(Resource payload) {
        switch (payload.status) {
            case LOADING:
                mainActivity.getLoadingDialog().show();
                break;
            case SUCCESS:
                mainActivity.getLoadingDialog().dismiss();
                isLoading = false;
                break;
            case ERROR:
                mainActivity.getLoadingDialog().dismiss();
                mainActivity.showToast(payload.error.getMessage());
                isLoading = false;
                break;
        }
    }

    /**
     * Shows the loading view before refresh so it stays up until handleSingleState sees SUCCESS.
     */
    public void showPreLoading() {
        preLoading.setVisibility(View.VISIBLE);
        topicViewModel.refresh();
    }

    /**
     * Binds every view model and media manager stream to the views under the view lifecycle, so
     * observers end when the view is destroyed.
     */
    @Override
    public void loadData() {
        topicViewModel.getState().observe(getViewLifecycleOwner(), this::handleState);
        topicViewModel.getMessage().observe(getViewLifecycleOwner(), string -> titleTxt.setText(string));
        topicViewModel.getHasMore().observe(getViewLifecycleOwner(), hasMore -> markCompleteBtt.setVisibility(hasMore ? View.VISIBLE : View.GONE));
        topicViewModel.getHasContent().observe(getViewLifecycleOwner(), hasContent -> backBtt.setVisibility(hasContent ? View.VISIBLE : View.GONE));
        topicViewModel.getHasNext().observe(getViewLifecycleOwner(), hasNext -> nextBtt.setVisibility(hasNext ? View.VISIBLE : View.GONE));
        // The lambda parameter isLoading is the stream's Boolean, not the field of the same name,
        // and it is not read here.
        topicViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            lessonAdapter.notifyDataSetChanged();
        });

        // Scrolls to the top before the list is swapped, so new content is not shown at the old
        // offset.
        topicViewModel.getItemsLiveData().observe(getViewLifecycleOwner(), stepSequences -> {
            rvLessons.scrollTo(0, 0);
            lessons.clear();
            lessons.addAll(stepSequences);
            lessonAdapter.notifyDataSetChanged();
        });

        // The parameter is the prepare stream's value; it toggles the activity's loading dialog
        // and does not touch the isLoading field.
        mediaPlayerManager.getPreparedLive().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                getBaseActivity().getLoadingDialog().show();
            } else {
                getBaseActivity().getLoadingDialog().hide();
            }
        });
        mediaPlayerManager.getActiveLive().observe(getViewLifecycleOwner(), isPlaying -> {
            // Keeps the selected item's flags in step with the real player state, even when
            // playback stops or starts from outside the row click.
            if(selectedSubEntity() != null) selectedSubEntity().setVisible(isPlaying);
            if(selectedEntity() != null) selectedEntity().setHidden(isPlaying);
            // Clears every queued hide first: playing shows the controls right away, paused hides
            // them after 5000 ms, so resuming within five seconds keeps them shown.
            hideHandler.removeCallbacksAndMessages(null);
            if (isPlaying) {
                setControlsVisible(true);
            } else {
                hideHandler.postDelayed(hideControlsRunnable, 5000);
            }
            playImv.setImageDrawable(mainActivity.getResources().getDrawable(isPlaying ? R.drawable.ic_record_pause : R.drawable.ic_record_play));
            lessonAdapter.notifyDataSetChanged();
        });
        mediaPlayerManager.getErrorLive().observe(getViewLifecycleOwner(), hasError -> {
            if (hasError) setControlsVisible(false);
        });
        mediaPlayerManager.getStoppedLive().observe(getViewLifecycleOwner(), hasFinished -> {
            if(selectedSubEntity() != null) selectedSubEntity().setVisible(false);
            if(selectedEntity() != null) selectedEntity().setHidden(false);
            lessonAdapter.notifyDataSetChanged();

            // Posted rather than run directly, so the hide runs after the current message; earlier
            // delayed hides are not removed here.
            hideHandler.post(hideControlsRunnable);
        });
        mediaPlayerManager.getDownloadingLive().observe(getViewLifecycleOwner(), isUploading -> {
            // Acts only on true, and only while an exercise is selected: it un-reveals it and
            // uploads the manager's temp file under the view model's record id.
            if (!isUploading) return;
            if (selectedEntity() != null) {
                selectedEntity().setRevealed(false);
                lessonAdapter.notifyDataSetChanged();

                // Set before the upload so its loading states reach handleDialogState.
                isLoading = true;
                topicViewModel.upload(mediaPlayerManager.getTempFile(), topicViewModel.getInfo().post.recordId);
            }
        });
        mediaPlayerManager.getBufferLive().observe(getViewLifecycleOwner(), bufferProgress -> {
            mainActivity.runOnUiThread(() -> {
                Log.d(MEDIA_PLAYER_TAG, "bufferProgress = " + bufferProgress);
            });
        });
        mediaPlayerManager.getProgressLive().observe(getViewLifecycleOwner(), playProgress -> {
            mainActivity.runOnUiThread(() -> {
                Log.d(MEDIA_PLAYER_TAG, "playProgress = " + playProgress);
                // Drives the seek bar; the seek listener ignores changes not made by the user, so
                // this update does not seek back.
                progressBar.setProgress(playProgress);
            });
        });
        mediaPlayerManager.getPositionLive().observe(getViewLifecycleOwner(), value -> {
            mainActivity.runOnUiThread(() -> {
                // Milliseconds become mm:ss with minutes uncapped: 125000 gives 125 s, so 02:05;
                // 3700000 gives 3700 s, so 61:40.
                int current_minute = (value / 1000) / 60;
                int current_second = (value / 1000) % 60;
                String currentDuration = String.format(Locale.getDefault(), "%02d:%02d", current_minute, current_second);
                Log.d(MEDIA_PLAYER_TAG, "current_duration = " + value + " - minute = " + current_minute + " - second = " + current_second);
                currentTxt.setText(currentDuration);
            });
        });
        mediaPlayerManager.getDurationLive().observe(getViewLifecycleOwner(), value -> {
            // Same mm:ss conversion as the position, for the total length shown in durationTxt.
            int total_minute = (value / 1000) / 60;
            int total_second = (value / 1000) % 60;
            String totalDuration = String.format(Locale.getDefault(), "%02d:%02d", total_minute, total_second);
            Log.d(MEDIA_PLAYER_TAG, "duration = " + value + " - minute = " + total_minute + " - second = " + total_second);
            durationTxt.setText(totalDuration);
        });
        mediaPlayerManager.getLoopLive().observe(getViewLifecycleOwner(), loopMode -> {
            // Any nonzero loop mode shows as selected.
            loopImv.setSelected(loopMode != 0);
        });
        mediaPlayerManager.getUrlLive().observe(getViewLifecycleOwner(), title -> {
            mediaTitleTxt.setText(title);
        });

        // Navigation and lesson-data observers are registered last, on the same view lifecycle
        // owner.
        observeNavigation();
        observeLessonData();
    }

    private void observeLessonData() {
        // A success here is parsed from "data" into a PromoBanner and shown as a suggestion
        // dialog; both a nonzero error and a parse failure give the same error toast.
        topicViewModel.extraResult.observe(getViewLifecycleOwner(), object -> {
            if (object == null || object.get("err").getAsInt() != 0) {
                Toasty.error(getActivity(), getResources().getText(R.string.message_response_error)).show();
                return;
            }
            Gson gson = new Gson();
            try {
                PromoBanner response = gson.fromJson(object.get("data"), PromoBanner.class);
                showSuggestDialog(response);
            } catch (Exception e) {
                Toasty.error(getActivity(), getResources().getText(R.string.message_response_error)).show();
            }
        });
    }

    /**
     * Detaches the listed view model and media manager streams, with this fragment passed as
     * owner.
     */
    @Override
    public void releaseResources() {
        topicViewModel.getState().removeObservers(this);
        mediaPlayerManager.getPreparedLive().removeObservers(this);
        mediaPlayerManager.getActiveLive().removeObservers(this);
        mediaPlayerManager.getUrlLive().removeObservers(this);
        mediaPlayerManager.getLoopLive().removeObservers(this);
        mediaPlayerManager.getDurationLive().removeObservers(this);
        mediaPlayerManager.getPositionLive().removeObservers(this);
        mediaPlayerManager.getProgressLive().removeObservers(this);
        mediaPlayerManager.getBufferLive().removeObservers(this);
        mediaPlayerManager.getDownloadingLive().removeObservers(this);
        mediaPlayerManager.getSavingLive().removeObservers(this);
    }

    private void setupPlayerControls() {
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Seeks only when the change comes from the user's touch, not from setProgress in
                // the progress observer.
                if (b) {
                    mediaPlayerManagerOf(TopicDetailFragment.this).seekTo(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        playImv.setOnClickListener(v -> {
            // Play taps are ignored while preparing; an active player is paused, otherwise
            // onSeekComplete or a fresh play runs.
            if (mediaPlayerManager.isPreparing()) return;

            if (mediaPlayerManager.isActive()) {
                mediaPlayerManager.pausePlayback();
            } else {
                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.onSeekComplete();
                } else {
                    // With nothing loaded, the view model's subtitle is passed in the first
                    // argument of play, where other calls pass an audio path, and its title as the
                    // display name.
                    String subtitle = topicViewModel.getSubtitle();
                    String title = topicViewModel.getTitle();
                    mediaPlayerManager.play(subtitle, title);
                }
            }
        });
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupArguments() {
        // Back releases any loading playback and hides the controls before asking the view model
        // for its default screen.
        backImv.setOnClickListener(v -> {
            pausePlayback();
            setControlsVisible(false);
            topicViewModel.openDefault();
        });

        loopImv.setOnClickListener(v -> {
            // Toggles only between modes 0 and 1; from any other mode a tap resets to 0.
            if (mediaPlayerManager.getLoopMode() == 0) {
                mediaPlayerManager.setLoopMode(1);
            } else {
                mediaPlayerManager.setLoopMode(0);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_detail;
    }

    /**
     * All three getters return zero, which is never a valid Android resource id.
     */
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

    @OnClick(R.id.markCompleteBtt)
    public void markCompleteAction() {
        topicViewModel.load();
    }

    @OnClick(R.id.backBtt)
    public void backAction() {
        // Playback is released before navigating, so audio does not continue on the next screen.
        pausePlayback();
        topicViewModel.openSecondary();
    }

    @OnClick(R.id.nextBtt)
    public void nextAction() {
        boolean shouldQuit;
        // Moving on is blocked only while the selected exercise is revealed; then a toast is shown
        // and the view model is not told to navigate.
        if (selectedEntity() != null && selectedEntity().getRevealed()) shouldQuit = false;
        else shouldQuit = true;

        if (shouldQuit) {
            pausePlayback();
            topicViewModel.openPrimary();
        } else {
            Toasty.info(getActivity(), getActivity().getResources().getString(R.string.toast_stop_recording)).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While enabled, this callback replaces the activity's default back handling: it sets
        // navigation state 1 and asks the view model to open its current screen.
        androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                ((MainActivity) getActivity()).setNavigationState(1);
                topicViewModelOf(TopicDetailFragment.this).openCurrent();
            }
        };
        // Registered with the fragment as lifecycle owner, so the dispatcher uses it only while
        // the fragment is started and drops it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen releases playback only if the manager is still loading; a playing
        // track is not paused here.
        pausePlayback();
    }
}
