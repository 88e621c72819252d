/*
 * Runs the main screen, which holds a ViewPager2 of tab pages linked to a TabLayout and a
 * FrameLayout where course, lesson and topic detail fragments are shown over the pager.
 * showPagerOrFragment switches which of the two is visible and keeps the fragment back stack and
 * the selected tab in step. showDetailFragment picks the fragment from a post type. Launch
 * notifications, back presses and returned activity results all go through these two methods. The
 * permission flags and navigationState are shared state, read by other callers through the getters
 * and has methods.
 */
package com.lorvario.gogamobile.modules.main.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.arenaLearn.view.ArenaLearnActivity;
import com.lorvario.gogamobile.modules.flashcard.FlashcardActivity;
import com.lorvario.gogamobile.modules.main.view.fragments.CourseDetailFragment;
import com.lorvario.gogamobile.modules.main.view.fragments.LearnFragment;
import com.lorvario.gogamobile.modules.main.view.fragments.LessonDetailFragment;
import com.lorvario.gogamobile.modules.main.view.fragments.TopicDetailFragment;
import com.lorvario.gogamobile.modules.notificationList.view.NotificationListActivity;
import com.lorvario.gogamobile.modules.quizDetail.view.QuizDetailActivity;

import app.course.model.PostReference;
import app.course.progress.PostProgressResponse;
import app.quiz.Quiz;
import app.ranking.Post;
import app.di.providers.AppUtils;
import app.dialog.LanguageManager;
import app.main.pager.MainPagerAdapter;
import app.main.tab.BaseTabFragment;
import app.main.viewmodel.UserViewModel;
import app.model.notification.NotificationPayload;

public class MainActivity extends BaseActivity {
    /**
     * Log tag for the messages written by the back stack listener in initPresenter.
     */
    public static final String FRAGMENTS_TAG = "FRAGMENTS";

    @BindView(R.id.tabs)
    public TabLayout tabLayout;

    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;

    @BindView(R.id.fragmentContainer)
    public FrameLayout fragmentContainer;

    /**
     * Created in initPresenter. Its getPages() list is indexed by tab position in the tab
     * listeners and in showPagerOrFragment, so pages and tabs must stay in the same order.
     */
    public MainPagerAdapter pagerAdapter;
    /**
     * These two flags are set by requestRequiredPermissions and raised to true in
     * onRequestPermissionsResult. Callers read them through hasAllPermissions,
     * hasRecordAudioPermission and hasStoragePermission.
     */
    public boolean storagePermissionGranted = false;
    public boolean recordAudioPermissionGranted = false;
    /**
     * Set by exitOnDoubleBack for two seconds after a first press. A second call within that
     * window finishes the activity.
     */
    public boolean exitPending = false;
    /**
     * Read by onBackPressed, where any value other than 1 sends the screen back to the pager after
     * the pop. It is reset to 0 each time onBackPressed takes the fragment path.
     */
    public int navigationState;
    public UserViewModel viewModel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // The selected tab gets its page's accent colour and hint drawable. An unselected tab gets
        // its text colour and title drawable.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing -1 makes showPagerOrFragment select the tab that is already selected.
                // That fires onTabReselected rather than this method, so the call does not loop.
                showPagerOrFragment(true, false, null, -1);
                int tabPos = tab.getPosition();
                View tabView = tab.getCustomView();
                // The custom view comes from pagerAdapter.createTabView through the
                // TabLayoutMediator attached in initPresenter.
                TextView textView = tabView.findViewById(R.id.tabText);
                ImageView imageView = tabView.findViewById(R.id.imageView);
                textView.setTextColor(pagerAdapter.getPages().get(tabPos).getAccentColor());
                imageView.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), pagerAdapter.getPages().get(tabPos).getHintResId()));
                setSwipeEnabled(tab.getPosition() != 2 && !AppUtils.isTablet(getHostActivity()));
                setSwipeEnabled(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int tabPos = tab.getPosition();
                View tabView = tab.getCustomView();
                TextView textView = tabView.findViewById(R.id.tabText);
                ImageView imageView = tabView.findViewById(R.id.imageView);
                textView.setTextColor(pagerAdapter.getPages().get(tabPos).getTextColor());
                imageView.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), pagerAdapter.getPages().get(tabPos).getTitleResId()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int tabPos = tab.getPosition();
                View tabView = tab.getCustomView();
                setSwipeEnabled(tab.getPosition() != 2 && !AppUtils.isTablet(getHostActivity()));
                TextView textView = tabView.findViewById(R.id.tabText);
                ImageView imageView = tabView.findViewById(R.id.imageView);
                textView.setTextColor(pagerAdapter.getPages().get(tabPos).getAccentColor());
                imageView.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), pagerAdapter.getPages().get(tabPos).getHintResId()));
                setSwipeEnabled(false);
            }
        });

        // The "index" extra chooses the first tab shown and defaults to 0.
        int selectIdx = getIntent().getIntExtra("index", 0);
        tabLayout.selectTab(tabLayout.getTabAt(selectIdx));

        //check device type (phone, tablet)
        tabLayout.setTabMode(AppUtils.isTablet(getHostActivity()) ? TabLayout.MODE_AUTO : TabLayout.MODE_FIXED);
    }

    @Override
    public void initPresenter() {
        pagerAdapter = new MainPagerAdapter(getHostActivity());
        // The adapter is set before the TabLayoutMediator is attached because the mediator builds
        // one tab for each adapter item.
        viewPager.setAdapter(pagerAdapter);

        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setCustomView(pagerAdapter.createTabView(tabLayout, position))).attach();

        // After every back stack change, the fragment now in the container is refreshed according
        // to its type. Other fragments and an empty container are left as they are.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            if(fragment != null) {
                if (fragment instanceof LessonDetailFragment) {
                    Log.d(FRAGMENTS_TAG, "lesson detail");
                    ((LessonDetailFragment) fragment).clearSelection();
                } else if (fragment instanceof TopicDetailFragment) {
                    Log.d(FRAGMENTS_TAG, "topic detail");
                    ((TopicDetailFragment) fragment).showPreLoading();
                } else if (fragment instanceof CourseDetailFragment) {
                    Log.d(FRAGMENTS_TAG, "course detail");
                    ((CourseDetailFragment) fragment).loadCourse();
                }
            }
        });

        checkAppVersion();
        registerPushToken();

        checkMaintenance();

    }

    @Override
    public void injectDependencies() {
        // Scoped to this activity, so the same UserViewModel instance is returned while the
        // activity lives.
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(UserViewModel.class);
        viewModel.refreshUserState();

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The calls below use viewModel and the bound views, so they run after super.onCreate.
        super.onCreate(savedInstanceState);

        // Asks for at most one permission here. The permission result callback requests the next
        // one.
        requestRequiredPermissions();

        handleLaunchIntent();

        observeNotificationCount();
    }

    /**
     * loadUser pushes the current user state. The observer then reacts to each settings value
     * while the activity is at least started.
     */
    private void observeNotificationCount() {
        //notify current on user state
        viewModel.loadUser();

        //listening
        viewModel.settingsLive.observe(getHostActivity(), settings -> {
            // Null settings and settings whose error code is 0 are ignored.
            if(settings != null && settings.getErrorCode() != 0) {
                // A settings value with a non-zero error code leads to the logout dialog.
                handleUserState();
            }
        });
    }

    /**
     * The account is no longer usable on this device: the user has to log out.
     */
    private void handleUserState() {
        showLogoutDialog();
    }

    private void registerPushToken() {
        // The token lookup is asynchronous. A failed task is only logged, and a successful one
        // hands the token to LanguageManager.setRegion.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.d("Firebase Cloud", "getInstanceId failed", task.getException());
                        return;
                    }
                    String token = task.getResult().getToken();
                    LanguageManager.getInstance().setRegion(token);
                    Log.d("Firebase Cloud", "TOKEN received");
                });
    }

    /**
     * Copies the known keys from the notification extras into a payload. Absent keys leave their
     * fields unset, except the post type, which falls back to -1.
     */
    private NotificationPayload buildNotificationFromBundle(Bundle bundle) {
        NotificationPayload model = new NotificationPayload();
        if(bundle.containsKey("title"))
            model.setTitle(bundle.getString("title"));
        if(bundle.containsKey("body"))
            model.setBody(bundle.getString("body"));
        if(bundle.containsKey("post_type")) {
            if (bundle.getString("post_type").equals("")) {
                model.setPostType(-1);
            } else {
                // For digit strings the "0" prefix leaves the value unchanged: "3" becomes "03"
                // and parses to 3. A non-numeric value still throws NumberFormatException.
                model.setPostType(Integer.parseInt("0" + bundle.getString("post_type")));
            }
        }
        else
            model.setPostType(-1);

        if(bundle.containsKey("slug"))
            model.setSlug(bundle.getString("slug"));
        if(bundle.containsKey("redirect_url"))
            model.setRedirectUrl(bundle.getString("redirect_url"));
        if(bundle.containsKey("competitor_id"))
            model.setCompetitorId(bundle.getString("competitor_id"));
        if(bundle.containsKey("is_winner"))
            model.setIsWinner(bundle.getString("is_winner"));
        return model;
    }

    /**
     * "NOTIFICATION_REMOTE" carries a whole serialized payload under "RemoteNotify".
     * "GOGA_NOTIFICATION" carries flat extras, which are routed only when a redirect_url key was
     * present.
     */
    private void handleLaunchIntent() {
        if(getIntent() != null && getIntent().getAction() != null) {
            if (getIntent().getAction().equals("NOTIFICATION_REMOTE")) {
                NotificationPayload model = (NotificationPayload) getIntent().getSerializableExtra("RemoteNotify");
                if (model != null) {
                    routeNotification(model);
                }
            } else if (getIntent().getAction().equals("GOGA_NOTIFICATION")) {
                NotificationPayload model = buildNotificationFromBundle(getIntent().getExtras());
                if(model.getRedirectUrl() != null) {
                    routeNotification(model);
                }
            }
        }
    }

    private void setTabLayoutHidden(boolean hidden) {
        tabLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * While the pager is showing, back opens the quit dialog. Otherwise the default back handling
     * pops the fragment back stack first.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getVisibility() == View.VISIBLE) {
            goBackFromOverlay();
        } else {
            super.onBackPressed();
            // A state of 1 leaves whatever the pop revealed in the container. Any other state
            // returns to the pager at the current tab and clears the rest of the stack.
            if (getNavigationState() != 1) {
                showPagerOrFragment(true, true, null, tabLayout.getSelectedTabPosition());
            }

            setNavigationState(0);
        }
    }

    private void exitOnDoubleBack() {
        if (exitPending) {
            finish();
        } else {
            exitPending = true;
            es.dmoral.toasty.Toasty.error(this, getString(R.string.toast_double_click_to_quit_app), 1000).show();
            // The no-argument Handler posts to the calling thread's looper, here the main thread,
            // so the flag is reset on the UI thread 2000 ms later.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    public void goBackFromOverlay() {
        showQuitDialog();
    }

    /**
     * Checks run in priority order: a competitor id wins over a redirect URL, and both win over a
     * post type. Only post types 1 to 3 open a detail fragment, so 1 shows the course fragment and
     * 4 is never routed here.
     */
    private void routeNotification(NotificationPayload model) {
        if(model.getCompetitorId() != null) {
            viewPager.setCurrentItem(3);
            // Request code 7749 is the one matched in onActivityResult, where a returned post
            // opens its detail fragment.
            startActivityForResultWithCode(NotificationListActivity.class, new Bundle(),false, true, 7749);
         } else if(model.getRedirectUrl() != null && !model.getRedirectUrl().equals("")) {
            showLinkDialog(model.getRedirectUrl());
        } else if(model.getPostType() > 0 && model.getPostType() < 4) {
            viewPager.setCurrentItem(2);
            showDetailFragment(model.getSlug(), model.getPostType(), false, false);
        }
    }

    /**
     * Storage is asked for first. Audio is requested only when storage is already granted, so a
     * storage denial means audio is not asked for in this pass.
     */
    public void requestRequiredPermissions() {
        storagePermissionGranted = ContextCompat.checkSelfPermission(getHostActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

        recordAudioPermissionGranted = ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;

        if (! storagePermissionGranted) {
            ActivityCompat.requestPermissions(getHostActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        } else if(! recordAudioPermissionGranted) {
            ActivityCompat.requestPermissions(getHostActivity(), new String[]{Manifest.permission.RECORD_AUDIO},
                    101);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // These request codes match the ones used in requestRequiredPermissions.
        switch (requestCode) {
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    storagePermissionGranted = true;
                    // Runs the check again so that the audio permission, if still missing, is
                    // requested next.
                    requestRequiredPermissions();
                } else {
                    showInfoToast(getResources().getString(R.string.permission_explain));
                }
                break;
            }

            case 101: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    recordAudioPermissionGranted = true;
                } else {
                    showInfoToast(getResources().getString(R.string.permission_explain));
                }
                break;
            }
        }
    }

    public void setSwipeEnabled(boolean enabled) {
        // This blocks only user swipes. Calls to setCurrentItem still change the page.
        viewPager.setUserInputEnabled(enabled);
    }

    public int getNavigationState() {
        return navigationState;
    }

    public void setNavigationState(int navigationState) {
        this.navigationState = navigationState;
    }

    public int getCurrentPageIndex() {
        return viewPager.getCurrentItem();
    }

    public void openFlashcard(PostProgressResponse post) {
        Intent intent = new Intent(this, FlashcardActivity.class);
        Bundle extras = new Bundle();
        // The whole post object is passed serialized under the "course_flashcard_title" key.
        extras.putSerializable("course_flashcard_title", post);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void openArenaLearn(String lessonSlug, boolean isAfterFlashcard) {
        Bundle extras = new Bundle();
        extras.putString("LESSON_ID", lessonSlug);
        extras.putBoolean("ARENA_MODE", isAfterFlashcard);
        startActivityWithBundle(ArenaLearnActivity.class, extras, false, true);
    }

    /**
     * Post type 2 shows a lesson and 3 a topic, and both hide the tabs. Type 4 starts the quiz
     * activity and returns without touching the fragments. Any other value, including -1, shows
     * the course with the tabs visible.
     */
    public void showDetailFragment(String slug, int postType, boolean refresh, boolean clearStack) {
        Fragment fragment;

        switch (postType) {
            case 2:
                fragment = new LessonDetailFragment();
                setTabLayoutHidden(true); break;
            case 3:
                fragment = new TopicDetailFragment();
                setTabLayoutHidden(true); break;
            case 4:
                showQuizDetailFragment(slug);
                return;
            default:
                fragment = new CourseDetailFragment();
                setTabLayoutHidden(false); break;
        }

        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        fragment.setArguments(bundle);

        // refresh is passed as showViewPager. With true, the pager is shown and the new fragment
        // is not added. clearStack is only used on that pager path.
        showPagerOrFragment(refresh, clearStack, fragment, 2);
    }

    public void openQuizDetail(String slug) {
        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        startActivityWithBundle(QuizDetailActivity.class, bundle,false, true);
    }

    /**
     * Starts QuizDetailActivity through startActivityForResultDefault; no fragment is involved.
     */
    public void showQuizDetailFragment(String slug) {
        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        startActivityForResultDefault(QuizDetailActivity.class, bundle, false, true);
    }

    /**
     * On the pager path it shows the tabs, optionally empties the back stack, then selects
     * newTabIdx, or the current tab when it is negative. On the fragment path it either pushes
     * newFragment or steps back one entry.
     */
    public void showPagerOrFragment(boolean showViewPager, boolean clearAll, Fragment newFragment, int newTabIdx) {
        viewPager.setVisibility(showViewPager ? View.VISIBLE : View.GONE);
        fragmentContainer.setVisibility(showViewPager ? View.GONE : View.VISIBLE);

        if (showViewPager) {//display tab pager
            setTabLayoutHidden(false);
            if (clearAll) {
                FragmentManager fm = getSupportFragmentManager();
                // The count is read once because each popBackStackImmediate shrinks the stack.
                // Every pop also runs the back stack listener set in initPresenter.
                int count = fm.getBackStackEntryCount();
                for (int i = 0; i < count; i++) {
                    fm.popBackStackImmediate();
                }
            }

            if (newTabIdx < 0)
                newTabIdx = tabLayout.getSelectedTabPosition();
            // This guards both getTabAt and getPages().get. When no tab is selected,
            // getSelectedTabPosition returns -1 and nothing is selected.
            if (newTabIdx >= 0 && newTabIdx < tabLayout.getTabCount()) {
                tabLayout.selectTab(tabLayout.getTabAt(newTabIdx));
                BaseTabFragment currentPage = pagerAdapter.getPages().get(newTabIdx);
                if (currentPage != null && currentPage instanceof LearnFragment) {
                    // Only a LearnFragment page re-subscribes to its view model when its tab is
                    // shown this way.
                    currentPage.observeViewModel();
                }
            }

        } else {//display fragment
            if (newFragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The transaction commits asynchronously, so the container changes after the
                // current message. The entry is named after the fragment's class.
                fragmentTransaction.replace(R.id.fragmentContainer, newFragment).addToBackStack(newFragment.getClass().getName());
                fragmentTransaction.commit();
            } else {
                int count = getSupportFragmentManager().getBackStackEntryCount();
                // Example: with 3 entries, one pop leaves 2 and the tabs stay hidden. With 2
                // entries, one pop leaves 1 and the tabs are shown.
                if (count >= 2) {
                    getSupportFragmentManager().popBackStackImmediate();
                    setTabLayoutHidden(count > 2);
                } else {
                    // With fewer than two entries, the screen goes back to the pager with the
                    // stack cleared. That call never recurses again because it takes the pager
                    // branch.
                    showPagerOrFragment(true, true, null, newTabIdx);
                }
            }
        }
    }

    public boolean hasAllPermissions() {
        return recordAudioPermissionGranted && storagePermissionGranted;
    }

    public boolean hasRecordAudioPermission() {
        return recordAudioPermissionGranted;
    }

    public boolean hasStoragePermission() {
        return storagePermissionGranted;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned quiz's next link goes to showDetailFragment. A next post type of 4 would
        // therefore start another quiz activity.
        if (requestCode == 7725
                && resultCode == 7752) {
            if (data != null) {
                Quiz item = (Quiz) data.getExtras().getSerializable("goga_course_quiz");
                if (item != null && item.links != null && item.links.next != null) {
                    PostReference ref = item.links.next;
                    showDetailFragment(ref.slug, ref.postType, false, false);
                }
            }
        } else if (requestCode == 7749
                && resultCode == 7794) {
            if (data != null) {
                Post item  = (Post) data.getExtras().getSerializable("goga_notification_direct");
                if(item != null && item.getSlug() != null && item.getPostType() != null
                        && item.getPostType() > 0 && item.getPostType() < 4) {
                    viewPager.setCurrentItem(2);
                    showDetailFragment(item.getSlug(), item.getPostType(), false, false);
                }
            }

        }
    }

}
