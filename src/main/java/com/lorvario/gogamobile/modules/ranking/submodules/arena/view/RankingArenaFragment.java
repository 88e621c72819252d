/*
 * Shows the user's arena records and lets a row expand into its player ranking, loading that
 * ranking the first time the row is opened. setupToolbar builds the adapter over the fragment's
 * own items list and gets a RecordsPresenter scoped to the host activity. loadData observes the
 * presenter's status, items and detail data, and observeViewModel requests the item list.
 * selectedPosition ties each detail response back to the row that asked for it, because the detail
 * request carries only a lesson id.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.arena.view;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.view.ArenaChallengeRankingActivity;
import com.lorvario.gogamobile.modules.ranking.submodules.arena.adapter.RankingArenaAdapter;

import app.di.providers.Resource;
import app.model.lesson.UserProfile;
import app.ranking.RankEntry;
import app.ranking.RecordResponse;
import app.media.viewmodel.BaseFragment;
import app.feature.records.RecordsPresenter;

import java.util.ArrayList;

public class RankingArenaFragment extends BaseFragment {

    @BindView(R.id.rvList)
    public RecyclerView rvList;

    public RecordsPresenter viewModel;

    public ArrayList<RecordResponse> items;
    public RankingArenaAdapter adapter;
    /**
     * Index of the row whose detail was last requested. The detail observer in loadData reads it.
     */
    public int selectedPosition = 0;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking_arena;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public int getMenuResId() {
        return 0;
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
    public void setupArguments() {
    }

    @Override
    public void setupToolbar() {
        // items is handed to the adapter by reference, and the items observer later refills this
        // same list.
        items = new ArrayList<>();
        adapter = new RankingArenaAdapter(getBaseActivity(), items);
        adapter.setListener(new RankingArenaAdapter.OnArenaItemActionListener() {
            @Override
            public void onItemClick(RecordResponse object, int pos) {
                object.setExpanded(!object.isExpanded());
                // A record with no players yet is switched back to collapsed and expands only when
                // its detail arrives. A record that already has players expands or collapses at
                // once, without a request. For example, the first tap on row 3 sets
                // selectedPosition to 3 and calls loadDetail, and the detail observer then marks
                // row 3 expanded. A later tap collapses it, and the tap after that reopens it from
                // the stored players.
                if (object.isExpanded()) {
                    if (object.getUsers().size() == 0) {
                        object.setExpanded(false);
                        selectedPosition = pos;
                        viewModel.loadDetail(object.getRecord().getLesson().lessonId);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onChallengeClick(RecordResponse object, int pos) {
                launchChallengeActivity(object.getRecord().getLesson().lessonId, object.getRecord().getLesson().title);
            }
        });
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        // viewModel is assigned only here, so observeViewModel and loadData depend on setupToolbar
        // running before them.
        viewModel = ViewModelProviders.of(getBaseActivity(), getBaseActivity().getViewModelFactory()).get(RecordsPresenter.class);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void observeViewModel() {
        viewModel.loadItems();
    }

    @Override
    public void loadData() {
        viewModel.getStatus().observe(getViewLifecycleOwner(), this::handleResource);

        viewModel.getItems().observe(getViewLifecycleOwner(), items -> {
            if (items == null) {
                return;
            }
            this.items.clear();
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        });

        viewModel.getDetail().observe(getViewLifecycleOwner(), detail -> {
            if (detail == null) {
                return;
            }
            // The detail is applied to the row at selectedPosition; it is not matched to a row by
            // lesson id.
            RecordResponse rs = items.get(selectedPosition);
            rs.setExpanded(true);

            // Builds the player list in this order: the user's own entry with level 0, then an
            // empty profile with level 1, then every ranked entry with level 2 in the order
            // getRanks returns them. All of these are appended to the record's existing users.
            UserProfile per = detail.getUserRank();
            per.setLevel(0);
            UserProfile empty = new UserProfile();
            empty.setLevel(1);
            rs.getUsers().add(per);
            rs.getUsers().add(empty);

            for (RankEntry ent: detail.getRanks()) {
                UserProfile user = ent.getRankInfo();
                user.setLevel(2);
                rs.getUsers().add(user);
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void releaseResources() {

    }

    private void handleResource(Resource resource) {
        // The progress dialog stays up from LOADING until a SUCCESS or ERROR status arrives. ERROR
        // also shows the error's message as a toast.
        switch (resource.status) {
            case LOADING:
                getBaseActivity().getProgressDialog().show();
                break;
            case SUCCESS:
                getBaseActivity().dismissProgressDialog();
                break;
            case ERROR:
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(resource.error.getMessage());
                break;
        }
    }

    /**
     * The record's lesson id and title are sent to the challenge screen under "LESSON_ID" and "LESSON_NAME".
     */
    private void launchChallengeActivity(String lessonId, String lessonName) {
        Bundle bundle = new Bundle();
        bundle.putString("LESSON_ID", lessonId);
        bundle.putString("LESSON_NAME", lessonName);
        getBaseActivity().startActivityWithBundle(ArenaChallengeRankingActivity.class, bundle, false, true);
    }
}
