/*
 * Shows the practice summary: the rounded points, a face image chosen by point band, a star rating
 * taken from missed stars, and the coins earned. loadData asks the arena view model for the
 * lesson's words, and the words observer fills the screen once a result arrives. initViews builds
 * a suggestion dialog and stores it on the activity's loadingDialog2 field. A score under 75
 * triggers a "ULTI" playback request. The rating button stores course and level on the view model
 * and posts level 3; the challenge button opens the ranking screen.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.result.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.view.ArenaChallengeRankingActivity;
import com.lorvario.gogamobile.modules.arenaPractice.view.ArenaPracticeActivity;

import app.media.viewmodel.arenapractice.viewmodel.ArenaPracticeViewModel;
import app.media.viewmodel.BaseFragment;

import es.dmoral.toasty.Toasty;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * A simple {@link Fragment} subclass.
 */
public class ArenaPracticeResultFragment extends BaseFragment {

    @BindView(R.id.avatarImv)
    public ImageView avatarImv;
    @BindView(R.id.back_arrow_btt)
    public ImageView backBtt;
    @BindView(R.id.shareBtt)
    public ImageView shareBtt;
    @BindView(R.id.coinTxt)
    public TextView coinTxt;
    @BindView(R.id.pointTxt)
    public TextView pointTxt;
    @BindView(R.id.ratingBar)
    public MaterialRatingBar ratingBar;

    /**
     * Set in setupToolbar from the activity; loadData, observeViewModel and both click handlers
     * dereference it.
     */
    public ArenaPracticeViewModel arenaViewModel;
    public ArenaPracticeActivity activity;

    @Override
    public void setupArguments() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_arena_practice_rating;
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
        // Must run before setupToolbar, which reads this field.
        activity = (ArenaPracticeActivity) getBaseActivity();
        backBtt.setOnClickListener(view -> activity.finish());
        shareBtt.setOnClickListener(view -> activity.showSharePopup());
        // The dialog is only built and stored on the activity; this fragment never calls show on
        // it.
        buildUltiSuggestDialog();
    }


    @Override
    public void setupListeners() {

    }


    private void buildUltiSuggestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundConnerAlertDialog);
        // No parent is given, so the dialog window supplies the layout params.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ulti_suggest, null, false);
        builder.setView(dialogView);
        ((ArenaPracticeActivity) getActivity()).loadingDialog2 = builder.create();

        // Opens the page in whatever app handles ACTION_VIEW. If no app can, startActivity throws
        // ActivityNotFoundException, which is caught and shown as an error toast.
        dialogView.findViewById(R.id.dialog_ulti_suggestion_positive).setOnClickListener(v -> {
            Uri webpage = Uri.parse("https://learning-site.example/ulti-pronun/");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toasty.error(getActivity(), getResources().getString(R.string.toast_certificate_view)).show();
            }

        });

        dialogView.findViewById(R.id.dialog_btn_close).setOnClickListener(v -> {
            // Dismisses only if the fragment still has a host and the dialog was built, so a late
            // tap does nothing.
            if (getActivity() != null) {
                if (((ArenaPracticeActivity) getActivity()).loadingDialog2 != null) {
                    ((ArenaPracticeActivity) getActivity()).loadingDialog2.dismiss();
                }
            }
        });
    }

    @Override
    public void observeViewModel() {
        arenaViewModel.words.observe(getViewLifecycleOwner(), sentenceItemResource -> {
            if (sentenceItemResource.getResult() == null) return;
            // The band uses the rounded value, e.g. 74.6 rounds to 75 and lands in the top band.
            long point = Math.round(sentenceItemResource.getResult().getPoint());
            int star = sentenceItemResource.getLesson().getMissedStars();
            pointTxt.setText(String.valueOf(point));
            int level;
            // Bands: below 25 is level 0, 25–49 level 1, 50–74 level 2, 75 and up level 3; e.g. 60
            // gives level 2 and emoji_03.
            if (point < 25L) {
                level = 0;
            } else if (point < 50L) {
                level = 1;
            } else if (point < 75L) {
                level = 2;
            } else {
                level = 3;
            }
            switch (level) {
                case 0:
                    avatarImv.setImageDrawable(activity.getDrawable(R.drawable.emoji_01_medium));
                    break;
                case 1:
                    avatarImv.setImageDrawable(activity.getDrawable(R.drawable.emoji_02_medium));
                    break;
                case 2:
                    avatarImv.setImageDrawable(activity.getDrawable(R.drawable.emoji_03_medium));
                    break;
                case 3:
                    avatarImv.setImageDrawable(activity.getDrawable(R.drawable.emoji_04_medium));
                    break;
            }
            // Shown stars are the bar's star count minus missed stars, e.g. a 5-star bar with 2
            // missed shows 3.
            ratingBar.setRating(ratingBar.getNumStars() - (float) star);
            String coin = sentenceItemResource.getResult().getCoin() + "";
            // The coin value is turned into text and placed into the result_point_gg format
            // string.
            coinTxt.setText(String.format(getResources().getString(R.string.result_point_gg), coin));

            // Uses the same threshold as the top band, so only points rounded below 75 make the
            // request.
            if (point < 75L) {
                logUltiEvent();
            }
        });
    }

    @Override
    public void setupToolbar() {
        arenaViewModel = activity.getArenaViewModel();
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void loadData() {
        // Needs sentences info from an earlier step. Without it, a toast is shown and no words are
        // requested, so this screen is not filled.
        if (arenaViewModel.sentences.getValue() == null || arenaViewModel.sentences.getValue().getInfo() == null) {
            Toasty.error(getContext(), getResources().getString(R.string.message_response_null)).show();
            return;
        }
        arenaViewModel.loadWords(arenaViewModel.sentences.getValue().getInfo().getId());
    }


    private void logUltiEvent() {
        // The request is made only once the suggestion dialog exists on the activity.
        if (((ArenaPracticeActivity) getActivity()).loadingDialog2 != null) {
            ArenaPracticeViewModel arenaViewModel = ((ArenaPracticeActivity) getActivity()).getArenaViewModel();
            arenaViewModel.loadPlayback("ULTI");
        }
    }

    @OnClick(R.id.ratingBtt)
    public void onRatingClicked() {
        dismissUltiSuggestDialog();
        // Requires words to hold a value with both lesson and result, since both are dereferenced
        // here.
        arenaViewModel.setCourseId(arenaViewModel.words.getValue().getLesson().getCourseId());
        // The level id is the rounded point as text, e.g. 82.4 gives "82".
        arenaViewModel.setLevelId(String.valueOf(Math.round(arenaViewModel.words.getValue().getResult().getPoint())));
        arenaViewModel.level.postValue(3);
    }

    private void dismissUltiSuggestDialog() {
        if (((ArenaPracticeActivity) getActivity()).loadingDialog2 != null) {
            ((ArenaPracticeActivity) getActivity()).loadingDialog2.dismiss();
        }
    }

    @OnClick(R.id.challengeBtt)
    public void onChallengeClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("LESSON_ID", activity.getLessonId());
        // The title comes from the loaded words, so this also needs words to hold a value.
        bundle.putString("LESSON_NAME", arenaViewModel.words.getValue().getLesson().getTitle());
        getBaseActivity().startActivityWithBundle(ArenaChallengeRankingActivity.class, bundle, true, true);
    }
}
