/*
 * Shows an onboarding pager with a dot indicator and decides where the user goes next. A stored
 * non-empty token sends the user straight to MainActivity. Without a token, a repeat open goes to
 * LoginActivity, while a first open starts an auto-slide that advances pages every 1.5 seconds and
 * then routes the same way. The handler, the runnable and currentPage are shared by the timer, the
 * page-change callback and the launch methods. Each launch path removes pending slides before
 * starting the next activity and finishing this one, and onDestroy clears them as well.
 */
package com.lorvario.gogamobile.modules.splash.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.login.view.LoginActivity;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import app.dialog.AppPreferences;
import app.dialog.AppUtils;
import app.onboarding.OnboardingAdapter;

public class SplashActivity extends BaseActivity {

    /**
     * Preference key whose stored value decides routing; an empty string counts as signed out.
     */
    public static final String TOKEN_KEY = "token";

    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;

    @BindView(R.id.dots_indicator)
    public DotsIndicator dotsIndicator;

    @BindView(R.id.signInBtt)
    public Button signInBtt;

    @BindView(R.id.signUpBtt)
    public Button signUpBtt;

    /**
     * Index of the page the timer advances from; the page-change callback keeps it in step with
     * swipes.
     */
    public int currentPage = 0;

    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * activity, so the runnable runs on the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Advances one page per tick. For example, from page 1 currentPage becomes 2, which is below
     * 3, so page 2 is shown and another tick is queued. The tick that reaches 3 stops sliding and
     * routes by the token instead.
     */
    public Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            currentPage++;
            if (currentPage < 3) {
                viewPager.setCurrentItem(currentPage, true);
                handler.postDelayed(autoSlideRunnable, 1500); // 1.5 seconds delay for each slide
            } else {
                if(!getAppPreferences().getString(TOKEN_KEY).equals("")){
                    launchMain(0);
                } else {
                    launchLogin(0);
                }
            }
        }
    };

    private OnboardingAdapter createAdapter() {
        return new OnboardingAdapter(getHostActivity());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        // Both buttons open LoginActivity and differ only in the index extra: signUpBtt passes 1
        // and signInBtt passes 0.
        signUpBtt.setOnClickListener(v -> {
            launchLogin(1);
        });

        signInBtt.setOnClickListener(v -> {
            launchLogin(0);
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Syncing currentPage here means a manual swipe to page 2 makes the next tick move
                // to 3 and route, rather than revisit an earlier page. Resetting the delay gives
                // each selected page a full 1.5 seconds.
                currentPage = position;

                handler.removeCallbacks(autoSlideRunnable);
                handler.postDelayed(autoSlideRunnable, 1500);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Set up adapter
        OnboardingAdapter adapter = createAdapter();
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager2(viewPager);

        AppUtils.getDeviceId();
        AppUtils.getDeviceInfo();

        // A stored token takes priority over the first-open flag, so a user with a token never
        // sees the slides; only a first open without a token starts the timer.
        if(!getAppPreferences().getString(TOKEN_KEY).equals("")){
            launchMain(0);
        } else{
            if (!AppPreferences.getInstance().isFirstOpen()) {
                launchLogin(0);
            } else {
                handler.postDelayed(autoSlideRunnable, 1500);
            }
        }

        // The buttons are visible only when no token is stored; with a token they are set to GONE,
        // although launchMain has already been called by then.
        if(getAppPreferences().getString(TOKEN_KEY).equals("")) signInBtt.setVisibility(View.VISIBLE);
        else signInBtt.setVisibility(View.GONE);

        if (getAppPreferences().getString(TOKEN_KEY).equals("")) signUpBtt.setVisibility(View.VISIBLE);
        else signUpBtt.setVisibility(View.GONE);
    }

    private void launchLogin(int type) {
        // Removing queued ticks before finishing stops the runnable from firing later and
        // launching another activity from a finished screen.
        handler.removeCallbacks(autoSlideRunnable);

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("index", type);
        startActivity(intent);
        finish();
    }

    /**
     * Same sequence as launchLogin but targets MainActivity; both calls in this class pass index
     * 0.
     */
    private void launchMain(int type){
        handler.removeCallbacks(autoSlideRunnable);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", type);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued tick so the handler does not run the runnable against a destroyed
        // activity.
        handler.removeCallbacks(autoSlideRunnable);
        super.onDestroy();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void injectDependencies() {
    }

    @Override
    public void initListeners() {

    }
}
