/*
 * Shows the ranking screen as a pager of pages from RankingPagerAdapter under a segmented button
 * group, and keeps the two linked both ways. A tap on a button moves the pager, and a swipe moves
 * the selected button. All the wiring happens in initPresenter, and the other lifecycle hooks are
 * left empty. initPresenter uses every bound view field, so the bindings must be filled before it
 * runs.
 */
package com.lorvario.gogamobile.modules.ranking.view;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import app.ranking.pager.RankingPagerAdapter;

public class RankingActivity extends BaseActivity {

    public RankingPagerAdapter pagerAdapter;

    @BindView(R.id.backButton)
    public ImageView backButton;

    @BindView(R.id.screenTxt)
    public TextView screenTxt;

    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;

    @BindView(R.id.tabs)
    public SegmentedButtonGroup tabLayout;


    @Override
    public void initPresenter() {
        // Button position i is passed to the pager unchanged as page i, so the button order in the
        // layout must match the adapter's page order.
        pagerAdapter = new RankingPagerAdapter(getHostActivity());
        viewPager.setAdapter(pagerAdapter);

        // Passing true animates the scroll to the chosen page.
        tabLayout.setOnPositionChangedListener(position -> viewPager.setCurrentItem(position, true));

        screenTxt.setText(getResources().getString(R.string.rank_title));


        backButton.setOnClickListener(v -> {
            finishWithTransition(true);
        });


        // keeps the segmented tabs in sync with the swiped page
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // These debug logs have no effect on paging, and onPageScrolled below logs on
                // every scroll frame of a swipe.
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
                // After a button tap, setCurrentItem leads to this callback with the same
                // position, so the group is set to the position it already shows.
                tabLayout.setPosition(position, true);
            }
        });


    }

    @Override
    public void loadData() {

    }

    @Override
    public void injectDependencies() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutResId() {
        // The layout must contain all four ids that the view binding looks up.
        return R.layout.activity_ranking;
    }
}
