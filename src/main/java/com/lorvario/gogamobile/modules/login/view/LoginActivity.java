/*
 * Serves as the sign-in entry screen. On creation it either forwards a user who already has a
 * stored token straight to MainActivity, or runs startup checks and fetches a push token. The
 * screen is a ViewPager2 of login pages from LoginPagerAdapter, tied to a TabLayout whose custom
 * tab views are recoloured as the selection changes. A LoginFormViewModel scoped to this activity
 * is exposed through getSharedViewModel, so the hosted pages share one form state. An "index"
 * extra picks the tab selected at start.
 */
package com.lorvario.gogamobile.modules.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import androidx.lifecycle.ViewModelProviders;
import androidx.core.content.ContextCompat;

import app.dialog.AppPreferences;
import app.dialog.LanguageManager;
import app.login.tabs.LoginPagerAdapter;
import app.login.viewmodel.LoginFormViewModel;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;

    @BindView(R.id.tabs)
    public TabLayout tabLayout;

    public LoginPagerAdapter pagerAdapter;

    public LoginFormViewModel sharedViewModel;

    @Override
    public void loadData() {
        // A missing extra selects the first tab. This relies on the tabs already built by the
        // mediator in initPresenter; getTabAt returns null for an index outside the tab count.
        int index = getIntent().getIntExtra("index",0);
        tabLayout.selectTab(tabLayout.getTabAt(index));
    }

    @Override
    public void injectDependencies() {
        sharedViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(LoginFormViewModel.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        // Selected and reselected tabs turn main_color_red, and unselected ones go back to
        // text_bg_color_2. Each tab must carry a custom view with a tabText child, or these
        // callbacks throw NullPointerException.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabColor(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView label = view.findViewById(R.id.tabText);
                int fontColor = ContextCompat.getColor(getHostActivity(), R.color.text_bg_color_2);
                label.setTextColor(fontColor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateTabColor(tab);
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initPresenter() {
        this.pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // attach() builds one tab per adapter page and keeps tabs and pages in step. Each tab gets
        // its custom view from the adapter for that position.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            View customView = this.pagerAdapter.createTabView(tabLayout, position);
            tab.setCustomView(customView);
        }).attach();
    }

    private LoginPagerAdapter createPagerAdapter() {
        return new LoginPagerAdapter(getHostActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, whether or not the user is forwarded.
        AppPreferences.getInstance().setFirstOpenDone();

        // A stored non-empty token means a session exists, so this screen is skipped and closed.
        // On that path no version, maintenance or push-token checks run.
        if(!getAppPreferences().getString("token").equals("")){
            Intent intent = new Intent(getHostActivity(), MainActivity.class);
            getHostActivity().startActivity(intent);
            finish();
        }else{

            checkAppVersion();
            checkMaintenance();
            registerPushToken();
        }

    }

    private void registerPushToken(){
        // Runs asynchronously, so the listener fires later. On failure it only logs and stores
        // nothing.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.d("Firebase Cloud", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        // The instance-id token is handed to LanguageManager.setRegion, and only a
                        // fixed message is logged, not the token itself.
                        LanguageManager.getInstance().setRegion(token);
                        Log.d("Firebase Cloud", "TOKEN received");
                    }
                });
    }

    /**
     * Static helper that applies the selected-tab colour on the given activity.
     */
    public static void onTabChanged(LoginActivity loginActivity, TabLayout.Tab tab) {
        loginActivity.updateTabColor(tab);
    }

    private void updateTabColor(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView label = view.findViewById(R.id.tabText);
        int fontColor = ContextCompat.getColor(getHostActivity(), R.color.main_color_red);
        label.setTextColor(fontColor);
    }

    public LoginFormViewModel getSharedViewModel() {
        return sharedViewModel;
    }

    public void setSharedViewModel(LoginFormViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
    }

    public void setCurrentPage(int value) {
        // Scrolls to the page with animation, and the attached mediator then selects the matching
        // tab.
        this.viewPager.setCurrentItem(value, true);
    }
}
