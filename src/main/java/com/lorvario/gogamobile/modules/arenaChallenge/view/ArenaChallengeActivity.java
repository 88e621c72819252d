/*
 * Runs an arena challenge between the user and the opponent named in the intent. loadData shows
 * the players, asks the challenge repository for the rounds and puts Turn2Fragment in the
 * container. The repository's challenge state then drives the flow: state 1 starts the current
 * round once the rounds are loaded, and state 2 submits the result. When the result arrives, a
 * picture of the header is uploaded for the opponent and the result screen is opened for
 * REQUEST_RESULT.
 */
package com.lorvario.gogamobile.modules.arenaChallenge.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.common.Turn2Fragment;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.arenaChallenge.submodules.playview.view.ArenaChallengePlayViewFragment;
import com.lorvario.gogamobile.modules.arenaChallengeFNResult.view.ArenaChallengeFNResultActivity;

import app.arena.repository.ArenaChallengeRepository;
import app.di.providers.AppUtils;
import app.media.upload.UploadViewModel;
import app.media.viewmodel.AudioPlayerViewModel;
import app.model.lesson.DuelInfo;
import app.model.lesson.LessonMatch;
import app.model.lesson.RoundsResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An arena challenge: the two players face each other (Turn2Fragment), then play the lesson's
 * rounds one after another (ArenaChallengePlayViewFragment), taking turns sentence by sentence. P1
 * is the user and P2 the opponent. At the end the result is fetched, the opponent is notified and
 * the recorded sentences are shown; closing them (result code 7763) ends this screen.
 */
public class ArenaChallengeActivity extends BaseActivity {
    /**
     * Request code for the result screen; the same number is also the result code that makes this
     * screen finish.
     */
    public static final int REQUEST_RESULT = 7763;

    public ArenaChallengeRepository challengeViewModel;
    public AudioPlayerViewModel arenaViewModel;
    public UploadViewModel resultViewModel;
    public LessonMatch matchInfo;
    public String lessonId;
    public String lessonName;
    public String otherUserId;
    /**
     * Running totals shown in the header; they start at 0 and change only through showAddPointP1
     * and showAddPointP2.
     */
    public long pointP1 = 0;
    public long pointP2 = 0;
    /**
     * Main-thread handler used to hide the added-points labels; onDestroy clears its queue so no
     * hide runs after the activity is gone.
     */
    public Handler handler = new Handler();

    public View headerView;
    public ImageView avatarP1;
    public ImageView avatarP2;
    public TextView nameP1;
    public TextView nameP2;
    public TextView pointP1Txt;
    public TextView pointP2Txt;
    public TextView addPointP1Txt;
    public TextView addPointP2Txt;
    public TextView roundTxt;

    public AudioPlayerViewModel getArenaViewModel() {
        return arenaViewModel;
    }

    public ArenaChallengeRepository getChallengeViewModel() {
        return challengeViewModel;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_arena_challenge;
    }

    @Override
    public void injectDependencies() {
        // Both are scoped to this activity, so anything that asks this activity's provider for the
        // same class gets these instances.
        challengeViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(ArenaChallengeRepository.class);
        resultViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(UploadViewModel.class);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {
        headerView = findViewById(R.id.challengeHeader);
        avatarP1 = findViewById(R.id.avt_p1);
        avatarP2 = findViewById(R.id.avt_p2);
        nameP1 = findViewById(R.id.player_prior_name);
        nameP2 = findViewById(R.id.player_post_name);
        pointP1Txt = findViewById(R.id.pointP1Txt);
        pointP2Txt = findViewById(R.id.pointP2Txt);
        addPointP1Txt = findViewById(R.id.addPointP1Txt);
        addPointP2Txt = findViewById(R.id.addPointP2Txt);
        roundTxt = findViewById(R.id.roundTxt);
        findViewById(R.id.backButton).setOnClickListener(v -> finishWithTransition(true));
        pointP1Txt.setText(String.valueOf(pointP1));
        pointP2Txt.setText(String.valueOf(pointP2));
    }

    @Override
    public void initListeners() {
        // Loading state of the round request: the non-cancelable loading dialog shows while it
        // runs, and an error's message is shown as a toast.
        challengeViewModel.result.observe(this, state -> {
            switch (state.status) {
                case LOADING:
                    loadingDialog.show();
                    break;
                case SUCCESS:
                    loadingDialog.dismiss();
                    break;
                case ERROR:
                    loadingDialog.dismiss();
                    showToast(state.error.getMessage());
                    break;
            }
        });
        // Rounds and challenge state can arrive in either order, so both observers go through
        // playRoundIfReady, which waits for both.
        challengeViewModel.rounds().observe(this, rounds -> playRoundIfReady());
        challengeViewModel.getChallengeState().observe(this, state -> {
            // Setting state 1 again reruns playRoundIfReady with whatever round number is current
            // then; state 2 ends the challenge.
            if (state == 1) playRoundIfReady();
            else if (state == 2) finishChallenge();
        });

        resultViewModel.getStatusLive().observe(this, state -> {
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
        resultViewModel.getState().observe(this, duel -> {
            // A result is used only once the challenge is in state 2, so a null, or a value the
            // view model held before then, opens nothing.
            if (duel == null || challengeViewModel.getChallengeState().getValue() != 2) return;
            notifyOpponent(duel);
            openResult(duel);
        });
    }

    @Override
    public void loadData() {
        // The ids and the match info must be in the intent, as ArenaChallengeWelcomeActivity puts
        // them; matchInfo is used without a null check.
        lessonId = getIntent().getStringExtra("LESSON_ID");
        lessonName = getIntent().getStringExtra("LESSON_NAME");
        otherUserId = getIntent().getStringExtra("VICTIM_ID");
        matchInfo = (LessonMatch) getIntent().getSerializableExtra("goga_match_info");

        nameP1.setText(matchInfo.getUser().getName());
        nameP2.setText(matchInfo.getOther().getName());
        Glide.with(this).load(matchInfo.getUser().getAvatar()).placeholder(R.drawable.no_avatar).into(avatarP1);
        Glide.with(this).load(matchInfo.getOther().getAvatar()).placeholder(R.drawable.no_avatar).into(avatarP2);

        // The rounds are requested while Turn2Fragment shows the players, so the wait overlaps the
        // intro.
        challengeViewModel.loadRounds(lessonId, otherUserId);

        Bundle args = new Bundle();
        args.putSerializable("goga_match_info", matchInfo);
        Turn2Fragment turnFragment = new Turn2Fragment();
        turnFragment.setArguments(args);
        showFragment(turnFragment);
    }

    /**
     * Starts the current round once the players have been shown (state 1) and the rounds are
     * loaded. Each round gets its own player, so nothing of the previous round is replayed to it.
     */
    private void playRoundIfReady() {
        RoundsResponse rounds = challengeViewModel.rounds().getValue();
        // Returns quietly until the state is 1 and the rounds with their info are there; an empty
        // round list only shows a toast and starts nothing.
        if (challengeViewModel.getChallengeState().getValue() != 1 || rounds == null || rounds.getInfo() == null) return;
        if (rounds.getRounds().isEmpty()) {
            showToast(getString(R.string.message_response_null));
            return;
        }
        int round = challengeViewModel.currentRound().getValue();
        // The key "ROUND n" gives each round its own AudioPlayerViewModel: round 0 uses "ROUND 0"
        // and round 1 uses "ROUND 1", so a new round never reuses the previous round's player.
        arenaViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(String.format("ROUND %d", round), AudioPlayerViewModel.class);
        arenaViewModel.setAutoPlay(true);
        // Rounds are counted from 0 internally, so round 0 is shown as round 1.
        roundTxt.setText(getString(R.string.current_round_format, round + 1));
        showFragment(new ArenaChallengePlayViewFragment());
    }

    private void showFragment(Fragment fragment) {
        // replace keeps one fragment in the container, so the next fragment takes the place of the
        // previous one.
        getSupportFragmentManager().beginTransaction().replace(R.id.challengeContainer, fragment).commit();
    }

    /**
     * Adds to P1's total: 30 and then 20 shows 50 in the total, with the added 20 in the label for
     * a second.
     */
    public void showAddPointP1(long points) {
        pointP1 += points;
        showAddedPoints(pointP1Txt, addPointP1Txt, pointP1, points);
    }

    public void showAddPointP2(long points) {
        pointP2 += points;
        showAddedPoints(pointP2Txt, addPointP2Txt, pointP2, points);
    }

    private void showAddedPoints(TextView total, TextView added, long sum, long points) {
        total.setText(String.valueOf(sum));
        added.setText(getString(R.string.add_point_format, points));
        added.setVisibility(View.VISIBLE);
        // Each call schedules its own hide after 1000 ms, so a second call within that second has
        // its label hidden early by the first call's timer.
        handler.postDelayed(() -> added.setVisibility(View.INVISIBLE), 1000);
    }

    /**
     * Brings forward the avatar of the player whose turn it is.
     */
    public void animateActiveAvatar(boolean isMe) {
        (isMe ? avatarP1 : avatarP2).animate().alpha(1f).scaleX(1.2f).scaleY(1.2f).setDuration(300).start();
        (isMe ? avatarP2 : avatarP1).animate().alpha(0.5f).scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    private void finishChallenge() {
        // The result request carries the lesson id as the token and the opponent's id as the path.
        resultViewModel.setToken(lessonId);
        resultViewModel.setPath(otherUserId);
        resultViewModel.submit();
    }

    /**
     * Sends the opponent the result with a picture of the score board. Without the picture no
     * notice is sent.
     */
    private void notifyOpponent(DuelInfo duel) {
        // The picture is written under a fixed name in the cache directory, so each challenge
        // overwrites the previous one.
        File image = new File(getCacheDir(), "challenge_result.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap bitmap = AppUtils.getViewBitmap(headerView);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | RuntimeException e) {
            // An I/O failure or a runtime failure while drawing or compressing the header skips
            // the notice without telling the user.
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("lesson_id", lessonId);
        data.addProperty("lesson_name", lessonName);
        // user_id is the stored user id, read from preferences as an int; is_user_win is sent as 1
        // or 0.
        data.addProperty("user_id", getAppPreferences().getInt("userid"));
        data.addProperty("other_user_id", matchInfo.getOther().getUserId());
        data.addProperty("is_user_win", duel.isUserWin() ? 1 : 0);
        resultViewModel.uploadFile(image, data);
    }

    private void openResult(DuelInfo duel) {
        Bundle bundle = new Bundle();
        // Relies on the repository still holding the rounds and their info; the record id passed
        // on is that session's id.
        bundle.putString("RECORD_ID", challengeViewModel.rounds().getValue().getInfo().getId());
        bundle.putString("LESSON_NAME", lessonName);
        bundle.putString("LESSON_POINT", String.valueOf(duel.getPoint()));
        bundle.putBoolean("LESSON_USER_WIN", duel.isUserWin());
        // Opened with REQUEST_RESULT so that onActivityResult can close this screen when the
        // result screen returns 7763.
        startActivityForResultWithCode(ArenaChallengeFNResultActivity.class, bundle, false, true, REQUEST_RESULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled result after a back press, leaves this screen
        // open.
        if (requestCode == REQUEST_RESULT && resultCode == 7763) finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the current round's player; it is null until the first round starts.
        if (arenaViewModel != null) arenaViewModel.pauseOrCancel();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
