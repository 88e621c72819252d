/*
 * Shows a ranking list in a RecyclerView, fed by an ItemsPresenter scoped to the activity.
 * setupToolbar builds the backing list, the adapter and the presenter, so it must run before
 * observeViewModel, which asks the presenter to load, and before loadData, which registers the
 * observers. The items observer rebuilds the list as the user's own profile, then a blank profile
 * with level 1, then the ranks. The status observer drives the activity's progress dialog and
 * error toast.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.gg.view;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.ranking.submodules.gg.adapter.RankingGGAdapter;

import app.di.providers.Resource;
import app.model.lesson.UserProfile;
import app.media.viewmodel.BaseFragment;
import app.feature.items.ItemsPresenter;

import java.util.ArrayList;

public class RankingGGFragment extends BaseFragment {

    @BindView(R.id.rvList) public RecyclerView rvList;

    public ArrayList<UserProfile> items;
    public RankingGGAdapter adapter;
    public ItemsPresenter viewModel;

    @Override
    public void setupArguments() {}

    @Override
    public void initViews(View view) {}

    @Override
    public void setupToolbar() {
        items = new ArrayList<>();
        // The adapter holds this same list instance, so the observer below changes items in place
        // and then notifies, rather than handing over a new list.
        adapter = new RankingGGAdapter(getBaseActivity(), items);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // Scoping to the activity lets the presenter outlive this fragment's view, and any other
        // fragment of the same activity asking for ItemsPresenter gets the same one.
        viewModel = ViewModelProviders.of(getBaseActivity(), getBaseActivity().getViewModelFactory()).get(ItemsPresenter.class);
    
    }

    @Override
    public void setupListeners() {}

    @Override
    public void observeViewModel() {
        viewModel.loadItems();
    }

    @Override
    public void loadData() {
        // Status is observed with the fragment's view as owner, so it is removed when the view is
        // destroyed.
        viewModel.getStatus().observe(getViewLifecycleOwner(), (status) -> handleState(status));
        viewModel.getItems().observe(getViewLifecycleOwner(), (data) -> {
            // A null emission is ignored and leaves the current rows on screen.
            if (data == null) return;
            items.clear();
            // With two ranks the result is [own profile at level 0, blank profile at level 1, rank
            // 1, rank 2], four rows in all. The own profile is the response's own object, so
            // setting its level changes that object as well.
            UserProfile profile = data.getUser();
            profile.setLevel(0);
            UserProfile bar = new UserProfile();
            bar.setLevel(1);
            items.add(profile);
            items.add(bar);
            items.addAll(data.getRanks());
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void releaseResources() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking_arena;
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

    private void handleState(Resource resource) {
        // LOADING shows the dialog. SUCCESS and ERROR dismiss it, and ERROR also toasts the
        // error's message. Any other status changes nothing.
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

}
