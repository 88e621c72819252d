/*
 * Shows one category's quizzes inside the practice pager, and each row opens QuizDetailActivity
 * for its slug. newInstance stores the category in the arguments and onCreate reads it back. The
 * category then keys an activity-scoped TopicViewModel in setupToolbar. observeViewModel asks it
 * to load that topic, and loadData observes its state, so viewModel must be set before either of
 * those runs. State changes drive the host activity's progress dialog. A successful paged response
 * refills the quizs list that the adapter was built with.
 */
package com.lorvario.gogamobile.modules.practice.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.practice.adapter.QuizsAdapter;
import com.lorvario.gogamobile.modules.quizDetail.view.QuizDetailActivity;

import androidx.lifecycle.ViewModelProviders;

import app.api.response.ApiResponse;
import app.api.response.paged.PagedListResponse.PagedResponse;
import app.di.providers.Resource;
import app.di.providers.AppUtils;
import app.main.tab.BaseTabFragment;
import app.practice.topic.TopicViewModel;
import app.quiz.QuizSummary;

import java.util.ArrayList;

public class PracticeTabFragment extends BaseTabFragment {

    @BindView(R.id.rvQuizs)
    public RecyclerView rvQuizs;

    public String category;
    public TopicViewModel viewModel;
    public ArrayList<QuizSummary> quizs;
    public QuizsAdapter quizsAdapter;

    /**
     * Maps each status to the activity's progress dialog. LOADING shows it. SUCCESS and ERROR
     * dismiss it before passing on the data or toasting the error message.
     */
    private void handleState(Resource resource) {
        switch (resource.status) {
            case LOADING: {
                getBaseActivity().getProgressDialog().show();
                break;
            }
            case SUCCESS: {
                getBaseActivity().dismissProgressDialog();
                handleResponse(resource.data);
                break;
            }
            case ERROR: {
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(resource.error.getMessage());
                break;
            }
        }
    }

    public static PracticeTabFragment newInstance(String category) {
        Bundle args = new Bundle();
        // This key must match the one read in onCreate.
        args.putString("Category", category);
        PracticeTabFragment fragment = new PracticeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void handleResponse(ApiResponse response) {
        // The check uses exact class equality, not instanceof. A subclass of PagedResponse
        // therefore falls to the next branch and only shows its message.
        if (response != null && response.getClass().equals(PagedResponse.class)) {
            ArrayList<QuizSummary> quizSummaries = ((PagedResponse) response).data.data;
            // Only accept results that belong to this tab's category
            if (!quizSummaries.isEmpty() && quizSummaries.get(0).category.slug.equals(category)) {
                // The list is updated in place rather than replaced, because quizs is the instance
                // handed to QuizsAdapter in initViews.
                quizs.clear();
                quizs.addAll(quizSummaries);
                quizsAdapter.notifyDataSetChanged();
            }
        } else if (response != null) {
            getBaseActivity().showToast(response.message);
        } else {
            getBaseActivity().showToast(getActivity().getResources().getString(R.string.message_response_null));
        }

    }

    @Override
    public void setupListeners() {
        quizs = new ArrayList<>();
    }

    @Override
    public void initViews(View view) {
        // On a tablet the rows are laid out in a two-column grid, and otherwise in a single
        // vertical list.
        if (AppUtils.isTablet(getBaseActivity())) {
            rvQuizs.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2));
        } else {
            rvQuizs.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // This replaces the list made in setupListeners, and the adapter receives this new
        // instance. handleResponse must keep mutating this same object.
        quizs = new ArrayList<>();
        quizsAdapter = new QuizsAdapter(getActivity(), quizs);
        quizsAdapter.setOnItemClickListener((object, position) -> openQuizDetail(object));
        rvQuizs.setAdapter(quizsAdapter);
    }

    private void openQuizDetail(QuizSummary quiz) {
        Bundle bundle = new Bundle();
        bundle.putString("slug", quiz.slug);
        getBaseActivity().startActivityWithBundle(QuizDetailActivity.class, bundle, false, true);
    }

    @Override
    public void setupToolbar() {
        // The key "TAB" + category gives each category its own ViewModel in the activity's store.
        // For example, "x" yields "TABx", so sibling tabs under one activity don't share state.
        // category must already be set by onCreate.
        viewModel = ViewModelProviders.of(getBaseActivity(), getBaseActivity().getViewModelFactory())
                .get("TAB" + category, TopicViewModel.class);
    }

    @Override
    public void observeViewModel() {
        viewModel.loadTopic(category);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // newInstance always sets arguments. "Unknown" is used only if the "Category" string is
        // absent.
        category = getArguments().getString("Category", "Unknown");
    }

    @Override
    public void loadData() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed even
        // though the ViewModel outlives it.
        viewModel.getState().observe(getViewLifecycleOwner(), resource -> handleState(resource));
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice_subtab;
    }

    @Override
    public int getTitleResId() {
        return R.drawable.ic_arena;
    }

    @Override
    public int getHintResId() {
        return R.drawable.ic_arena_active;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void setupArguments() {

    }
}
