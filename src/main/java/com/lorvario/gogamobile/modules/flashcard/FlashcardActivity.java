/*
 * Lists the quizzes of one topic, in a two-column grid on tablets and a single column otherwise.
 * The topic comes from a serialized PostProgressResponse extra: its redirect target path becomes
 * tabKey, which both names the TopicViewModel instance and is passed to loadTopic. A successful
 * load refills the shared items list in place and refreshes the adapter. Tapping a quiz opens
 * QuizDetailActivity with that quiz's slug.
 */
package com.lorvario.gogamobile.modules.flashcard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.practice.adapter.QuizsAdapter;
import com.lorvario.gogamobile.modules.quizDetail.view.QuizDetailActivity;

import androidx.lifecycle.ViewModelProviders;

import app.di.providers.AppUtils;
import app.di.providers.Resource;
import app.api.response.ApiResponse;
import app.api.response.paged.PagedListResponse;
import app.course.progress.PostProgressResponse;
import app.quiz.QuizSummary;
import app.practice.topic.TopicViewModel;

import java.util.ArrayList;

public class FlashcardActivity extends BaseActivity {

    //region Properties
    public QuizsAdapter adapter;
    public TopicViewModel viewModel;
    public ArrayList<QuizSummary> items;
    public @BindView(R.id.screenTxt) TextView txtTitle;
    public @BindView(R.id.backButton) ImageView btnBack;
    public PostProgressResponse course;
    public @BindView(R.id.rvQuizs) RecyclerView rvQuiz;
    //endregion

    //region Override methods
    @Override
    public int getLayoutResId() {
        return R.layout.activity_flashcard;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        viewModel.getState().observe(this, resource -> handleState(resource));
    }

    @Override
    public void initPresenter() {
        if (AppUtils.isTablet(getHostActivity()))
            rvQuiz.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        else
            rvQuiz.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new QuizsAdapter(getHostActivity(), items);
        adapter.setOnItemClickListener((quiz, position) -> openQuizDetail(quiz));
        rvQuiz.setAdapter(adapter);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTitle.setText(""+course.post.title);
    }

    @Override
    public void injectDependencies() {
        // items is created here and handed to the adapter in initPresenter, so later updates must
        // change this same list rather than assign a new one.
        items = new ArrayList<>();
        // The course_flashcard_title extra must hold a PostProgressResponse whose post and
        // redirect are set, as both are dereferenced.
        course = (PostProgressResponse) getIntent().getExtras().getSerializable("course_flashcard_title");
        tabKey = course.post.getRedirect().getTargetPath();
        // Keying by "TAB" plus tabKey gives each topic its own ViewModel in this activity's store;
        // a target path of math yields the key TABmath.
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get("TAB"+tabKey, TopicViewModel.class);
    }
    public String tabKey;
    @Override
    public void loadData() {
        viewModel.loadTopic(tabKey);
    }
    //endregion

    //region Private methods
    private void handleState(Resource resource) {
        switch (resource.status) {
            case LOADING:
                getProgressDialog().show();
                break;
            case SUCCESS:
                dismissProgressDialog();
                showFlashcards(resource.data);
                break;
            case ERROR:
                dismissProgressDialog();
                showToast(resource.error.getMessage());
                break;
        }
    }

    private void showFlashcards(ApiResponse apiResponse) {
        // Only a response whose class is exactly PagedListResponse.PagedResponse is read as quiz
        // data. Any other non-null response shows its message, and null shows a fixed string.
        if (apiResponse != null && apiResponse.getClass().equals(PagedListResponse.PagedResponse.class)) {
            ArrayList<QuizSummary> loadedQuizs = ((PagedListResponse.PagedResponse)apiResponse).data.data;
            // An empty page, or one whose first quiz has a category slug other than tabKey, leaves
            // the list and adapter unchanged; only the first item's slug is compared.
            if(!loadedQuizs.isEmpty() && loadedQuizs.get(0).category.slug.equals(tabKey)) {
                items.clear();
                items.addAll(loadedQuizs);
                adapter.notifyDataSetChanged();
            }
        } else if (apiResponse != null) {
            showToast(apiResponse.message);
        } else {
            showToast(getHostActivity().getResources().getString(R.string.message_response_null));
        }
    }



    private void openQuizDetail(QuizSummary quiz) {
        Bundle bundle = new Bundle();
        bundle.putString("slug", quiz.slug);
        startActivityWithBundle(QuizDetailActivity.class, bundle, false, true);
    }
    //endregion
}
