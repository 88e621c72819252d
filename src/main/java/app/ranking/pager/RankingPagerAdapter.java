/*
 * Feeds a ViewPager2 with three ranking fragments (arena, week, history) and builds a TabLayout
 * tab view for each. setTabs can replace the list. createFragment, getItemCount and createTabView
 * all index the same list, so their positions agree. Every tab shares one text color and takes its
 * icon from its fragment.
 */
package app.ranking.pager;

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
import com.lorvario.gogamobile.modules.ranking.submodules.arena.view.RankingArenaFragment;
import com.lorvario.gogamobile.modules.ranking.submodules.week.HistoryRankFragment;
import com.lorvario.gogamobile.modules.ranking.submodules.week.WeekRankFragment;

import androidx.annotation.NonNull;

import app.media.viewmodel.BaseFragment;

import java.util.ArrayList;

public class RankingPagerAdapter extends FragmentStateAdapter
{

    public FragmentActivity     activity;
    public ArrayList<BaseFragment> tabs;

    public RankingPagerAdapter(@NonNull FragmentActivity activity)
    {
        // Passing the activity makes pages hosted by the activity's own fragment manager and
        // lifecycle.
        super(activity);
        this.activity = activity;
        tabs = new ArrayList<>();
        // The order of these calls sets the positions: arena 0, week 1, history 2.
        tabs.add(new RankingArenaFragment());
        tabs.add(new WeekRankFragment());
        tabs.add(new HistoryRankFragment());
    }

    public void setTabs(ArrayList<BaseFragment> tabs)
    {
        // Replaces the reference only; later position lookups read the new list.
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position)
    {
        // Returns the stored instance rather than creating a fragment per call.
        return tabs.get(position);
    }

    @Override
    public int getItemCount()
    {
        return tabs.size();
    }


    public ArrayList<BaseFragment> getTabs()
    {
        return tabs;
    }

    public View createTabView(TabLayout tabLayout, int position)
    {
        // Inflated with the tab layout for layout params but left unattached for the caller to
        // place.
        View       tab     = LayoutInflater.from(activity).inflate(R.layout.item_tab_layout, tabLayout, false);
        TextView   tabText = (TextView) tab.findViewById(R.id.tabText);
        // Every tab gets the same fixed text color, parsed from this hex string on each call.
        String       color   = "#2A2C2B";
        tabText.setTextColor(Color.parseColor(color));
        tabText.setText(getTabTitle(position));
        ImageView  tabIcon = (ImageView) tab.findViewById(R.id.imageView);
        // The icon comes from the fragment's getTitleResId, which must be a drawable resource id.
        tabIcon.setImageDrawable(activity.getResources().getDrawable(tabs.get(position).getTitleResId()));
        return tab;
    }

    public String getTabTitle(int position)
    {
        // Gives an empty title for every position, so tab text stays blank.
        return "";
    }



}
