/*
 * Learn tab listing the user's courses. A fragment-scoped LoadViewModel loads them, handleState
 * routes the result, and showCourses splits it by post.access into active and inactive lists, each
 * shown by its own adapter. Active courses open a detail or flashcard screen through MainActivity;
 * inactive ones open their landing page in another app. A first-run intro overlay covers the
 * screen until tapped. The adapters are built in setupListeners and attached in initViews, and
 * viewModel from setupToolbar must exist before loadData runs.
 */
package com.lorvario.gogamobile.modules.main.view.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.main.adapter.ActiveCourseAdapter;
import com.lorvario.gogamobile.modules.main.adapter.InactiveCourseAdapter;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import app.di.providers.Resource;
import app.course.progress.PostProgressResponse;
import app.api.response.ApiResponse;
import app.api.response.task.ItemListResponse;
import app.dialog.AppPreferences;
import app.dialog.CourseIntroAdapter;
import app.main.tab.BaseTabFragment;
import app.main.viewmodel.LoadViewModel;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

public class LearnFragment extends BaseTabFragment {
    public LoadViewModel viewModel;
    public CourseIntroAdapter introAdapter;
    /**
     * These two lists are the objects given to the two adapters, and showCourses refills them in
     * place.
     */
    public ArrayList<PostProgressResponse> activeCourses;
    public ArrayList<PostProgressResponse> inactiveCourses;
    public ActiveCourseAdapter activeAdapter;
    public InactiveCourseAdapter inactiveAdapter;

    @BindView(R.id.rvCourses)
    public RecyclerView rvCourses;
    @BindView(R.id.rvCourses2)
    public RecyclerView rvCourses2;
    @BindView(R.id.emptyLayout)
    public View emptyView;
    @BindView(R.id.suggestionLayout)
    public View suggestionView;
    @BindView(R.id.suggestionTxt)
    public TextView suggestionText;

    @BindView(R.id.arena_intro_indicator)
    public WormDotsIndicator introIndicator;
    @BindView(R.id.arena_intro_outside)
    public View viewIntroOutside;
    @BindView(R.id.pagerIntro)
    public ViewPager2 pagerIntro;

    @Override
    public int getTitleResId() {
        // getTitleResId returns a drawable here, not a string, and getHintResId returns its active
        // variant.
        return R.drawable.ic_learn;
    }

    @Override
    public int getHintResId() {
        return R.drawable.ic_learn_active;
    }

    @Override
    public int getMenuResId() {
        return R.string.tab_course;
    }

    @Override
    public void setupArguments() {
    }

    @Override
    public void setupListeners() {
        activeCourses = new ArrayList<>();
        inactiveCourses = new ArrayList<>();

        activeAdapter = new ActiveCourseAdapter(getActivity(), activeCourses);
        inactiveAdapter = new InactiveCourseAdapter(getActivity(),
                                                    inactiveCourses);
        activeAdapter.setListener(new ActiveCourseAdapter.OnCourseActionListener() {
            // Without a redirect, or with another target type, the detail fragment opens with the
            // post's slug and kind argument 1.
            @Override
            public void onCourseSelected(PostProgressResponse course, int position) {
                // Courses of type 5 open in the flashcard screen
                if (course.post.getRedirect() != null &&
                        course.post.getRedirect()
                                .getTargetPostType() == 5) {
                    ((MainActivity) LearnFragment.getFlashcardActivity(LearnFragment.this)).openFlashcard(
                            course);
                } else {
                    ((MainActivity) LearnFragment.getLaunchActivity(LearnFragment.this)).showDetailFragment(course.post.slug,
                                                                            1,
                                                                            false,
                                                                            false);
                }
            }

            // Continues from the user's current post, using its slug and post type; userProcess,
            // current and its post must be non-null.
            @Override
            public void onCourseContinued(PostProgressResponse course, int position) {
                ((MainActivity) LearnFragment.getTabActivity(LearnFragment.this)).showDetailFragment(course.userProcess.current.post.slug,
                                                                     course.userProcess.current.postType,
                                                                     false,
                                                                     false);
            }
        });
        // Taps on an inactive course open its landing page through openCertificate.
        inactiveAdapter.setListener((course, position) -> {
            openCertificate(course);
        });
    }

    @Override
    public void initViews(View view) {
        rvCourses.setAdapter(activeAdapter);
        rvCourses.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCourses.setNestedScrollingEnabled(false);

        rvCourses2.setAdapter(inactiveAdapter);
        rvCourses2.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCourses2.setNestedScrollingEnabled(false);

        // Builds the intro pager and decides from stored preferences whether the overlay starts
        // visible.
        setupIntro();
    }

    @Override
    public void setupToolbar() {
        // Scoped to this fragment and keyed by the tab's menu string, so this view model lives
        // with the fragment and is kept apart from any LoadViewModel stored under another key.
        viewModel = ViewModelProviders.of(this,
                                          getBaseActivity().getViewModelFactory())
                .get(getBaseActivity().getResources()
                           .getString(getMenuResId()),
                   LoadViewModel.class);
    }

    @Override
    public void observeViewModel() {
        // Starts the load only once setupToolbar has created the view model; results arrive
        // through the observer registered in loadData.
        if (viewModel != null) {
            viewModel.loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData() {
        // Observes with the view lifecycle so the observer stops with the view; assumes viewModel
        // is non-null.
        viewModel.getResult().observe(getViewLifecycleOwner(), resource -> handleState(resource));
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn;
    }

    public static BaseActivity getFlashcardActivity(LearnFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getLaunchActivity(LearnFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getTabActivity(LearnFragment fragment) {
        return fragment.getBaseActivity();
    }

    /**
     * LOADING shows the progress dialog; SUCCESS and ERROR dismiss it before showing the courses
     * or the error message.
     */
    private void handleState(Resource resource) {
        switch (resource.status) {
            case LOADING:
                getBaseActivity().getProgressDialog().show();
                break;
            case SUCCESS:
                getBaseActivity().dismissProgressDialog();
                showCourses((ApiResponse) resource.data);
                break;
            case ERROR:
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(resource.error.getMessage());
                break;
            default:
                break;
        }
    }

    private void openCertificate(PostProgressResponse data) {
        // Needs both the post and its landingPage; when either is missing, an info toast says the
        // course has no link.
        if (data != null && data.post != null && data.post.landingPage != null) {
            Uri certificateUri = Uri.parse(data.post.landingPage);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                                       certificateUri);
            try {
                // ACTION_VIEW opens the landing page in an app that handles the URI; when none
                // exists, an error toast is shown.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toasty.error(getActivity(),
                                       getResources().getString(R.string.toast_certificate_view))
                   .show();
            }
        } else {
            Toasty.info(getActivity(), getResources().getString(R.string.toast_course_no_link)).show();
        }
    }

    private void showCourses(ApiResponse response) {
        // Exact class match on ItemListResponse; anything else, null included, goes to showError.
        if (response != null &&
                response
                        .getClass()
                        .equals(ItemListResponse.class)) {
            ArrayList<PostProgressResponse> profileData = ((ItemListResponse) response).data;
            activeCourses.clear();
            inactiveCourses.clear();
            // Splits by post.access: three items with access true, false, true give two active and
            // one inactive, so the empty view hides and the suggestion section shows. Each
            // item.post must be non-null.
            for (int i = 0; i < profileData.size(); i++) {
                PostProgressResponse item = profileData.get(i);
                if (item.post.access) {
                    activeCourses.add(item);
                } else {
                    inactiveCourses.add(item);
                }
            }
            updateEmptyState();
            updateSuggestion();
            activeAdapter.notifyDataSetChanged();
            inactiveAdapter.notifyDataSetChanged();
        } else {
            showError(response);
        }
    }

    private void setupIntro() {
        introAdapter = new CourseIntroAdapter(getChildFragmentManager(),
                                              getLifecycle(),
                                              getActivity());
        pagerIntro.setAdapter(introAdapter);

        introIndicator.setViewPager2(pagerIntro);

        // Tapping the overlay hides it and calls setCourseIntroSeen; the check below shows it only
        // while isCourseIntroFirst returns true.
        viewIntroOutside.setOnClickListener(view -> {
            viewIntroOutside.setVisibility(View.INVISIBLE);
            AppPreferences.getInstance().setCourseIntroSeen();
        });

        if (AppPreferences.getInstance().isCourseIntroFirst()) {
            viewIntroOutside.setVisibility(View.VISIBLE);
        } else {
            viewIntroOutside.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the server's message when a response exists, else a generic string for a null
     * response.
     */
    private void showError(ApiResponse response) {
        if (response != null) {
            getBaseActivity().showToast(response.message);
        } else {
            getBaseActivity().showToast(getActivity().getResources()
                                                         .getString(R.string.message_response_null));
        }
    }

    private void updateEmptyState() {
        // With no active courses, the empty view replaces the active list and the suggestion text
        // is hidden.
        if (activeCourses.size() == 0) {
            suggestionText.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            rvCourses.setVisibility(View.GONE);
        } else {
            suggestionText.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            rvCourses.setVisibility(View.VISIBLE);
        }
    }

    private void updateSuggestion() {
        // The suggestion section shows only when there is at least one inactive course.
        if (inactiveCourses.size() == 0) {
            suggestionView.setVisibility(View.GONE);
        } else {
            suggestionView.setVisibility(View.VISIBLE);
        }
    }
}
