/*
 * Lists ranking weeks through HistoryRankAdapter, using data from an InfoPresenter scoped to the
 * activity. setupToolbar creates the list, adapter and presenter, and must come before
 * observeViewModel, which calls loadInfo, and before loadData, which observes info. That observer
 * parses the JSON reply into a RankingResponse and replaces the list with its ranks.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.week;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorvario.gogamobile.R;

import app.media.viewmodel.BaseFragment;
import app.feature.ranking.InfoPresenter;
import app.feature.ranking.RankingResponse;

import java.util.ArrayList;

public class HistoryRankFragment extends BaseFragment {

    @BindView(R.id.rvList) public RecyclerView rvList;

    public ArrayList<RankingResponse.RankingWeek> items;
    public HistoryRankAdapter adapter;
    public InfoPresenter viewModel;

    @Override
    public void setupArguments() {}

    @Override
    public void initViews(View view) {}

    @Override
    public void setupToolbar() {
        items = new ArrayList<>();
        adapter = new HistoryRankAdapter(getBaseActivity(), items);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // Keyed to the activity, so fragments of the same activity get the same InfoPresenter.
        viewModel = ViewModelProviders.of(getActivity(), getBaseActivity().getViewModelFactory()).get(InfoPresenter.class);

    }

    @Override
    public void setupListeners() {}

    @Override
    public void observeViewModel() {
        viewModel.loadInfo();
    }

    @Override
    public void loadData() {
        viewModel.info.observe(getViewLifecycleOwner(), (object) -> {
            if(object == null) return;
            //parse data
            if (object.get("err").getAsInt() == 0) {
                Gson parser = new Gson();
                try {
                    RankingResponse response = parser.fromJson(object.get("data"), RankingResponse.class);
                    // clear and addAll keep the list instance the adapter holds, so the notify
                    // below refreshes the rows.
                    items.clear();
                    items.addAll(response.getRanks());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A parse failure is only logged, and the list keeps its earlier rows because
                    // the failure comes before clear.
                    Log.e("HistoryRankFragment", "Failed to parse ranking history", e);
                }
            }
        });
    }

    @Override
    public void releaseResources() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_week_history;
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
}
