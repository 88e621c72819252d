/*
 * Shows one week's ranking: a header with the week span and the current user's name, score, rank
 * and avatar, and below it a pull-to-refresh list fed by WeekRankAdapter. setupToolbar builds the
 * list, the adapter and the presenter, observeViewModel asks the presenter to load, and loadData
 * observes presenter.data, turning each successful response into a WeeklyRanking for render.
 * render fills the header, then rebuilds the shared list with a built user entry first and the
 * ranked entries after it.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.week;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorvario.gogamobile.GogaApplication;
import com.lorvario.gogamobile.R;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import app.di.providers.AppUtils;
import app.feature.ranking.WeeklyRanking;
import app.feature.ranking.DataPresenter;
import app.media.viewmodel.BaseFragment;

import java.util.ArrayList;

public class WeekRankFragment extends BaseFragment {

    @BindView(R.id.rvList)
    public RecyclerView rvList;

    @BindView(R.id.rank_week_time)
    public TextView txtTime;

    @BindView(R.id.rankingTxt)
    public TextView txtUserRank;

    @BindView(R.id.notiImv)
    public ImageView imvUserAvatar;

    @BindView(R.id.usernameTxt)
    public TextView txtUserName;

    @BindView(R.id.rankTxt)
    public TextView txtUserScore;

    @BindView(R.id.freshView)
    public SwipeRefreshLayout freshView;

    /**
     * Shared with the adapter by reference; it must be changed in place and never reassigned, or
     * the adapter would keep showing the old list.
     */
    public ArrayList<WeeklyRanking.RankEntry> rankEntries;
    public DataPresenter presenter;
    public WeekRankAdapter adapter;
    public AppUtils appUtils;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_week;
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
    public void setupArguments() {
    }

    @Override
    public void setupToolbar() {
        rankEntries = new ArrayList<>();
        adapter = new WeekRankAdapter(rankEntries);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The presenter is scoped to the hosting activity, so other fragments of that activity
        // receive the same instance and its data. It must be set here before the refresh listener,
        // observeViewModel or loadData use it.
        presenter = ViewModelProviders.of(getActivity(), getBaseActivity().getViewModelFactory()).get(DataPresenter.class);
    }

    @Override
    public void setupListeners() {
        // render depends on appUtils to format the week's start and end dates.
        appUtils = getBaseActivity().getDeviceUtils();
    }

    @Override
    public void initViews(View view) {
        // Pull-to-refresh reloads the data. The spinner is turned off once any response arrives.
        freshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData(null);
            }
        });
    }

    private void render(WeeklyRanking data) {
        // The string resource is a format taking the week value and the two converted dates, in
        // that order.
        String weekDate = getString(R.string.setting_ranking_week_time);
        weekDate = String.format(weekDate, data.getWeek(),
                appUtils.convertIsoToDate(data.getStartAt()),
                appUtils.convertIsoToDate(data.getEndAt())
        );
        txtTime.setText(weekDate);

        WeeklyRanking.UserRank user = data.getUserRank();
        txtUserName.setText(user.getFullName());
        txtUserScore.setText(user.getPoints() + "");
        // A null rank shows "--"; otherwise its text is parsed and rounded, so "7.0" becomes 7.
        if (user.getRank() == null)
            txtUserRank.setText("--");
        else txtUserRank.setText(String.valueOf(Math.round(Double.parseDouble(user.getRank().toString()))));
        Glide.with(GogaApplication.getAppContext()).load(user.getAvatar())
                .placeholder(R.drawable.no_avatar).into(imvUserAvatar);

        // The current user's entry goes first, followed by the ranking list
        rankEntries.clear();
        // The user's row is built from UserRank fields, and the rank goes into extra because
        // bindUser reads it from there.
        WeeklyRanking.RankEntry entry = new WeeklyRanking.RankEntry();
        entry.setFullName(user.getFullName());
        entry.setAvatar(user.getAvatar());
        entry.setPoints(user.getPoints());
        entry.setUserId(user.getUserId());
        entry.setExtra(user.getRank());
        entry.setLanguage(user.getLanguage());

        rankEntries.add(entry);
        // Appending after the user entry moves each ranked entry one position down, which is what
        // makes bindRank's position equal the displayed rank.
        rankEntries.addAll(data.getRankList());
        adapter.notifyDataSetChanged();
        freshView.setRefreshing(false);
    }

    @Override
    public void observeViewModel() {
        presenter.loadData(null);
    }

    @Override
    public void loadData() {
        // Only responses with err equal to 0 are rendered. A null response, a nonzero err, or any
        // exception while parsing or rendering is not rendered; the list is resynced and the
        // spinner stops either way. The observer is tied to the view's lifecycle.
        presenter.data.observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.get("err").getAsInt() == 0) {
                Gson gson = new Gson();
                try {
                    WeeklyRanking rankings = gson.fromJson(response.get("data"), WeeklyRanking.class);
                    render(rankings);
                } catch (Exception ignored) {
                    // If render failed after rankEntries.clear(), the adapter's backing list has
                    // already changed, so this notify keeps the RecyclerView's item count
                    // consistent with it.
                    adapter.notifyDataSetChanged();
                }
            }
            freshView.setRefreshing(false);
        });
    }

    @Override
    public void releaseResources() {

    }
}
