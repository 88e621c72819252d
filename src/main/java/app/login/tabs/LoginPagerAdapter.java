/*
 * Supplies the two login pages, sign-in first and sign-up second, to a ViewPager2, and builds
 * custom tab views for the matching TabLayout. Both fragment instances are created once in the
 * constructor and kept in the list. createFragment hands those stored objects out by position. Tab
 * titles come from each fragment's menu string resource, upper-cased.
 */
package app.login.tabs;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.login.view.fragments.SignInFragment;
import com.lorvario.gogamobile.modules.login.view.fragments.SignUpFragment;

import androidx.annotation.NonNull;

import app.media.viewmodel.BaseFragment;

import java.util.ArrayList;

public class LoginPagerAdapter extends FragmentStateAdapter {
    public ArrayList<BaseFragment> fragments;
    public FragmentActivity activity;

    public LoginPagerAdapter(@NonNull FragmentActivity fa) {
        super(fa);
        this.activity = fa;
        fragments = new ArrayList<>();
        fragments.add(new SignInFragment());
        fragments.add(new SignUpFragment());
    }

    @Override
    public int getItemCount() {
        // Hard-coded to two to match the two fragments added in the constructor, so adding a page
        // means changing both places.
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    public View createTabView(TabLayout tabLayout, int position) {
        View tabView = LayoutInflater.from(activity)
                .inflate(R.layout.item_tab_layout, tabLayout, false);
        TextView tabText = tabView.findViewById(R.id.tabText);
        // Every login tab gets the same fixed text colour, whereas the main pager takes the colour
        // from each page.
        tabText.setTextColor(Color.parseColor("#B7BAB8"));
        tabText.setText(getTabTitle(position));
        ImageView imageView = tabView.findViewById(R.id.imageView);
        // The icon view in the shared tab layout is hidden, so login tabs show text only.
        imageView.setVisibility(View.GONE);
        return tabView;
    }

    public String getTabTitle(int position) {
        // toUpperCase() with no argument uses the device's default locale, and a position other
        // than 0 or 1 throws from the list lookup.
        return activity.getResources().getString(fragments.get(position).getMenuResId()).toUpperCase();
    }
}
