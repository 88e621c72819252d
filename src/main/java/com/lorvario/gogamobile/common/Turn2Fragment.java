/*
 * Plays the match intro before an arena challenge. setupToolbar takes the challenge view model
 * from ArenaChallengeActivity, and setupListeners reads the match info from arguments; initViews
 * needs both already set. initViews fills both players' avatars, names and win/lose lines and
 * starts two avatar orbit animations. When the player animator ends, the extra info appears and
 * the player avatar zooms. After that, a four-second countdown runs, and its finish posts 1 to the
 * challenge state. viewReleased and onDestroyView stop this chain once the view is gone.
 */
package com.lorvario.gogamobile.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaChallenge.view.ArenaChallengeActivity;

import com.bumptech.glide.Glide;

import app.dialog.ThemedScreen;
import app.model.lesson.LessonMatch;
import app.arena.repository.ArenaChallengeRepository;

import java.util.concurrent.TimeUnit;

public class Turn2Fragment extends ThemedScreen {

    @BindView(R.id.avt_p2) public ImageView imvPlayer; // show player avatar
    @BindView(R.id.avt_p1) public ImageView imvRival;  // show rival avatar
    @BindView(R.id.player_prior_name) public TextView txtPriorName;
    @BindView(R.id.player_prior_sub) public TextView txtPriorSub;

    @BindView(R.id.player_post_name) public TextView txtPostName;
    @BindView(R.id.player_post_sub) public TextView txtPostSub;

    @BindView(R.id.info_extra) public View viewInfoExtra;

    @BindView(R.id.countdownTxt) public TextView txtCountdown;
    @BindView(R.id.area_countdown) public View viewCountdown;

    // animator
    public ValueAnimator rivalAnimator, playerAnimator;

    // countdown
    public String countdownPrefix, countdownSuffix;

    /**
     * Set only by setupListeners from the "goga_match_info" argument, and dereferenced throughout
     * initViews.
     */
    public LessonMatch matchInfo;
    /**
     * setupToolbar casts the host to ArenaChallengeActivity, so any other host throws
     * ClassCastException.
     */
    public ArenaChallengeRepository challenge;

    private CountDownTimer countdownTimer;
    /**
     * Set in onDestroyView and cleared in initViews; startCountdownTimer checks it, so a zoom
     * ending after the view is gone starts no timer.
     */
    private boolean viewReleased;


    // countdown timer
    private void startCountdownTimer(){
        if (viewReleased) {
            return;
        }
        // Runs 4 s with a tick each second, then onFinish posts 1 to the shared challenge state.
        countdownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is truncated to whole seconds, e.g. 2980 ms left shows 2.
                int count = (int) (millisUntilFinished / 1000);
                txtCountdown.setText(buildCountdownText(count));
            }

            @Override
            public void onFinish() {
                challenge.getChallengeState().postValue(1);
            }
        }.start();
    }

    private SpannableString buildCountdownText(int count){
        // Uses default-locale formatting; prefix "A" and suffix "B" with count 3 give "A 3 B".
        String text = String.format("%s %d %s", countdownPrefix, count,countdownSuffix);
        SpannableString spannableString = new SpannableString(text);

        // enlarge the number together with the spaces around it
        int scopeStart = countdownPrefix.length();
        // The span covers the space before the number, its digits and the space after: with a
        // 5-character prefix and count 3, the end is 8, so indices 5 to 7 are enlarged.
        int scopeEnd = scopeStart + String.valueOf(count).length() + 2;
        spannableString.setSpan(new RelativeSizeSpan(1.2f), scopeStart, scopeEnd, 0);
        return spannableString;
    }

    // animations
    private ValueAnimator createAvatarAnimator(ImageView imvAvt, long duration, int iRange, int fRange){
        // Animates circleAngle, the angle of the avatar on its ConstraintLayout circle constraint,
        // so the view orbits its anchor; each frame reassigns the params to trigger a new layout.
        ValueAnimator animator = ValueAnimator.ofInt(iRange, fRange);
        animator.addUpdateListener(animation -> {
            int pos = (Integer) animation.getAnimatedValue();
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) imvAvt.getLayoutParams();
            lps.circleAngle = pos;
            imvAvt.setLayoutParams(lps);
        });
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // No repeat count is set, so each animator runs once.
        animator.setRepeatMode(Animation.RESTART);
        return animator;
    }

    private void setupAvatarAnimations(){
        rivalAnimator = createAvatarAnimator(    // rotation = 270 -> 90
                imvRival,
                TimeUnit.SECONDS.toMillis(2),
                270,
                90);

        playerAnimator = createAvatarAnimator(  // rotation = 450 -> 270
                imvPlayer,
                TimeUnit.SECONDS.toMillis(2),
                450,
                270);

        // Only the player animator drives the next step, and both last 2 s, so its end marks the
        // end of the orbit.
        playerAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showInfoExtra();
                playZoomAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void playZoomAnimation(){
        try {
            // If loading or starting the zoom throws, the catch below still shows the countdown
            // and starts the timer, so the flow does not stall on the animation.
            Animation blinkAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_player);
            blinkAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewCountdown.setVisibility(View.VISIBLE);
                    startCountdownTimer();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            imvPlayer.startAnimation(blinkAnim);
        } catch (Exception e) {
            viewCountdown.setVisibility(View.VISIBLE);
            startCountdownTimer();
        }

    }

    private void startAvatarAnimators(){
        playerAnimator.start();
        rivalAnimator.start();
    }

    private void hideInfoExtra(){
        viewInfoExtra.setVisibility(View.INVISIBLE);
    }

    private void showInfoExtra(){
        viewInfoExtra.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        // Set first so that an animation end still queued cannot start a countdown on the released
        // views.
        viewReleased = true;
        if (playerAnimator != null) {
            // Listeners are removed before cancel because cancel also delivers onAnimationEnd,
            // which would otherwise show the info and start the zoom.
            playerAnimator.removeAllListeners();
            playerAnimator.cancel();
        }
        if (rivalAnimator != null) {
            rivalAnimator.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_turn_2;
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
    public void setupListeners() {
        // Throws if the fragment has no arguments; the cast fails if the stored object is not a
        // LessonMatch.
        matchInfo = (LessonMatch)getArguments().getSerializable("goga_match_info");
    }

    @Override
    public void setupToolbar() {
        challenge = ((ArenaChallengeActivity)getActivity()).getChallengeViewModel();
    }

    @Override
    public void initViews(View view) {
        viewReleased = false;
        hideInfoExtra();

        Glide.with(getActivity()).load(matchInfo.getUser().getAvatar()).placeholder(R.drawable.no_avatar).into(imvPlayer);
        Glide.with(getActivity()).load(matchInfo.getOther().getAvatar()).placeholder(R.drawable.no_avatar).into(imvRival);

        txtPriorName.setText(matchInfo.getUser().getName());
        String formatPrior = getActivity().getResources().getString(R.string.arena_win_lose_format, matchInfo.getUser().getWinCount(), matchInfo.getUser().getLoseCount());
        txtPriorSub.setText(formatPrior);

        txtPostName.setText(matchInfo.getOther().getName());
        String formatPost = getActivity().getResources().getString(R.string.arena_win_lose_format, matchInfo.getOther().getWinCount(), matchInfo.getOther().getLoseCount());
        txtPostSub.setText(formatPost);
        countdownPrefix = getActivity().getResources().getString(R.string.count_down_3);
        countdownSuffix = getActivity().getResources().getString(R.string.count_down_4);
        // Hidden until the zoom ends; INVISIBLE keeps its space in the layout.
        viewCountdown.setVisibility(View.INVISIBLE);


        // Animators are rebuilt on every initViews, so a recreated view gets fresh ones tied to
        // its new avatars.
        setupAvatarAnimations();
        startAvatarAnimators();
    }
}
