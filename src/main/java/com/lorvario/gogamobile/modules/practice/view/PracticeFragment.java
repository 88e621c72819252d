/*
 * Hosts the practice screen, where a ViewPager2 filled by PracticePagerAdapter sits under a
 * SegmentedButtonGroup and the two keep the same index. Tapping a segment scrolls the pager.
 * Swiping the pager sets the segment. The scroll callbacks only log to the "SCROLL" tag. initViews
 * dereferences viewPager and tabLayout, so the view binding must have filled both fields before it
 * runs.
 */
package com.lorvario.gogamobile.modules.practice.view;

import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.lorvario.gogamobile.R;

import app.main.tab.BaseTabFragment;
import app.practice.pager.PracticePagerAdapter;

public class PracticeFragment extends BaseTabFragment {

    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.tabs)
    public SegmentedButtonGroup tabLayout;
    public PracticePagerAdapter pagerAdapter;
    public boolean initialized = false;

    @Override
    public void setupListeners() {
    }

    @Override
    public void initViews(View view) {
        // The adapter is given getChildFragmentManager() rather than the activity's manager, so
        // any fragments it adds through that manager are tied to this fragment.
        pagerAdapter = new PracticePagerAdapter(getActivity(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The segment index is passed straight to the pager, so segment order must match page
        // order in the adapter. The second argument animates the scroll.
        tabLayout.setOnPositionChangedListener(position -> viewPager.setCurrentItem(position, true));
        // Both directions of syncing are wired: onPageSelected below sets the segment back after a
        // swipe, and this listener moves the pager after a tap.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.d("SCROLL", " scrolling state " + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.d("SCROLL", position + " - offset " + positionOffset + " - offsetPX " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keep the segmented tabs in sync with the swiped page
                tabLayout.setPosition(position, true);
            }
        });
        // The screen opens on index 1, which is the second segment and not the first.
        tabLayout.setPosition(1);
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void observeViewModel() {

    }

    @Override
    public void setupArguments() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void releaseResources() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    public int getTitleResId() {
        return R.drawable.ic_practice;
    }

    @Override
    public int getHintResId() {
        return R.drawable.ic_practice_active;
    }

    @Override
    public int getMenuResId() {
        return R.string.tab_quiz;
    }
}
