/*
 * Shows one week's ranking, chosen by the RankingWeek passed in the launching intent under
 * "HISTORY_WEEK". injectDependencies sets up the list, adapter, presenter and that week, and must
 * run before initPresenter, initListeners and loadData, which use them. loadData and
 * pull-to-refresh both ask the presenter for the week's key. The data observer parses the JSON
 * reply into a WeeklyRanking, and bindWeekRank fills the header views and the list, with the
 * user's own entry first.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.week;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvario.gogamobile.GogaApplication;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import app.di.providers.AppUtils;
import app.feature.ranking.DataPresenter;
import app.feature.ranking.RankingResponse;
import app.feature.ranking.WeeklyRanking;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.rvList) public RecyclerView rvList;
    @BindView(R.id.rank_week_time) public TextView txtTime;
    @BindView(R.id.rankingTxt) public TextView txtUserRank;
    @BindView(R.id.notiImv) public ImageView imvUserAvatar;
    @BindView(R.id.usernameTxt) public TextView txtUserName;
    @BindView(R.id.rankTxt) public TextView txtUserScore;
    @BindView(R.id.backButton) public ImageView backButton;
    @BindView(R.id.screenTxt) public TextView screenTxt;
    @BindView(R.id.freshView) public SwipeRefreshLayout freshView;

    /**
     * Shared with the adapter, and cleared and refilled in place by bindWeekRank.
     */
    public ArrayList<WeeklyRanking.RankEntry> rankItems;
    public WeekRankAdapter adapter;
    public DataPresenter viewModel;
    public AppUtils formatter;
    public RankingResponse.RankingWeek historyArgs;

    @Override public int getLayoutResId() { return R.layout.activity_history; }

    @Override
    public void initViews() {}

    @Override
    public void injectDependencies() {
        rankItems = new ArrayList<>();
        adapter = new WeekRankAdapter(rankItems);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        viewModel = ViewModelProviders.of(getHostActivity(), getViewModelFactory()).get(DataPresenter.class);
        formatter = getDeviceUtils();
        Bundle args = getIntent().getExtras();
        // Read with the same key HistoryRankAdapter uses for the tapped week. It is null when the
        // bundle lacks that key, which loadData checks before requesting.
        historyArgs = (RankingResponse.RankingWeek) args.getSerializable("HISTORY_WEEK");
    }

    @Override
    public void initPresenter() {
        screenTxt.setText(getResources().getString(R.string.rank_title));
        backButton.setOnClickListener((v) -> finishWithTransition(true));
        // Pull-to-refresh reloads the same week. The spinner is stopped in bindWeekRank, or by the
        // observer when the response cannot be bound.
        freshView.setOnRefreshListener(()-> {
            viewModel.loadData(historyArgs.getWeekKey());
        });
    }

    @Override
    public void initListeners() {
        // The payload must carry an integer "err", and only 0 is bound. Parse failures and other
        // err codes show an error message, and the screen keeps its previous content.
        viewModel.data.observe(this, (object) -> {
            if(object == null) return;
            //parse data
            if (object.get("err").getAsInt() == 0) {
                // Reaching return means parsing and binding both finished. An exception from
                // either, including one thrown inside bindWeekRank, is caught here and falls
                // through to the error handling below.
                Gson parser = new Gson();
                try {
                    WeeklyRanking weekly = parser.fromJson(object.get("data"), WeeklyRanking.class);
                    bindWeekRank(weekly);
                    return;
                } catch(Exception e){}
            }
            // Only reached when err is not 0 or the try failed, so bindWeekRank never got to stop
            // the spinner itself.
            freshView.setRefreshing(false);
            es.dmoral.toasty.Toasty.error(getHostActivity(), getResources().getString(R.string.message_response_error)).show();
        });
    }

    @Override
    public void loadData() {
        // Without a week there is no key to request, so only the error message is shown and the
        // list stays empty.
        if (historyArgs == null) {
            es.dmoral.toasty.Toasty.error(getHostActivity(), getResources().getString(R.string.message_response_error)).show();
            return;
        }
        viewModel.loadData(historyArgs.getWeekKey());

    }

    //region Bind Data
    private void bindWeekRank(WeeklyRanking weekly) {
        // Builds the header from three format arguments: the week value, then the start and end
        // dates converted from ISO strings by the device utils.
        String timeString = String.format(getString(R.string.setting_ranking_week_time),
                weekly.getWeek(), formatter.convertIsoToDate(weekly.getStartAt()), formatter.convertIsoToDate(weekly.getEndAt()));
        txtTime.setText(timeString);
        WeeklyRanking.UserRank userRank = weekly.getUserRank();
        txtUserName.setText(userRank.getFullName());
        // String concatenation turns the points into text, so 120 becomes "120".
        txtUserScore.setText("" + userRank.getPoints());
        // A missing rank shows "--". Otherwise the rank's text is parsed as a double and rounded
        // to a whole number, so "4.0" gives "4" and "4.6" gives "5".
        if (userRank.getRank() == null) txtUserRank.setText("--");
        else txtUserRank.setText(String.valueOf(Math.round(Double.parseDouble(userRank.getRank().toString()))));
        // Loading through the application context ties the request to the app's lifecycle rather
        // than this activity's. no_avatar shows until the image arrives.
        Glide.with(GogaApplication.getAppContext()).load(userRank.getAvatar()).placeholder(R.drawable.no_avatar).into(imvUserAvatar);
        //Items
        rankItems.clear();
        // Builds the user's own row from userRank so it sits at the top of the same list, with the
        // rank stored in extra. A rankList of 10 entries gives 11 rows.
        WeeklyRanking.RankEntry entry = new WeeklyRanking.RankEntry();
        entry.setFullName(userRank.getFullName());
        entry.setAvatar(userRank.getAvatar());
        entry.setPoints(userRank.getPoints());
        entry.setUserId(userRank.getUserId());
        entry.setExtra(userRank.getRank());
        entry.setLanguage(userRank.getLanguage());
        rankItems.add(entry);
        rankItems.addAll(weekly.getRankList());
        adapter.notifyDataSetChanged();
        // Ends any pull-to-refresh started from initPresenter.
        freshView.setRefreshing(false);
    }
    //endregion

}
