/*
 * Lists the scored sentences of a finished practice and plays back the user's recordings, either
 * one tapped row at a time or in sequence from the first row. The list fills from the arena view
 * model's words data. Playback goes through the activity's AudioPlayerViewModel, whose loading,
 * playing and completed states show a loading dialog, swap the play icon and redraw the rows. The
 * selected row lives in the activity-scoped PracticeStateViewModel, while currentIndex and
 * autoPlaying drive the sequence that onPlaybackCompleted advances. initViews must set activity
 * before setupToolbar reads it, and the view models from setupToolbar must exist before
 * observeViewModel runs or a button is tapped.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.result.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaPractice.submodules.result.adapter.ArenaPracticeResultAdapter;
import com.lorvario.gogamobile.modules.arenaPractice.view.ArenaPracticeActivity;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProviders;

import app.model.lesson.SessionRecord;
import app.media.viewmodel.arenapractice.fragment.state.viewmodel.PracticeStateViewModel;
import app.media.viewmodel.arenapractice.viewmodel.ArenaPracticeViewModel;
import app.media.viewmodel.BaseFragment;
import app.media.viewmodel.AudioPlayerViewModel;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ArenaPracticeResultFNFragment extends BaseFragment {


    @BindView(R.id.rvArenaList)
    public RecyclerView rvArenaList;
    @BindView(R.id.lessonNameTxt)
    public TextView lessonNameTxt;
    @BindView(R.id.backBtt)
    public ImageView backBtt;
    @BindView(R.id.subBtt)
    public SwitchButton subBtt;
    @BindView(R.id.backButton)
    public ImageView backButton;
    @BindView(R.id.playBtt)
    public ImageView playBtt;
    @BindView(R.id.shareBtt)
    public ImageView shareBtt;
    @BindView(R.id.actionView)
    public View actionView;
    @BindView(R.id.processView)
    public View processView;


    /**
     * Filled in place by the words observer; the adapter holds this same list object.
     */
    public ArrayList<SessionRecord.SentenceItem> items;
    public ArenaPracticeActivity activity;
    public PracticeStateViewModel stateViewModel;
    public ArenaPracticeResultAdapter adapter;
    /**
     * Copied into the adapter once in initViews, so later changes here do not reach it.
     */
    public boolean displayMode = true;
    public ArenaPracticeViewModel arenaViewModel;
    public AudioPlayerViewModel resultViewModel;
    /**
     * Row the auto-play sequence is on; wraps back to 0 after the last row.
     */
    public int currentIndex = 0;
    /**
     * Set by the header play button and cleared by a manual row tap.
     */
    public boolean autoPlaying = false;


    public ArenaPracticeResultFNFragment() {
        // Created here so it exists when observeViewModel registers it; onDetach clears it and
        // observeViewModel recreates it if the fragment is attached again.
        completionListener = () -> onPlaybackCompleted();
    }

    @Override
    public void setupArguments() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arena_learn;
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
    public void initViews(View rootView) {
        actionView.setVisibility(View.VISIBLE);
        // The cast fails with ClassCastException under any other host activity.
        activity = (ArenaPracticeActivity) getBaseActivity();
        lessonNameTxt.setText(activity.getResources().getString(R.string.dialog_rating_button));
        subBtt.setVisibility(View.INVISIBLE);
        backBtt.setOnClickListener(view -> closeScreen());
        backButton.setOnClickListener(view -> returnToPracticeStep());

        items = new ArrayList<>();
        adapter = new ArenaPracticeResultAdapter(getBaseActivity(), items);
        adapter.setDisplayMode(displayMode);
        adapter.setOnActionListener((sentenceItem, position, action) -> {
            // Row taps are ignored while the player reports it is running. Only action 1 is
            // handled; selecting the row first turns auto-play off, so that clip's completion does
            // not advance the sequence.
            if (Boolean.TRUE.equals(resultViewModel.getRunningLive().getValue())) return;
            if (action == 1) {
                selectSentence(position);
                playSentence(position);
            }
        });
        rvArenaList.setAdapter(adapter);
        rvArenaList.setLayoutManager(new LinearLayoutManager(getActivity()));
        playBtt.setOnClickListener(view -> {
            // The value is unboxed, so selectedIndex must already hold one; a negative value means
            // no selection and is treated as row 0.
            int startIndex = stateViewModel.selectedIndex.getValue();
            if (startIndex < 0) {
                startIndex = 0;
            }
            // When nothing is playing, the sequence restarts at row 0. While playing, the selected
            // row is passed to playSentence, which stops a row whose status is 1.
            if (resultViewModel.getPlayingLive() == null || !Boolean.TRUE.equals(resultViewModel.getPlayingLive().getValue())) {
                // Start auto-play from beginning
                stateViewModel.selectedIndex.postValue(0);
                currentIndex = 0;
                enableAutoPlay();
                playSentence(0);
            } else {
                playSentence(startIndex);
            }
        });
        shareBtt.setOnClickListener(view -> activity.showSharePopup());
        processView.setVisibility(View.GONE);

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setupToolbar() {
        arenaViewModel = activity.getArenaViewModel();
        // Scoped to the activity, so the selected index is shared with the activity's other
        // fragments.
        stateViewModel = ViewModelProviders.of(activity, activity.getViewModelFactory()).get(PracticeStateViewModel.class);
        resultViewModel = activity.getResultViewModel();
        resultViewModel.setAsyncPrepare(true);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void observeViewModel() {
        arenaViewModel.words.observe(getViewLifecycleOwner(), sentenceItemResource -> {
            // Emissions without a result are ignored; otherwise the whole list is replaced by the
            // lesson's sentences and every row is redrawn.
            if (sentenceItemResource.getResult() == null) return;
            items.clear();
            items.addAll(sentenceItemResource.getLesson().getSentences());
            adapter.notifyDataSetChanged();
        });
        resultViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (Boolean.TRUE.equals(isLoading)) {
                getBaseActivity().getLoadingDialog().show();
            } else {
                getBaseActivity().getLoadingDialog().hide();
            }
        });

        resultViewModel.getCompletedLive().observe(getViewLifecycleOwner(), isLoading -> {
            // A negative selection skips everything, including the redraw; any other emission,
            // true or false, redraws all rows.
            if (stateViewModel.selectedIndex.getValue() < 0) return;
            SessionRecord.SentenceItem item = items.get(stateViewModel.selectedIndex.getValue());
            // On completion the row's status returns to 0, which clears its play highlight.
            if (Boolean.TRUE.equals(isLoading)) {
                item.setStatus(0);
            }
            adapter.notifyDataSetChanged();
        });
        resultViewModel.getPlayingLive().observe(getViewLifecycleOwner(), isLoading -> {
            adapter.notifyDataSetChanged();
            // A null or false value counts as not playing and shows the play icon.
            playBtt.setImageDrawable(getBaseActivity().getDrawable(Boolean.TRUE.equals(isLoading) ? R.drawable.ic_lessonmedia_pause : R.drawable.btn_challenge_play));
        });

        if (completionListener == null) {
            completionListener = () -> onPlaybackCompleted();
        }
        // Completion callbacks reach this fragment only after this registration, and stop after
        // onDetach unregisters it.
        resultViewModel.setListener(completionListener);
    }

    private void closeScreen() {
        activity.finish();
    }

    private void returnToPracticeStep() {
        // Playback is paused or cancelled first, so audio from this list does not continue after
        // the switch.
        resultViewModel.pauseOrCancel();
        activity.showFragment(2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // System back returns to the practice step instead of closing the screen
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                returnToPracticeStep();
            }
        };
        // With this fragment as lifecycle owner, the callback handles back presses only while the
        // fragment is at least started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onDetach() {
        if (resultViewModel != null) {
            // Unregistered before detaching, so the player no longer calls back into this
            // fragment.
            resultViewModel.setListener(null);
        }
        completionListener = null;
        super.onDetach();
    }

    // --- Playback Completion Listener ---
    public AudioPlayerViewModel.CompletionListener completionListener;

    /**
     * Acts only during auto-play. With 3 items, finishing row 0 plays row 1, then row 2; after row
     * 2, currentIndex becomes 3, which is out of range, so it returns to 0 and row 0 is selected
     * without playing. autoPlaying stays true until a row tap clears it.
     */
    private void onPlaybackCompleted() {
        if (autoPlaying) {
            currentIndex++;
            if (currentIndex < items.size()) {
                playSentence(currentIndex);
            } else {
                currentIndex = 0;          // reset to first
                stateViewModel.selectedIndex.postValue(0);
            }
        }
    }

    // --- Enable auto-play when play button is clicked ---
    private void enableAutoPlay() {
        autoPlaying = true;
    }

    // --- Manual selection disables auto-play ---
    private void selectSentence(int index) {
        autoPlaying = false;          // user took control
        currentIndex = index;         // remember where we are
    }


    /**
     * On the selected row: status 1 stops and resets the player, 2 does nothing, anything else
     * starts playback. On another row: the old row's status is cleared and the new row plays
     * and becomes selected. A row without an audio URL returns early, and in the other-row case
     * the selection stays unchanged.
     */
    private void playSentence(int index) {
        if (stateViewModel.selectedIndex.getValue() == index) {
            SessionRecord.SentenceItem item = items.get(stateViewModel.selectedIndex.getValue());
            if (item.getRecord().getAudio() == null) {
                // During auto-play a row without a recording is skipped by completing it at once,
                // which moves on to the next row.
                if (autoPlaying) onPlaybackCompleted();
                return;
            }
            switch (item.getStatus()) {
                case 1:
                    item.setStatus(0);
                    // Status returns to 0 before the reset, so the row's play highlight clears on
                    // the next redraw.
                    resultViewModel.resetPlayer();
                    break;
                case 2:
                    break;
                default:
                    resultViewModel.playUrl(item.getRecord().getAudio());
                    item.setStatus(1);
                    break;
            }
        } else {
            if (stateViewModel.selectedIndex.getValue() >= 0)
                items.get(stateViewModel.selectedIndex.getValue()).setStatus(0);
            SessionRecord.SentenceItem item = items.get(index);
            if (item.getRecord().getAudio() == null) {
                if (autoPlaying) onPlaybackCompleted();
                return;
            }
            resultViewModel.playUrl(item.getRecord().getAudio());
            item.setStatus(1);
            // Posted only after playback starts, so getValue can still return the old index until
            // the main thread applies it.
            stateViewModel.selectedIndex.postValue(index);
        }
    }
}
