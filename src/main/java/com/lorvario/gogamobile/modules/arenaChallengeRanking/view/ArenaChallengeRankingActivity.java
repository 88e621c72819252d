/*
 * Shows the arena challenge ranking for the lesson passed in the intent: the current user sits in
 * a fixed header and other players in a RecyclerView backed by ArenaRankingAdapterV2. Data comes
 * from DetailViewModel live data; each response replaces rankingItems, which the adapter shares,
 * and then notifies the adapter. Typing in the search box reloads the ranking with the text after
 * a pause. Tapping a player or the random button opens ArenaChallengeWelcomeActivity with the
 * lesson and an opponent id.
 */
package com.lorvario.gogamobile.modules.arenaChallengeRanking.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.adapter.ArenaRankingAdapterV2;
import com.lorvario.gogamobile.modules.arenaChallengeWelcome.view.ArenaChallengeWelcomeActivity;

import app.di.providers.Resource;
import app.model.lesson.UserProfile;
import app.media.detail.DetailViewModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ArenaChallengeRankingActivity extends BaseActivity {

    @BindView(R.id.rvChallengeRank)
    public RecyclerView rvChallengeRank;
    @BindView(R.id.screenTxt)
    public TextView screenTxt;
    @BindView(R.id.backButton)
    public ImageView backButton;
    @BindView(R.id.rankTxt)
    public TextView rankTxt;
    @BindView(R.id.usernameTxt)
    public TextView usernameTxt;
    @BindView(R.id.notiImv)
    public ImageView notiImv;
    @BindView(R.id.user_rank_flag)
    public ImageView imvFlag;
    @BindView(R.id.rankingTxt)
    public TextView rankingTxt;
    @BindView(R.id.randomUserBtt)
    public Button randomUserBtt;
    @BindView(R.id.arena_search_no_result)
    public RelativeLayout viewNoResult;
    @BindView(R.id.titleTxt)
    public TextView txtTitle;
    @BindView(R.id.player_search)
    public EditText playerSearch;
    @BindView(R.id.search_close)
    public ImageView imvSearchClose;

    /**
     * Shared with rankingAdapter; only the detail observer changes it.
     */
    public ArrayList<UserProfile> rankingItems;
    public ArenaRankingAdapterV2 rankingAdapter;
    public DetailViewModel viewModel;
    /**
     * Set from each response's user rank; the click rule compares other players' scores against
     * it.
     */
    public UserProfile currentUser;

    /**
     * Pending search timer, replaced on each edit.
     */
    public Timer searchTimer;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_arena_challenge_ranking;
    }

    @Override
    public void injectDependencies() {
        viewModel = ViewModelProviders.of(getHostActivity(),
                getViewModelFactory()).get(DetailViewModel.class);
        // LESSON_ID goes in as the name and LESSON_NAME as the key, and startDuel reads both back;
        // the "" prefix turns a missing LESSON_NAME into the text null.
        viewModel.setName(getIntent().getStringExtra("LESSON_ID"));
        viewModel.setKey("" + getIntent().getStringExtra("LESSON_NAME"));
    }

    @Override
    public void initListeners() {
        viewModel.getStatusLive().observe(getHostActivity(), status -> renderState(status));

        // A response without a user rank is dropped whole, and the current list stays on screen.
        viewModel.getDetailLiveData().observe(getHostActivity(), rankResponse -> {
            if (rankResponse.getUserRank() == null) {
                return;
            }

            // Clearing first keeps rows from an earlier search from mixing with the new ones.
            rankingItems.clear();

            UserProfile userItem = rankResponse.getUserRank();
            showUserRank(userItem);

            for (UserProfile rankUser : rankResponse.getRanks()) {
                // Level 2 makes the adapter draw each entry as an other-player row, and the click
                // handler accepts only level 2.
                rankUser.setLevel(2);
                rankingItems.add(rankUser);
            }


            // INVISIBLE hides the no-result view but keeps its space in the layout.
            if (rankResponse.getRanks().size() <= 0) {
                viewNoResult.setVisibility(View.VISIBLE);
            } else {
                viewNoResult.setVisibility(View.INVISIBLE);
            }

            rankingAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initViews() {
        backButton.setOnClickListener(v -> {
            finishWithTransition(true);
        });

        randomUserBtt.setOnClickListener(v -> {
            // An empty victim id is passed when no opponent is picked.
            startDuel("");
        });
    }

    @Override
    public void initPresenter() {
        rankingItems = new ArrayList<>();
        // rankOrder 1 numbers unranked rows from position+1.
        rankingAdapter = new ArenaRankingAdapterV2(getHostActivity(), rankingItems, 1);
        rankingAdapter.setOnItemClickListener((userRank, position) -> {
            // Rows reach this list only after showUserRank has run for the same response, so
            // currentUser is set before any player row can be clicked. Example: with your score at
            // 120, a player at 150 can be challenged and one at 100 cannot; tapping your own id,
            // read from the stored userid preference, shows a toast instead.
            if (userRank.getLevel() == 2) {
                if (userRank.getUserId() == getAppPreferences().getInt("userid")) {
                    showToast(getResources().getString(R.string.cannot_duel_with_yourself));
                    return;
                }
                if (userRank.getRoundedScore() >= currentUser.getRoundedScore()) {
                    startDuel(String.valueOf(userRank.getUserId()));
                } else {
                    showToast(getResources().getString(R.string.cannot_duel_with_lower));
                }

            }
        });
        rvChallengeRank.setAdapter(rankingAdapter);
        rvChallengeRank.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        txtTitle.setText(getResources().getString(R.string.rank_title).toUpperCase());

        setupSearchListeners();
    }

    @Override
    public void loadData() {

    }

    private void setupSearchListeners() {
        imvSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also goes through the watcher, so a search with empty text
                // follows after the delay.
                playerSearch.setText("");
            }
        });

        // Search runs one second after the last edit
        playerSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the timer from the previous edit, so quick typing leaves
                // only one pending search, which reads the text as it stands when it runs.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A fresh Timer is needed because a cancelled Timer cannot schedule again.
                searchTimer = new Timer();

                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Handed from the Timer's thread to the main thread, which owns the field.
                        runOnUiThread(() -> runSearch(ArenaChallengeRankingActivity.this));
                    }
                }, 1000);
            }
        });
    }

    /**
     * Static entry used from the timer task; it forwards to submitSearch on the given activity.
     */
    public static void runSearch(ArenaChallengeRankingActivity context) {
        context.submitSearch();
    }

    private void submitSearch() {
        // Empty text still triggers loadDetail, with an empty string.
        if (playerSearch.getText().toString() != null && !playerSearch.getText().toString().equalsIgnoreCase("")) {
            viewModel.loadDetail(playerSearch.getText().toString());
        } else {
            viewModel.loadDetail("");
        }
    }

    private void showUserRank(UserProfile userItem) {
        currentUser = userItem;
        rankingTxt.setText(userItem.getRank() > 0 ? String.valueOf(userItem.getRank()) : "--");

        // Same labels as the adapter's user row: a rank of 0 or below reads --, above 50 reads
        // 50+, otherwise the number.
        if (userItem.getRank() > 50) {
            rankingTxt.setText("50+");
        } else {
            rankingTxt.setText(userItem.getRank() > 0 ? String.valueOf(userItem.getRank()) : "--");
        }

        usernameTxt.setText(userItem.getFullName());
        usernameTxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SF-Pro-Text-Semibold.ttf"));

        rankTxt.setText(userItem.getScoreText());

        Glide.with(getHostActivity()).load(userItem.getAvatar()).placeholder(R.drawable.no_avatar)
                .into(notiImv);
        setFlagImage(userItem, imvFlag);
    }

    /**
     * Same language-to-flag mapping as in ArenaRankingAdapterV2; null or unknown codes clear the
     * image.
     */
    private void setFlagImage(UserProfile item, ImageView imv_flag) {
        if (item != null && item.getLanguage() != null) {
            switch (item.getLanguage().toLowerCase()) {
                case "vi":
                    imv_flag.setImageResource(R.drawable.flag_vi);
                    break;
                case "id":
                    imv_flag.setImageResource(R.drawable.flag_id);
                    break;
                case "th":
                    imv_flag.setImageResource(R.drawable.flag_th);
                    break;
                case "br":
                    imv_flag.setImageResource(R.drawable.flag_br);
                    break;
                default:
                    imv_flag.setImageResource(0);
                    break;
            }
        } else {
            imv_flag.setImageResource(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, so returning from a duel calls loadMedia
        // again.
        viewModel.loadMedia();
    }

    private void startDuel(String victimId) {
        Bundle bundle = new Bundle();

        // The lesson extras received in injectDependencies are passed on unchanged.
        bundle.putString("LESSON_ID", viewModel.getName());
        bundle.putString("LESSON_NAME", viewModel.getKey());
        bundle.putString("VICTIM_ID", victimId);

        startActivityWithBundle(ArenaChallengeWelcomeActivity.class, bundle, false, true);
    }

    private void renderState(Resource state) {
        // Only these three statuses change the progress dialog; an error also shows its message as
        // a toast.
        switch (state.status) {
            case LOADING:
                progressDialog.show();
                break;
            case ERROR:
                dismissProgressDialog();
                showToast(state.error.getMessage());
                break;
            case SUCCESS:
                dismissProgressDialog();
                break;
        }
    }
}
