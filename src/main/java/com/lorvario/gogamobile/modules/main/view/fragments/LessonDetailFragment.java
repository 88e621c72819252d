/*
 * Shows one lesson's detail screen: it binds title, course name, HTML content, banner and a single
 * list whose adapter switches between topic items and step sequences, and it drives an audio
 * player obtained from the main activity. The fragment and the list adapters share backing lists
 * and an activity-scoped view model that holds the selected topic or sub-entity. Player LiveData
 * streams update those selections' flags, the control bar and the time labels. List actions call
 * view-model fetches whose results (firstResult, secondResult, thirdResult) open the arena or
 * training screen, an access dialog, or a suggestion dialog. setupToolbar assigns mainActivity,
 * viewModel and mediaPlayer, which nearly every other callback dereferences, so it must run before
 * them.
 */
package com.lorvario.gogamobile.modules.main.view.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaLearn.view.ArenaLearnActivity;
import com.lorvario.gogamobile.modules.main.adapter.SubEntityAdapter;
import com.lorvario.gogamobile.modules.main.adapter.TopicsAdapter;
import com.lorvario.gogamobile.modules.main.view.MainActivity;
import com.lorvario.gogamobile.modules.training.outer.TrainingStepActivity;

import app.di.providers.MediaManager;
import app.di.providers.Resource;
import app.course.content.QuizOption;
import app.course.content.Spoiler;
import app.course.content.Step;
import app.course.content.StepSequence;
import app.lesson.item.LessonItem;
import app.media.viewmodel.BaseFragment;
import app.main.viewmodel.CourseViewModel;
import app.promo.PromoBanner;

import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.Locale;

import es.dmoral.toasty.Toasty;

/**
 * Fragment built on BaseFragment's setup hooks (setupToolbar, setupListeners, initViews,
 * setupArguments, observeViewModel, loadData, releaseResources); views are injected by ButterKnife
 * from the ids below.
 */
public class LessonDetailFragment extends BaseFragment {
    /**
     * Log tag shared by the buffer, progress, position and duration observers in loadData.
     */
    public static final String MEDIA_PLAYER_TAG = "MEDIA_PLAYER";
    /**
     * The one list on screen; loadData swaps its adapter between topicsAdapter and
     * subEntityAdapter according to the view model's visible flag.
     */
    @BindView(R.id.rvLessons) public RecyclerView rvLessons;
    @BindView(R.id.titleTxt) public TextView titleTxt;
    @BindView(R.id.courseNameTxt) public TextView courseNameTxt;
    @BindView(R.id.contentTxt) public TextView contentTxt;
    @BindView(R.id.bannerImv) public ImageView bannerImv;
    @BindView(R.id.subImv) public Button subImv;
    @BindView(R.id.backImv) public ImageView backImv;
    @BindView(R.id.playImv) public ImageView playImv;
    @BindView(R.id.loopImv) public ImageButton loopImv;
    @BindView(R.id.scrollView) public NestedScrollView scrollView;
    /**
     * Player control bar; it is shown while audio plays and hidden by hideControlsRunnable after a
     * pause or stop.
     */
    @BindView(R.id.mediaPlayerControl1) public View mediaPlayerControl;
    @BindView(R.id.durationTxt) public TextView durationTxt;
    @BindView(R.id.currentTxt) public TextView currentTxt;
    @BindView(R.id.progressBar) public SeekBar progressBar;
    @BindView(R.id.mediaTitleTxt) public TextView mediaTitleTxt;
    @BindView(R.id.topicsHeaderTxt) public TextView topicsHeaderTxt;
    @BindView(R.id.backBtt) public Button backBtt;
    @BindView(R.id.markCompleteBtt) public Button markCompleteBtt;
    @BindView(R.id.nextBtt) public Button nextBtt;

    /**
     * Owned by the fragment and handed to TopicsAdapter, so the list observer clears and refills
     * this same instance instead of replacing it.
     */
    public ArrayList<LessonItem> topics;
    public TopicsAdapter topicsAdapter;
    /**
     * Same arrangement as topics, for SubEntityAdapter; the items observer refills it in place.
     */
    public ArrayList<StepSequence> subEntities;
    public SubEntityAdapter subEntityAdapter;
    /**
     * Schedules hideControlsRunnable; all pending callbacks are cleared whenever the player's
     * active state changes, so only the latest pause timer survives.
     */
    public Handler hideHandler = new Handler();
    /**
     * Set by requestTraining and cleared after a successful secondResult, so a success with no
     * pending request opens nothing.
     */
    public boolean waitingForTraining = false;
    public CourseViewModel viewModel;
    public MainActivity mainActivity;
    public MediaManager mediaPlayer;
    /**
     * Recorded by loadLesson and read by openArenaLearn when firstResult succeeds.
     */
    public StepSequence.StepRedirect selectedLesson;
    /**
     * Recorded by requestTraining; openTrainingStep refuses to start with an error toast when it
     * is still null.
     */
    public StepSequence.StepRedirect pendingTrainingLesson;

    /**
     * Posted with a 5000 ms delay when playback pauses and at once when it stops.
     */
    public Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            mediaPlayerControl.setVisibility(View.GONE);
        }
    };

    /**
     * Called only from a successful firstResult; passes the remembered lesson id and ARENA_MODE
     * false to the arena screen.
     */
    private void openArenaLearn() {
        Intent intent = new Intent(getActivity(), ArenaLearnActivity.class);
        Bundle bundle = new Bundle();
        String strLessonId = selectedLesson.getQueryId().toString();
        bundle.putString("LESSON_ID", strLessonId);
        bundle.putBoolean("ARENA_MODE", false);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Reached from a successful secondResult while waitingForTraining is set; it sends only the
     * lesson id.
     */
    private void openTrainingStep() {
        if (pendingTrainingLesson == null)
        {
            Toasty.error(getActivity(), R.string.message_response_error).show();
            return;
        }
        Intent intent = new Intent(getActivity(), TrainingStepActivity.class);
        Bundle bundle = new Bundle();
        String strLessonId = pendingTrainingLesson.getQueryId().toString();
        bundle.putString("LESSON_ID", strLessonId);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Both open paths go through the base activity's openLink: one with the redirect's query id as
     * a string, the other with the raw slug.
     */
    private void selectLesson(StepSequence.StepRedirect lesson) {
        getBaseActivity().openLink(lesson.getQueryId().toString());
    }

    private void selectLessonBySlug(String slug) {
        getBaseActivity().openLink(slug);
    }

    /**
     * Selection is stored in the view model, which is scoped to MainActivity, so it outlives this
     * fragment's view; passing null clears it.
     */
    private void applySubEntity(Spoiler subEntity) {
        viewModel.setSelectedItem(subEntity);
    }

    private void applyTopic(QuizOption source) {
        viewModel.setActiveSource(source);
    }

    /**
     * On err 0 the data field is parsed into a PromoBanner and shown through showSuggestDialog; a
     * parse exception, a null response or any other err code all fall through to the generic error
     * toast.
     */
    private void observeLessonResponse() {
        viewModel.thirdResult.observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.get("err").getAsInt() == 0)
            {
                Gson gson = new Gson();
                try {
                    PromoBanner banner = gson.fromJson(
                        response.get("data"),
                        PromoBanner.class
                    );
                    showSuggestDialog(banner);
                    return;
                } catch (Exception e) {
                }
            }
            Toasty.error(getActivity(), getResources().getText(R.string.message_response_error)).show();
        });
    }

    /**
     * Direct show or hide; unlike hideControlsRunnable it is not delayed.
     */
    private void setControlsVisible(boolean visible) {
        mediaPlayerControl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Acts only when a player exists and isLoading reports true; a failure to release is shown as
     * a short toast instead of being thrown.
     */
    private void pausePlayback() {
        if (mediaPlayer == null || !mediaPlayer.isLoading()) return;
        try {
            mediaPlayer.release();
        } catch (Exception ex) {
            Toasty.normal(getActivity(), ":)").show();
        }
    }

    /**
     * Maps the view model's Resource status to the shared progress dialog: LOADING shows it,
     * SUCCESS and ERROR dismiss it, and ERROR also shows the error message.
     */
    private void handlePlayerState(Resource resource) {
        switch (resource.status) {
            case ERROR:
                getBaseActivity().dismissProgressDialog();
                this.mainActivity.showToast(resource.error.getMessage());
                break;
            case SUCCESS:
                getBaseActivity().dismissProgressDialog();
                break;
            case LOADING:
                getBaseActivity().getProgressDialog().show();
                break;
        }
    }

    private Spoiler fetchSubEntity() {
        return viewModel.getSelectedItem();
    }

    private QuizOption fetchTopic() {
        return viewModel.getActiveSource();
    }

    /**
     * Routes fetch results. firstResult: err 0 opens the arena; err 403 calls fetchThird, whose
     * result reaches observeLessonResponse and may show a banner; anything else toasts msg.
     * secondResult: err 0 opens training only if one was requested; err 403 shows the access
     * dialog.
     */
    private void observeActions() {
        this.viewModel.firstResult.observe(this.getViewLifecycleOwner(), (JsonObject response) -> {
            if (response != null && response.get("err").getAsInt() == 0) {
                this.openArenaLearn();
                return;
            }
            // 403: the lesson is not accessible with the current plan
            if (response.get("err").getAsInt() == 403) {
                this.viewModel.fetchThird("ENG_PLUS_SUGGEST");
                return;
            }
            Toasty.error(this.getActivity(), "" + response.get("msg").toString()).show();
        });
        this.viewModel.secondResult.observe(this.getViewLifecycleOwner(), (JsonObject response) -> {
            if (response != null && response.get("err").getAsInt() == 0) {
                // The flag is cleared after the launch, so one request starts at most one training
                // screen.
                if (this.waitingForTraining) {
                    this.openTrainingStep();
                    this.waitingForTraining = false;
                }
                return;
            }
            if (response.get("err").getAsInt() == 403) {
                this.showAccessDialog(this.getContext().getResources().getString(R.string.content_redirect_training_lesson));
                return;
            }
            Toasty.error(this.getActivity(), "" + response.get("msg").toString()).show();
        });
    }

    /**
     * Same guard as pausePlayback, but reports the outcome: true only when a loading player was
     * released without an exception.
     */
    private boolean tryPauseMedia() {
        if (this.mediaPlayer == null || !this.mediaPlayer.isLoading()) {
            return false;
        }
        try {
            this.mediaPlayer.release();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Creates the shared lists and both adapters, then wires adapter callbacks back into the view
     * model and the player.
     */
    @Override
    public void setupListeners() {
        this.subEntities = new ArrayList<>();
        this.topics = new ArrayList<>();
        this.subEntityAdapter = new SubEntityAdapter(this.getActivity(), this.subEntities);
        this.subEntityAdapter.setListener(new SubEntityAdapter.ActionListener() {
            @Override
            public void onStepChecked(tcking.github.com.giraffeplayer2.GiraffePlayer step, boolean checked) {
                mediaPlayer.setReleased(checked);
            }

            @Override
            public void onPlayRequested(StepSequence.StepRedirect lesson) {
                LessonDetailFragment.this.selectLesson(lesson);
            }

            @Override
            public void onPracticeRequested(StepSequence.StepRedirect lesson) {
                LessonDetailFragment.this.requestTraining(lesson);
            }

            // Opens the arena for the item only when every required permission is granted;
            // otherwise it asks for them and does nothing else.
            @Override
            public void onStepClicked(QuizOption item, int position) {
                if (mainActivity.hasAllPermissions()) {
                    mainActivity.openArenaLearn(item.getItemId(), true);
                } else {
                    mainActivity.requestRequiredPermissions();
                }
            }

            @Override
            public void onLinkOpened(String slug) {
                LessonDetailFragment.this.selectLessonBySlug(slug);
            }

            // Ignored while the player is preparing. A topic's hidden flag tracks "playing" (the
            // active observer sets it to isPlaying). Tapping the current topic toggles playback;
            // tapping another, e.g. B while A plays, unhides A, selects B, marks it hidden and
            // plays B's local audio with an empty title.
            @Override
            public void onExerciseClicked(StepSequence content, Step title, QuizOption item, int index) {
                if (mediaPlayer.isPreparing()) return;
                if (LessonDetailFragment.this.fetchTopic() != null) {
                    if (LessonDetailFragment.this.fetchTopic().equals(item)) {
                        mediaPlayer.togglePlayPause();
                        LessonDetailFragment.this.fetchTopic().setHidden(true);
                    } else {
                        LessonDetailFragment.this.fetchTopic().setHidden(false);
                        LessonDetailFragment.this.applyTopic(item);
                        LessonDetailFragment.this.fetchTopic().setHidden(true);
                        mediaPlayer.play(LessonDetailFragment.this.fetchTopic().getLocalAudioPath(), "");
                    }
                } else {
                    // Moving from a sub-entity to a topic clears the sub-entity's visible flag and
                    // that selection, so only the topic stays selected.
                    if (LessonDetailFragment.this.fetchSubEntity() != null) {
                        LessonDetailFragment.this.fetchSubEntity().setVisible(false);
                        LessonDetailFragment.this.applySubEntity(null);
                    }
                    LessonDetailFragment.this.applyTopic(item);
                    LessonDetailFragment.this.fetchTopic().setHidden(true);
                    mediaPlayer.play(LessonDetailFragment.this.fetchTopic().getLocalAudioPath(), "");
                }
                // Flag changes are made on shared item objects, so the list is redrawn in full.
                LessonDetailFragment.this.topicsAdapter.notifyDataSetChanged();
            }

            // Mirror of onExerciseClicked for sub-entities, whose visible flag tracks playing;
            // they play a remote audio URL with the part title. Switching from a topic flips that
            // topic's hidden flag and then clears the topic selection.
            @Override
            public void onPartSelected(StepSequence content, Step title, Spoiler part, int index) {
                if (mediaPlayer.isPreparing()) return;
                if (LessonDetailFragment.this.fetchSubEntity() != null) {
                    if (LessonDetailFragment.this.fetchSubEntity().equals(part)) {
                        LessonDetailFragment.this.fetchSubEntity().setVisible(true);
                        mediaPlayer.togglePlayPause();
                    } else {
                        LessonDetailFragment.this.fetchSubEntity().setVisible(false);
                        LessonDetailFragment.this.applySubEntity(part);
                        LessonDetailFragment.this.fetchSubEntity().setVisible(true);
                        mediaPlayer.play(
                            LessonDetailFragment.this.fetchSubEntity().getAudio().getUrl(),
                            LessonDetailFragment.this.fetchSubEntity().getTitle()
                        );
                    }
                } else {
                    if (LessonDetailFragment.this.fetchTopic() != null) {
                        LessonDetailFragment.this.fetchTopic().setHidden(!LessonDetailFragment.this.fetchTopic().getHidden());
                        LessonDetailFragment.this.applyTopic(null);
                    }
                    LessonDetailFragment.this.applySubEntity(part);
                    LessonDetailFragment.this.fetchSubEntity().setVisible(true);
                    mediaPlayer.play(
                        LessonDetailFragment.this.fetchSubEntity().getAudio().getUrl(),
                        LessonDetailFragment.this.fetchSubEntity().getTitle()
                    );
                }
                LessonDetailFragment.this.topicsAdapter.notifyDataSetChanged();
            }

            // Only toggles the answer's completed flag locally and redraws; nothing is sent to the
            // view model.
            @Override
            public void onAnswerSelected(StepSequence content, Step title, Spoiler answer, int index) {
                answer.setCompleted(!answer.isCompleted());
                LessonDetailFragment.this.topicsAdapter.notifyDataSetChanged();
            }

            // With permissions granted: while preparing, only a tap on the current topic does
            // anything, clearing its revealed flag and cancelling preparation; otherwise the
            // question becomes the topic, is marked revealed and startAtDefault is called.
            @Override
            public void onQuestionClicked(StepSequence content, Step title, QuizOption question, int index) {
                if (mainActivity.hasAllPermissions()) {
                    if (mediaPlayer.isPreparing()) {
                        if (LessonDetailFragment.this.fetchTopic() == null || !LessonDetailFragment.this.fetchTopic().equals(question)) {
                            return;
                        }
                        LessonDetailFragment.this.fetchTopic().setRevealed(Boolean.FALSE);
                        mediaPlayer.cancelPreparing();
                    } else {
                        LessonDetailFragment.this.applyTopic(question);
                        LessonDetailFragment.this.fetchTopic().setRevealed(Boolean.TRUE);
                        mediaPlayer.startAtDefault();
                    }
                    LessonDetailFragment.this.topicsAdapter.notifyDataSetChanged();
                } else {
                    mainActivity.requestRequiredPermissions();
                }
            }

            // Starts the firstResult flow for the lesson.
            @Override
            public void onDetailRequested(StepSequence.StepRedirect lesson) {
                LessonDetailFragment.this.loadLesson(lesson);
            }
        });
        // Topic rows open a detail fragment by slug with fixed arguments, or the quiz detail.
        this.topicsAdapter = new TopicsAdapter(this.getActivity(), this.topics);
        this.topicsAdapter.setListener(new TopicsAdapter.Listener() {
            @Override
            public void onItemClick(LessonItem item, int position) {
                mainActivity.showDetailFragment(item.getSlug(), 3, false, false);
            }

            @Override
            public void onQuizClick(LessonItem item, int position) {
                mainActivity.showQuizDetailFragment(item.getSlug());
            }
        });
    }

    /**
     * Rows stack vertically; nested scrolling is turned off for the list.
     */
    @Override
    public void initViews(View view) {
        this.rvLessons.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.rvLessons.setNestedScrollingEnabled(false);
    }

    /**
     * The view model comes from the activity's provider and factory, so every fragment of
     * MainActivity shares it. The player is configured for async prepare and autoplay on each
     * setup.
     */
    @Override
    public void setupToolbar() {
        this.mainActivity = ((MainActivity) this.getBaseActivity());
        this.viewModel = ViewModelProviders.of(this.mainActivity, this.mainActivity.getViewModelFactory())
            .get(CourseViewModel.class);
        this.mediaPlayer = this.mainActivity.getUserSession();
        this.mediaPlayer.resetSelected(true, true, true);
        this.mediaPlayer.setAsyncPrepare(Boolean.TRUE);
        this.mediaPlayer.setAutoPlay(Boolean.TRUE);
    }

    /**
     * fetchFirst is issued with the id, then the lesson is remembered so a successful firstResult
     * can open the arena for it.
     */
    public void loadLesson(StepSequence.StepRedirect source) {
        this.viewModel.fetchFirst(source.getQueryId().toString());
        this.selectedLesson = source;
    }

    /**
     * With no arguments nothing is set; otherwise the "slug" argument becomes the view model's
     * current id.
     */
    @Override
    public void observeViewModel() {
        if (this.getArguments() != null) {
            String strId = this.getArguments().getString("slug");
            this.viewModel.setActivity(this.mainActivity);
            this.viewModel.setCurrentId(strId);
        }
    }

    /**
     * Marks the request pending before fetchSecond so the secondResult observer knows to open
     * training.
     */
    public void requestTraining(StepSequence.StepRedirect source) {
        this.waitingForTraining = true;
        this.pendingTrainingLesson = source;
        this.viewModel.fetchSecond(source.getQueryId().toString());
    }

    /**
     * Only asks the view model to reload the course.
     */
    public void clearSelection() {
        this.viewModel.loadCourse();
    }

    /**
     * Inflates a custom layout into a rounded alert dialog; both buttons only dismiss it.
     */
    public void showAccessDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), R.style.RoundConnerAlertDialog);
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.z_popup_lesson_access, null, false);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView textView = view.findViewById(R.id.dialog_update_inform_message);
        textView.setText("" + message);
        view.findViewById(R.id.dialog_quit_app_positive).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.dialog_quit_app_negative).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Playback is released before moving, so audio from the old item does not continue.
     */
    @OnClick(R.id.backBtt)
    public void backAction() {
        this.pausePlayback();
        this.viewModel.goPrevious();
    }

    /**
     * The save result comes back through getSaveDoneLive, which redraws the active adapter.
     */
    @OnClick(R.id.markCompleteBtt)
    public void markCompleteAction() {
        this.viewModel.syncItem();
    }

    @OnClick(R.id.nextBtt)
    public void nextAction() {
        this.pausePlayback();
        this.viewModel.goNext();
    }

    /**
     * The callback is registered with the fragment as lifecycle owner, so it handles back presses
     * only while this fragment is started. It sets the activity's navigation state and asks the
     * view model to go back; viewModel is read at press time, after setupToolbar has assigned it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.OnBackPressedCallback callable = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ((MainActivity) LessonDetailFragment.this.getActivity()).setNavigationState(1);
                viewModel.goBack();
            }
        };
        this.requireActivity()
            .getOnBackPressedDispatcher()
            .addCallback(this, callable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("FRAGMENT_LIFE", "is hidden = " + hidden);
    }

    /**
     * Leaving the foreground releases a player that is still loading.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.pausePlayback();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("FRAGMENT_LIFE", "start");
    }

    /**
     * Every observer uses the view lifecycle owner, so observers end with the view. The hasItems
     * flag picks which list data is applied: list updates go to topics and item updates to
     * sub-entities, and the other stream is ignored.
     */
    @Override
    public void loadData() {
        this.viewModel.getResult().observe(this.getViewLifecycleOwner(), this::handlePlayerState);
        this.viewModel.getProgressLive().observe(this.getViewLifecycleOwner(), (String title) -> this.titleTxt.setText(title));
        this.viewModel.getTitleLive().observe(this.getViewLifecycleOwner(), (String title) -> {
            // An empty course name hides its label rather than leaving a blank gap.
            this.courseNameTxt.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
            this.courseNameTxt.setText(title);
        });
        this.viewModel.getDescription().observe(this.getViewLifecycleOwner(), (String content) -> {
            this.contentTxt.setVisibility(content.isEmpty() ? View.GONE : View.VISIBLE);
            if (!content.isEmpty()) {
                // HTML content is turned into spans, with images fetched over HTTP into
                // contentTxt.
                Spanned sequence = org.sufficientlysecure.htmltextview.HtmlFormatter.formatHtml(
                    new org.sufficientlysecure.htmltextview.HtmlFormatterBuilder().setHtml(content).setImageGetter(
                        new org.sufficientlysecure.htmltextview.HtmlHttpImageGetter(contentTxt)
                    )
                );
                this.contentTxt.setText(sequence);
            }
        });
        this.viewModel.getHeader().observe(this.getViewLifecycleOwner(), (String image) -> com.bumptech.glide.Glide.with(this.mainActivity).load(image).into(this.bannerImv));
        this.viewModel.getVisibleLive().observe(this.getViewLifecycleOwner(), (Boolean exercises) -> {
            // True shows topics; false shows step sequences.
            if (exercises) this.rvLessons.setAdapter(this.topicsAdapter);
            else this.rvLessons.setAdapter(this.subEntityAdapter);
        });
        this.viewModel.getEmptyLive().observe(this.getViewLifecycleOwner(), (Boolean markMode) ->
            this.markCompleteBtt.setVisibility(markMode ? View.VISIBLE : View.GONE)
        );
        this.viewModel.getPreviousAvailable().observe(this.getViewLifecycleOwner(), (Boolean available) ->
            this.backBtt.setVisibility(available ? View.VISIBLE : View.GONE)
        );
        this.viewModel.getNextAvailable().observe(this.getViewLifecycleOwner(), (Boolean available) ->
            this.nextBtt.setVisibility(available ? View.VISIBLE : View.GONE)
        );
        this.viewModel.getSaveDoneLive().observe(this.getViewLifecycleOwner(), (Boolean done) -> {
            // Redraws whichever adapter matches the current hasItems mode.
            if (this.viewModel.hasItems()) this.topicsAdapter.notifyDataSetChanged();
            else this.subEntityAdapter.notifyDataSetChanged();
        });
        this.viewModel.getItemsLive().observe(this.getViewLifecycleOwner(), source -> {
            // Ignored in topics mode; the list is scrolled to the top before its contents are
            // replaced.
            if (this.viewModel.hasItems()) return;
            this.rvLessons.scrollTo(0, 0);
            this.subEntities.clear();
            this.subEntities.addAll(source);
            this.subEntityAdapter.notifyDataSetChanged();
        });
        this.viewModel.getListLive().observe(this.getViewLifecycleOwner(), source -> {
            // Ignored in sub-entity mode; the adapter's progress is set to the view model's
            // current position before redrawing.
            if (!this.viewModel.hasItems()) return;
            this.rvLessons.scrollTo(0, 0);
            this.topics.clear();
            this.topics.addAll(source);
            this.topicsAdapter.progress = this.viewModel.getCurrentPosition();
            this.topicsAdapter.notifyDataSetChanged();
        });
        // The activity's loading dialog follows the prepared stream's value.
        this.mediaPlayer.getPreparedLive().observe(this.getViewLifecycleOwner(), (Boolean downloading) -> {
            if (downloading)
                this.mainActivity.getLoadingDialog().show();
            else
                this.mainActivity.getLoadingDialog().hide();
        });
        this.mediaPlayer.getActiveLive().observe(this.getViewLifecycleOwner(), (Boolean isPlaying) -> {
            // Both selection flags track playback, and removing all pending callbacks cancels an
            // earlier hide timer. A pause starts a new 5000 ms timer; playing shows the controls
            // at once.
            if (this.fetchSubEntity() != null) {
                this.fetchSubEntity().setVisible(isPlaying);
            }
            if (this.fetchTopic() != null) {
                this.fetchTopic().setHidden(isPlaying);
            }
            this.hideHandler.removeCallbacksAndMessages(null);
            if (!isPlaying) {
                this.hideHandler.postDelayed(hideControlsRunnable, 5000);
            } else {
                this.setControlsVisible(true);
            }
            this.playImv.setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(
                    this.mainActivity,
                    Boolean.TRUE.equals(isPlaying)
                        ? R.drawable.ic_record_pause
                        : R.drawable.ic_record_play
                )
            );
            this.topicsAdapter.notifyDataSetChanged();
        });
        this.mediaPlayer.getErrorLive().observe(this.getViewLifecycleOwner(), (Boolean existed) -> {
            if (existed) this.setControlsVisible(false);
        });
        // A stop resets both selection flags and hides the controls without delay.
        this.mediaPlayer.getStoppedLive().observe(this.getViewLifecycleOwner(), (Boolean stopped) -> {
            if (this.fetchSubEntity() != null) this.fetchSubEntity().setVisible(false);
            if (this.fetchTopic() != null) this.fetchTopic().setHidden(Boolean.FALSE);
            this.topicsAdapter.notifyDataSetChanged();
            this.hideHandler.post(hideControlsRunnable);
        });
        // Acts only on true and only when a topic is selected: it clears the topic's revealed flag
        // and uploads the player's temp file under the module's record id.
        this.mediaPlayer.getDownloadingLive().observe(this.getViewLifecycleOwner(), (Boolean downloading) -> {
            if (!downloading) return;
            if (this.fetchTopic() != null) {
                this.fetchTopic().setRevealed(Boolean.FALSE);
                this.topicsAdapter.notifyDataSetChanged();
                this.viewModel.uploadFile(
                    this.mediaPlayer.getTempFile(), this.viewModel.getModuleData().post.recordId
                );
            }
        });
        this.mediaPlayer.getBufferLive().observe(this.getViewLifecycleOwner(), (Integer progress) -> {
            // LiveData calls observers on the main thread, so runOnUiThread runs these blocks at
            // once.
            this.mainActivity.runOnUiThread(() -> Log.d(MEDIA_PLAYER_TAG, "bufferProgress = " + progress));
        });
        this.mediaPlayer.getProgressLive().observe(this.getViewLifecycleOwner(), (Integer progress) -> {
            this.mainActivity.runOnUiThread(() -> {
                Log.d(MEDIA_PLAYER_TAG, "playProgress = " + progress);
                // Programmatic progress has fromUser false, so the seek listener does not send it
                // back to the player.
                this.progressBar.setProgress(progress);
            });
        });
        this.mediaPlayer.getPositionLive().observe(this.getViewLifecycleOwner(), (Integer position) -> {
            this.mainActivity.runOnUiThread(() -> {
                // Milliseconds to mm:ss, e.g. 125000 ms gives 125 s, minute 2, second 5, shown as
                // "02:05".
                int minute = position / 1000 / 60;
                int second = position / 1000 % 60;
                String text = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
                Log.d(MEDIA_PLAYER_TAG, "current_duration = " + position + " - minute = " + minute + " - second = " + second);
                this.currentTxt.setText(text);
            });
        });
        this.mediaPlayer.getDurationLive().observe(this.getViewLifecycleOwner(), (Integer duration) -> {
            // Same mm:ss conversion as the position label; for 3599000 ms it gives "59:59", and
            // longer values keep counting minutes past 59.
            int minute = duration / 1000 / 60;
            int second = duration / 1000 % 60;
            String text = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
            Log.d(MEDIA_PLAYER_TAG, "duration = " + duration + " - minute = " + minute + " - second = " + second);
            this.durationTxt.setText(text);
        });
        // Any non-zero loop mode shows the loop button as selected.
        this.mediaPlayer.getLoopLive().observe(this.getViewLifecycleOwner(), (Integer loopMode) ->
            this.loopImv.setSelected(loopMode != 0)
        );
        this.mediaPlayer.getUrlLive().observe(this.getViewLifecycleOwner(), (String title) ->
            this.mediaTitleTxt.setText(title)
        );
        // Action results are observed last, after the screen's own streams.
        this.observeActions();
        this.observeLessonResponse();
    }

    /**
     * Calls removeObservers with the fragment as owner on the view model's result stream and on
     * the player's streams.
     */
    @Override
    public void releaseResources() {
        this.viewModel.getResult().removeObservers(this);
        this.mediaPlayer.getPreparedLive().removeObservers(this);
        this.mediaPlayer.getActiveLive().removeObservers(this);
        this.mediaPlayer.getUrlLive().removeObservers(this);
        this.mediaPlayer.getLoopLive().removeObservers(this);
        this.mediaPlayer.getDurationLive().removeObservers(this);
        this.mediaPlayer.getPositionLive().removeObservers(this);
        this.mediaPlayer.getProgressLive().removeObservers(this);
        this.mediaPlayer.getBufferLive().removeObservers(this);
        this.mediaPlayer.getDownloadingLive().removeObservers(this);
        this.mediaPlayer.getSavingLive().removeObservers(this);
    }

    /**
     * Wires the seek bar and the play, back and loop controls.
     */
    @Override
    public void setupArguments() {
        this.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek, so updates from the progress observer cause no seek
                // loop.
                if (fromUser) mediaPlayer.seekTo(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Ignored while preparing; otherwise it branches on isActive, then isPlaying, and else
        // starts the view model's subtitle path with its title.
        this.playImv.setOnClickListener((View v) -> {
            if (this.mediaPlayer.isPreparing()) return;
            if (this.mediaPlayer.isActive()) {
                this.mediaPlayer.pausePlayback();
            } else if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.onSeekComplete();
            } else {
                String path = this.viewModel.getSubtitle();
                String title = this.viewModel.getTitle();
                this.mediaPlayer.play(path, title);
            }
        });
        // Releases loading audio and hides the controls before the view model opens its default.
        this.backImv.setOnClickListener((View v) -> {
            this.pausePlayback();
            this.setControlsVisible(false);
            this.viewModel.openDefault();
        });
        this.loopImv.setOnClickListener((View v) -> {
            // Toggles between 0 and 1; any other non-zero mode is reset to 0.
            if (this.mediaPlayer.getLoopMode() == 0) {
                this.mediaPlayer.setLoopMode(1);
            } else {
                this.mediaPlayer.setLoopMode(0);
            }
        });
    }

    /**
     * Layout inflated for this fragment.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_detail;
    }

    /**
     * The title, hint and menu hooks return 0 instead of a resource id.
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
}
