/*
 * Shows one course's detail page: banner, title, HTML content and an expandable lesson list. The
 * slug comes from the fragment arguments. The course arrives through the activity-scoped
 * SearchViewModel, and handleState hands it to showCourseDetail, which fills the views and the
 * lessons list that LessonAdapter renders. Lesson and topic taps open detail fragments through
 * MainActivity. The adapter is built in setupListeners and attached in initViews, so
 * setupListeners must run first, and viewModel from setupToolbar must exist before loadData,
 * loadCourse or onDetach use it.
 */
package com.lorvario.gogamobile.modules.main.view.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.main.adapter.LessonAdapter;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import app.di.providers.Resource;
import app.course.progress.PostDetailResponse;
import app.lesson.item.LessonItem;
import app.lesson.detail.Section;
import app.api.response.ApiResponse;
import app.api.response.task.TaskResponse;
import app.media.viewmodel.BaseFragment;
import app.main.viewmodel.SearchViewModel;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

import org.sufficientlysecure.htmltextview.DrawTableLinkSpan;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CourseDetailFragment extends BaseFragment {
    /**
     * Course key read from the "slug" argument in observeViewModel and passed to searchItems by
     * loadCourse.
     */
    public String slug;
    public PostDetailResponse courseDetail;
    public ArrayList<Section> lessons;
    public LessonAdapter lessonAdapter;
    public SearchViewModel viewModel;

    @BindView(R.id.rvLessons)
    public RecyclerView rvLessons;

    @BindView(R.id.backImv)
    public ImageView backImv;

    @BindView(R.id.bannerImv)
    public ImageView bannerImv;

    @BindView(R.id.courseNameTxt)
    public TextView courseNameTxt;

    @BindView(R.id.contentTxt)
    public HtmlTextView contentTxt;

    @BindView(R.id.titleTxt)
    public TextView titleTxt;

    @BindView(R.id.lessonHeaderTxt)
    public TextView lessonHeaderTxt;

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
    public void setupListeners() {
        // The list is created before the adapter below receives it, so later clear and addAll
        // calls change that same object.
        lessons = new ArrayList<>();

        // Returns to the pager through MainActivity; a host activity of any other type makes the
        // cast throw ClassCastException.
        backImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getBaseActivity()).showPagerOrFragment(true,
                                                                       true,
                                                                       null, 2);

            }
        });

        lessonAdapter = new LessonAdapter(getActivity(), lessons);
        lessonAdapter.setListener(new LessonAdapter.OnLessonActionListener() {
            @Override
            public void onExpandClick(Section lesson, int position) {
                // Toggles the section's expanded flag, then redraws the whole list rather than the
                // one row.
                lesson.selected = !lesson.selected;
                CourseDetailFragment.getLessonAdapter(CourseDetailFragment.this).notifyDataSetChanged();
            }

            // A topic opens by its own slug with kind argument 3, while a lesson click below uses
            // the section slug with 2.
            @Override
            public void onTopicSelected(LessonItem item) {
                ((MainActivity) CourseDetailFragment.getNavActivity(CourseDetailFragment.this)).showDetailFragment(item.getSlug(), 3, false, false);
            }

            @Override
            public void onLessonClick(Section lesson, int position) {
                ((MainActivity) CourseDetailFragment.getHostActivity(CourseDetailFragment.this)).showDetailFragment(lesson.slug, 2, false, false);
            }
        });
    }

    @Override
    public void initViews(View view) {
        // Tables in the HTML are replaced by a tappable link reading "[tap for table]".
        DrawTableLinkSpan tableListener = new DrawTableLinkSpan();
        tableListener.setTableLinkText("[tap for table]");
        contentTxt.setDrawTableLinkSpan(tableListener);
        DisplayMetrics dm = new DisplayMetrics();
        getBaseActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The indent is 10 density-independent pixels converted to pixels; on a screen with
        // density 2.0 that gives 20px.
        contentTxt.setListIndentPx(dm.density * 10);
        // Anchor taps go to the base activity's openLink rather than to the view's default link
        // handling.
        contentTxt.setOnClickATagListener((widget, href) -> getBaseActivity().openLink(href));

        rvLessons.setAdapter(lessonAdapter);
        rvLessons.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off, so the list doesn't scroll separately from an enclosing
        // scrolling view.
        rvLessons.setNestedScrollingEnabled(false);
    }

    @Override
    public void setupToolbar() {
        // Scoped to the activity, so other fragments of that activity that ask for SearchViewModel
        // with the default key get this same instance.
        viewModel = ViewModelProviders.of(getBaseActivity(),
                                          getBaseActivity().getViewModelFactory())
                .get(SearchViewModel.class);
    }

    @Override
    public void observeViewModel() {
        // getArguments() must be non-null; without a "slug" key, slug stays null.
        slug = getArguments().getString("slug");
    }

    public void loadCourse() {
        viewModel.searchItems(slug);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Swallows back presses while this screen is shown
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        };
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(this, onBackPressedCallback);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The view model belongs to the activity and outlives this fragment, so observers tied to
        // the fragment are removed on detach.
        viewModel.getResult().removeObservers(this);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void loadData() {
        // Observes with the view lifecycle so updates stop when the view is destroyed; each state
        // goes through handleState.
        viewModel.getResult().observe(getViewLifecycleOwner(), resource -> handleState(resource));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_detail;
    }

    /**
     * Static accessors that let the anonymous lesson listener reach the base activity and the
     * adapter.
     */
    public static BaseActivity getHostActivity(CourseDetailFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getNavActivity(CourseDetailFragment fragment) {
        return fragment.getBaseActivity();
    }
    public static LessonAdapter getLessonAdapter(CourseDetailFragment fragment) {
        return fragment.lessonAdapter;
    }

    private void handleState(Resource resource) {
        // LOADING shows the progress dialog; SUCCESS and ERROR both dismiss it before showing the
        // course or the error's message.
        switch (resource.status) {
            case LOADING:
                getBaseActivity().getProgressDialog().show();
                break;
            case SUCCESS:
                getBaseActivity().dismissProgressDialog();
                // resource.data is cast to ApiResponse; any other type throws ClassCastException.
                showCourseDetail((ApiResponse) resource.data);
                break;
            case ERROR:
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(resource.error.getMessage());
                break;
            default:
                break;
        }
    }

    private void openLink(String href) {
        // Parses href into a URI and opens it with ACTION_VIEW; when no app can handle it, an
        // error toast is shown instead.
        Uri certificateUri = Uri.parse(href);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                                   certificateUri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toasty.error(getActivity(),
                                   getResources().getString(R.string.toast_certificate_view))
               .show();
        }
    }

    private void showCourseDetail(ApiResponse response) {
        // Uses an exact class match through getClass().equals, so subclasses of TaskResponse go to
        // the error branch.
        if (response != null &&
                response
                        .getClass()
                        .equals(TaskResponse.class)) {
            courseDetail = ((TaskResponse) response).data;

            // Title and course name both show post.title.
            titleTxt.setText(courseDetail.post.title);
            Glide.with(getBaseActivity())
                    .load(courseDetail.post.banner)
                    .into(bannerImv);
            courseNameTxt.setText(courseDetail.post.title);

            // Content shows only when both the content object and its text are present; otherwise
            // the view is hidden.
            if (courseDetail.post.content != null &&
                    courseDetail.post.content.text != null) {
                contentTxt.setVisibility(View.VISIBLE);
                // Exceptions from setHtml are swallowed, leaving the view visible with whatever
                // text it held before.
                try {
                    contentTxt
                            .setHtml(courseDetail.post.content.text, new org.sufficientlysecure.htmltextview.HtmlHttpImageGetter(contentTxt));
                } catch (Exception ignored) {
                }
            } else {
                contentTxt.setVisibility(View.GONE);
            }

            // The list object given to the adapter is cleared and refilled from post.lessons, then
            // notifyDataSetChanged below redraws it.
            lessons.clear();
            lessons.addAll(courseDetail.post.lessons);

            // The current mark, a decimal string, sets the adapter's selected position: "4" gives
            // 4, while a null current, null mark or empty mark gives 0. Non-numeric text makes
            // parseInt throw NumberFormatException.
            if (courseDetail.current != null &&
                    courseDetail.current.mark != null &&
                    courseDetail.current.mark.length() > 0) {
                lessonAdapter.selectedPosition = Integer.parseInt(courseDetail.current.mark);
            } else {
                lessonAdapter.selectedPosition = 0;
            }

            lessonAdapter.notifyDataSetChanged();
        } else {
            // For a null or non-TaskResponse result, shows response.message or a generic
            // null-response string.
            getBaseActivity().dismissProgressDialog();
            if (response != null) {
                getBaseActivity().showToast(response.message);
            } else {
                getBaseActivity().showToast(getActivity().getResources()
                                                         .getString(R.string.message_response_null));
            }
        }
    }
}
