/*
 * Shows the arena tab: a paged strip of subjects, a lesson list for a chosen subject, a sort
 * filter dialog and a first-run intro overlay. Data comes from an activity-scoped ArenaViewModel.
 * loadData observes its topics, lessons, load state and lesson response, and each observer copies
 * results into the fragment's lists and adapters. subjectView's visibility acts as the mode flag:
 * gone means the subject pager is showing, and visible means a subject's lessons are showing.
 * loadLessons, the back button and the subject click all read or flip that flag. Lesson actions go
 * through MainActivity, which must hold every required permission before a screen opens.
 */
package com.lorvario.gogamobile.modules.arena.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arena.adapter.ArenaLessonInfoAdapter;
import com.lorvario.gogamobile.modules.arena.adapter.ArenaSubjectAdapter;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.view.ArenaChallengeRankingActivity;
import com.lorvario.gogamobile.modules.arenaPractice.view.ArenaPracticeActivity;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import app.dialog.AppPreferences;
import app.dialog.AppUtils;
import app.dialog.ArenaIntroAdapter;
import app.dialog.FilterDialogFragment;
import app.arena.pager.ArenaSubjectPager;
import app.main.tab.BaseTabFragment;
import app.model.lesson.LessonInfo;
import app.model.lesson.SessionRecord;
import app.promo.PromoBanner;
import app.di.providers.Resource;
import app.arena.viewmodel.ArenaViewModel;

import java.util.ArrayList;

public class ArenaFragment extends BaseTabFragment {
    /**
     * Sort field passed with every topic fetch, and set on the view model whenever a subject is
     * picked.
     */
    public static final String SORT_BY_PLAY_TIMES = "play_times";


    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.arena_header_indicator)
    public WormDotsIndicator headerSubjectIndicator;
    @BindView(R.id.icSliderPrev)
    public ImageView icSliderPrev;
    @BindView(R.id.icSliderNext)
    public ImageView icSliderNext;
    @BindView(R.id.rvArenaList)
    public RecyclerView rvArenaList;

    @BindView(R.id.rvArenaHorizontalSubject)
    public RecyclerView rvArenaHorizontalSubject;
    @BindView(R.id.subjectView)
    public View subjectView;
    @BindView(R.id.slideView)
    public View slideView;
    @BindView(R.id.closeBtt)
    public ImageView filterButton;
    @BindView(R.id.backButton)
    public ImageView backButton;
    @BindView(R.id.screenTxt)
    public TextView screenTxt;
    @BindView(R.id.arena_intro_indicator)
    public WormDotsIndicator introIndicator;
    @BindView(R.id.arena_intro_outside)
    public View viewIntroOutside;
    @BindView(R.id.arena_topic_title)
    public TextView txtTopicTitle;
    @BindView(R.id.pagerIntro)
    public ViewPager2 pagerIntro;

    /**
     * Index of the subject page on screen. The arrow clicks and the page-change callback keep it
     * in step with the pager, and it is reapplied whenever the pager adapter is rebuilt.
     */
    public int currentPage = 0;

    public ArenaViewModel arenaViewModel;
    /**
     * Refilled in place by the topics observer, and the same list instance is handed to each new
     * subject pager adapter.
     */
    public ArrayList<SessionRecord.LessonSummary> subjects;
    /**
     * Created in setupListeners and passed to the lesson adapter in initViews, so it must exist
     * before initViews runs. The lessons observer later refills it in place.
     */
    public ArrayList<LessonInfo> lessons;
    public ArenaSubjectAdapter subjectAdapter;
    public ArenaLessonInfoAdapter lessonInfoAdapter;
    public ArenaSubjectPager subjectPagerAdapter;
    public ArenaIntroAdapter introAdapter;

    /**
     * Holds the user language read in setupToolbar, which onResume compares with the stored
     * preference to detect a change.
     */
    public String lastTopicId;
    public MainActivity mainActivity;

    @Override
    public void setupArguments() {

    }

    @Override
    public void setupListeners() {
        subjects = new ArrayList<>();
        lessons = new ArrayList<>();
    }

    @Override
    public void initViews(View view) {

        // Arrow alpha doubles as the enabled flag: updateSliderArrows sets 0.4 at either end, so a
        // dimmed arrow ignores taps and currentPage stays inside the page range.
        icSliderNext.setOnClickListener(v -> {
            if (v.getAlpha() < 1) return;

            currentPage++;

            updateSliderArrows();
            viewPager.setCurrentItem(currentPage, true);
        });


        icSliderPrev.setOnClickListener(v -> {
            if (v.getAlpha() < 1) return;

            currentPage--;

            updateSliderArrows();
            viewPager.setCurrentItem(currentPage, true);
        });

        // Keeps currentPage and the arrows in step when the user swipes instead of tapping an
        // arrow.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateSliderArrows();
            }
        });

        lessonInfoAdapter = new ArenaLessonInfoAdapter(getBaseActivity(), lessons);
        // Action 1 starts the lesson, 2 opens practice and 3 opens the challenge ranking, but only
        // when the lesson's status is true. Otherwise each action navigates to the parent's id, or
        // to the arena when the parent has no id. Any other action value does nothing.
        lessonInfoAdapter.setListener((lessonInfo, position, actionType) -> {
            switch (actionType){
                case 1:
                    if(lessonInfo.isStatus()){
                        startLesson(lessonInfo.getId());
                    }
                    else{
                        if(lessonInfo.getParent().getId()!=null){
                            navigateTo(lessonInfo.getParent().getId().toString());
                        }
                        else{
                            navigateToArena();
                        }
                    }

                    break;
                case 2:
                    if(lessonInfo.isStatus()){
                        openArenaPractice(lessonInfo.getId());
                    }
                    else{
                        if(lessonInfo.getParent().getId()!=null){
                            navigateTo(lessonInfo.getParent().getId().toString());
                        }
                        else{
                            navigateToArena();
                        }
                    }

                    break;
                case 3:
                    if(lessonInfo.isStatus()){
                        openChallengeRanking(lessonInfo.getId(),lessonInfo.getTitle());
                    }
                    else{
                        if(lessonInfo.getParent().getId()!=null){
                            navigateTo(lessonInfo.getParent().getId().toString());
                        }
                        else{
                            navigateToArena();
                        }
                    }

                    break;
            }
        });

        rvArenaList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rvArenaList.setAdapter(lessonInfoAdapter);

        filterButton.setVisibility(View.VISIBLE);
        filterButton.setImageDrawable(getBaseActivity().getDrawable(R.drawable.drop_content_new));

        setupButtons();

        rvArenaHorizontalSubject.setVisibility(View.GONE);
        slideView.setVisibility(View.VISIBLE);

        setupIntro();
        // A left padding of half the available width makes the title start at the horizontal
        // middle of that width.
        txtTopicTitle.setPadding(AppUtils.getAvailableWidth() / 2, 0, 0, 0);
        txtTopicTitle.setText(R.string.arena_header_topic);
    }

    /**
     * Opens the lesson through MainActivity only when every required permission is held. Otherwise
     * it only requests permissions, and this call does not open the lesson afterwards.
     */
    private void startLesson(String lessonId) {
        if(mainActivity.hasAllPermissions()){
            mainActivity.openArenaLearn(lessonId,false);
        }
        else{
            mainActivity.requestRequiredPermissions();
        }
    }

    /**
     * Uses the same permission gate as startLesson, and the lesson id reaches the practice screen
     * under the LESSON_ID key.
     */
    private void openArenaPractice(String lessonId) {
        if(mainActivity.hasAllPermissions()){
            Bundle bundle = new Bundle();
            bundle.putString("LESSON_ID", lessonId);
            getBaseActivity().startActivityWithBundle(ArenaPracticeActivity.class, bundle, false, true);
        }
        else{
            mainActivity.requestRequiredPermissions();
        }
    }

    /**
     * Sends the lesson title under LESSON_NAME together with LESSON_ID, behind the same permission
     * gate.
     */
    private void openChallengeRanking(String lessonId, String lessonName) {
        if(mainActivity.hasAllPermissions()){
            Bundle bundle = new Bundle();
            bundle.putString("LESSON_ID", lessonId);
            bundle.putString("LESSON_NAME", lessonName);
            getBaseActivity().startActivityWithBundle(ArenaChallengeRankingActivity.class, bundle, false, true);
        }
        else{
            mainActivity.requestRequiredPermissions();
        }
    }

    private void setupButtons() {
        // Back leaves the lesson list. Hiding subjectView makes loadLessons treat the screen as
        // the subject view again, the topics are fetched again and the sort order returns to 0.
        backButton.setOnClickListener(v -> {
            subjectView.setVisibility(View.GONE);
            if (isTabletLayout()) {
                rvArenaHorizontalSubject.setVisibility(View.VISIBLE);
            } else {
                slideView.setVisibility(View.VISIBLE);
            }

            arenaViewModel.fetchTopics("", 100, 0, 0, SORT_BY_PLAY_TIMES, "desc");
            resetFilter();
        });
        filterButton.setOnClickListener(v -> showFilterDialog());
    }

    // The horizontal subject list is currently never used; the pager layout is always shown.
    private boolean isTabletLayout() {
        return false;
    }

    /**
     * Needs subjectPagerAdapter, which is assigned only in the topics observer. With 3 pages and
     * currentPage 2, next gets 0.4 and prev gets 1.0. With one page, both get 0.4.
     */
    private void updateSliderArrows() {
        int subjectSize = subjectPagerAdapter.getPageCount();
        icSliderNext.setAlpha(currentPage < subjectSize - 1 ? 1.f : .4f);
        icSliderPrev.setAlpha(currentPage > 0 ? 1.f : .4f);
    }

    private void resetFilter() {
        arenaViewModel.setSortOrder(0);
    }

    /**
     * Reloads whatever the screen shows. With subjectView gone it fetches the topics again;
     * otherwise it fetches lessons using the sort order the filter last stored.
     */
    private void loadLessons() {
        if(subjectView.getVisibility() == View.GONE){
            arenaViewModel.fetchTopics("", 100, 0, 0, SORT_BY_PLAY_TIMES, "desc");
        }
        else{
            arenaViewModel.fetchLessons(100, 0, arenaViewModel.getSortOrder(),  "");
        }

    }

    /**
     * On start, reloads only when the fragment's view exists, is at least partly on screen, and
     * MainActivity reports tab index 0.
     */
    private void refreshIfVisible(){

        Log.d("Arena","current tab "+ ((MainActivity) getActivity()).getCurrentPageIndex() );
        if( getView()!= null && getView().getGlobalVisibleRect(new Rect())){
            if( ((MainActivity) getActivity()).getCurrentPageIndex() == 0){
                loadLessons();

            }
        }
        else{
            Log.d("Arena","not found view");

        }
    }

    /**
     * The intro pager is linked to its dot indicator. The overlay shows only while the first-run
     * preference holds, and a tap on it hides it.
     */
    private void setupIntro() {
        introAdapter = new ArenaIntroAdapter(getChildFragmentManager(), getLifecycle(), getActivity());
        pagerIntro.setAdapter(introAdapter);
        introIndicator.setViewPager2(pagerIntro);
        // Dismissing the intro overlay marks it as seen so it is not shown again.
        viewIntroOutside.setOnClickListener(v -> {
            viewIntroOutside.setVisibility(View.INVISIBLE);
            AppPreferences.getInstance().setArenaIntroSeen();
        });
        if (AppPreferences.getInstance().isArenaIntroFirst()) viewIntroOutside.setVisibility(View.VISIBLE);
        else viewIntroOutside.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setupToolbar() {
        mainActivity = (MainActivity) getBaseActivity();
        // Scoped to MainActivity under the key TAB--ARENA, so the view model and its data outlive
        // this fragment's view and are shared with any other lookup using that key.
        arenaViewModel = ViewModelProviders.of(mainActivity, mainActivity.getViewModelFactory()).get("TAB--ARENA", ArenaViewModel.class);
        lastTopicId = AppPreferences.getInstance().getUserLanguage();
    }

    @Override
    public void observeViewModel() {
        arenaViewModel.setPaging(20, 0);
        arenaViewModel.fetchTopics("", 100, 0, 0, SORT_BY_PLAY_TIMES, "desc");
    }


    @Override
    public void loadData() {
        // The observers are tied to the view lifecycle, so they stop with the view and are
        // registered again when the view is recreated.
        arenaViewModel.getLoadState().observe(getViewLifecycleOwner(), loadState -> handleLoadState(loadState));
        // Each topic emission rebuilds the subject pager adapter from scratch. It then restores
        // currentPage, reattaches the dot indicator and refreshes the arrows.
        arenaViewModel.topics.observe(getViewLifecycleOwner(), topics -> {
            subjects.clear();
            subjects.addAll(topics);
            if (isTabletLayout()) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false);
                rvArenaHorizontalSubject.setLayoutManager(layoutManager);
                subjectAdapter = new ArenaSubjectAdapter(getBaseActivity(), subjects);
                subjectAdapter.setListener((item, position) -> {
                    rvArenaHorizontalSubject.setVisibility(View.GONE);
                    subjectView.setVisibility(View.VISIBLE);
                    screenTxt.setText(item.getTitle());
                    arenaViewModel.setTopicSlug(item.getSlug());
                    arenaViewModel.setSortField(SORT_BY_PLAY_TIMES);
                    arenaViewModel.fetchLessons(100, 0, 0, "");
                });
                rvArenaHorizontalSubject.setAdapter(subjectAdapter);
            } else {
                // Tapping a subject switches to lesson mode: the pager area hides, subjectView
                // shows the subject title, and lessons for that subject's slug are fetched with
                // sort order 0.
                subjectPagerAdapter = new ArenaSubjectPager(getBaseActivity(), subjects, (item, position) -> {
                    slideView.setVisibility(View.GONE);
                    subjectView.setVisibility(View.VISIBLE);
                    screenTxt.setText(item.getTitle());
                    arenaViewModel.setTopicSlug(item.getSlug());
                    arenaViewModel.setSortField(SORT_BY_PLAY_TIMES);
                    arenaViewModel.fetchLessons(100, 0, 0, "");
                }, getChildFragmentManager());
                viewPager.setAdapter(subjectPagerAdapter);
                viewPager.setCurrentItem(currentPage, true);
                headerSubjectIndicator.setViewPager2(viewPager);

                updateSliderArrows();
            }
        });

        // This is the list given to the adapter in initViews, so it is refilled in place and the
        // adapter is told that everything changed.
        arenaViewModel.lessons.observe(getViewLifecycleOwner(), lessonResults -> {
            lessons.clear();
            lessons.addAll(lessonResults);
            lessonInfoAdapter.notifyDataSetChanged();
        });
        observeLessonResponse();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * LOADING shows the activity's progress dialog. SUCCESS and ERROR dismiss it, and ERROR also
     * shows the error message as a toast.
     */
    private void handleLoadState(Resource loadState) {
        switch (loadState.status) {
            case LOADING:
                getBaseActivity().getProgressDialog().show();
                break;

            case SUCCESS:
                getBaseActivity().dismissProgressDialog();
                break;
            case ERROR:
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(loadState.error.getMessage());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only after a language change. lastTopicId is updated only when the reload runs,
        // so a later resume on this tab still reloads for the same change.
        if(!lastTopicId.equals(AppPreferences.getInstance().getUserLanguage())){
            if( ((MainActivity) getActivity()).getCurrentPageIndex() == 0){
                lastTopicId = AppPreferences.getInstance().getUserLanguage();
                loadLessons();
                // Reads the header string again so it comes from the resources for the new
                // language.
                txtTopicTitle.setText(R.string.arena_header_topic);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart handles the visible-tab refresh, while onResume handles only language changes.
        refreshIfVisible();
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_arena;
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
        return R.string.tab_arena;
    }

    /**
     * The dialog opens with the stored sort order. A choice stores the new order and fetches
     * lessons with it, so loadLessons keeps using that order until the back button resets it to 0.
     */
    private void showFilterDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FilterDialogFragment dialog = FilterDialogFragment.newInstance(arenaViewModel.getSortOrder());

        dialog.setOnFilterSelectedListener(option -> {
            dialog.dismiss();

            arenaViewModel.setSortOrder(option.getOrder());
            arenaViewModel.fetchLessons(100, 0, option.getOrder(),  "");

        });

        dialog.show(fragmentManager, "fragment_filter_dialog");

    }

    private void playSlideAnimation() {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                -slideView.getHeight(),
                0,
                0);
        animate.setDuration(5000);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                slideView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slideView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideView.startAnimation(animate);
    }

    private void observeLessonResponse() {
        // Acts only on a non-null response whose err field is 0. Its data member is parsed into a
        // PromoBanner and passed to showSuggestDialog.
        arenaViewModel.lessonResponse.observe(getViewLifecycleOwner(), response -> {
            if (response == null || response.get("err").getAsInt() != 0) return;
            Gson gson = new Gson();
            try {
                PromoBanner promoBanner = gson.fromJson(response.get("data"), PromoBanner.class);
                showSuggestDialog(promoBanner);
            } catch (Exception e) {
                //do nothing
            }

        });
    }
    /**
     * Used when a lesson with a false status has a parent without an id.
     */
    private void navigateToArena(){
        arenaViewModel.navigate("ARENA");
    }
    private void navigateTo(String tabId){
        arenaViewModel.navigate(tabId);
    }

}
