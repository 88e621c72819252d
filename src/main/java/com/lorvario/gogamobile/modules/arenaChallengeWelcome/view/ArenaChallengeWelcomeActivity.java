/*
 * Fetches an arena match for the lesson and opponent given in the intent, shows both players, then
 * counts down and hands the match to ArenaChallengeActivity. loadData passes the ids to
 * CountdownViewModel and starts the fetch. The match observer fills in the players and starts the
 * countdown, and the countdown observer opens the challenge once the count reaches 0. matchInfo is
 * set only by a complete match, and the countdown observer does nothing until it is set.
 */
package com.lorvario.gogamobile.modules.arenaChallengeWelcome.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.arenaChallenge.view.ArenaChallengeActivity;

import app.arena.countdown.CountdownViewModel;
import app.model.lesson.LessonMatch;

/**
 * Finds the opponent of an arena challenge (VICTIM_ID, or a random one when it is empty) for the
 * lesson LESSON_ID, shows both players, counts down and opens the challenge.
 */
public class ArenaChallengeWelcomeActivity extends BaseActivity {
    public CountdownViewModel viewModel;
    public String lessonId;
    public String lessonName;
    public LessonMatch matchInfo;
    /**
     * Makes openChallenge run only once, even if the countdown reports 0 or less more than once.
     */
    public boolean opened = false;

    public TextView lessonNameTxt;
    public TextView countdownTxt;
    public TextView userNameTxt;
    public TextView rivalNameTxt;
    public ImageView userAvatar;
    public ImageView rivalAvatar;
    public ImageView backButton;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_arena_challenge_welcome;
    }

    @Override
    public void injectDependencies() {
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(CountdownViewModel.class);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {
        lessonNameTxt = findViewById(R.id.lessonNameTxt);
        countdownTxt = findViewById(R.id.countdownTxt);
        userNameTxt = findViewById(R.id.player_prior_name);
        rivalNameTxt = findViewById(R.id.player_post_name);
        userAvatar = findViewById(R.id.avt_p1);
        rivalAvatar = findViewById(R.id.avt_p2);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> finishWithTransition(true));
    }

    @Override
    public void initListeners() {
        viewModel.getState().observe(this, state -> {
            switch (state.status) {
                case LOADING:
                    progressDialog.show();
                    break;
                case SUCCESS:
                    dismissProgressDialog();
                    break;
                case ERROR:
                    dismissProgressDialog();
                    showToast(state.error.getMessage());
                    break;
            }
        });

        // The first value is the empty match; a null one means the server found no opponent.
        viewModel.getResult().observe(this, match -> {
            if (match == null) {
                showToast(getString(R.string.message_response_error));
                return;
            }
            // A match missing either player, such as the empty first value, keeps the screen
            // waiting and starts no countdown.
            if (match.getUser() == null || match.getOther() == null) return;
            matchInfo = match;
            userNameTxt.setText(match.getUser().getName());
            rivalNameTxt.setText(match.getOther().getName());
            Glide.with(this).load(match.getUser().getAvatar()).placeholder(R.drawable.no_avatar).into(userAvatar);
            Glide.with(this).load(match.getOther().getAvatar()).placeholder(R.drawable.no_avatar).into(rivalAvatar);
            viewModel.startCountdown();
        });

        viewModel.getCountdown().observe(this, count -> {
            // Countdown values that arrive before a complete match are ignored.
            if (matchInfo == null) return;
            // Negative counts are shown as 0: -1 displays 0 and, being at most 0, still opens the
            // challenge.
            countdownTxt.setText(String.valueOf(Math.max(count, 0)));
            if (count <= 0) openChallenge();
        });
    }

    @Override
    public void loadData() {
        lessonId = getIntent().getStringExtra("LESSON_ID");
        lessonName = getIntent().getStringExtra("LESSON_NAME");
        lessonNameTxt.setText(lessonName);
        viewModel.setCourseId(lessonId);
        // The lesson id goes to the view model as the course id and the opponent's id as the
        // session id.
        viewModel.setSessionId(getIntent().getStringExtra("VICTIM_ID"));
        viewModel.fetchResult();
    }

    private void openChallenge() {
        if (opened) return;
        opened = true;
        Bundle bundle = new Bundle();
        bundle.putString("LESSON_ID", lessonId);
        bundle.putString("LESSON_NAME", lessonName);
        // The opponent's id is taken from the fetched match, not from the intent, so a randomly
        // found opponent is the one passed on; ArenaChallengeActivity reads it back as VICTIM_ID.
        bundle.putString("VICTIM_ID", String.valueOf(matchInfo.getOther().getUserId()));
        bundle.putSerializable("goga_match_info", matchInfo);
        // The challenge gets both ids, the lesson name and the match itself, which it reads under
        // the same keys.
        startActivityWithBundle(ArenaChallengeActivity.class, bundle, true, true);
    }
}
