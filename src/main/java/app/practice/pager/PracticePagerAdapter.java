/*
 * Feeds a ViewPager2 with fragments held in a list and builds a custom view for each TabLayout
 * tab. The list starts with two practice tabs created from string keys and can be swapped with
 * setFragments. createFragment, getItemCount and createTabView all read that same list by
 * position, so their positions agree. Each tab view takes its text color and icon from the
 * fragment at its position.
 */
package app.practice.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.practice.view.PracticeTabFragment;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.main.tab.BaseTabFragment;

import java.util.ArrayList;

public class PracticePagerAdapter extends FragmentStateAdapter
{

    public FragmentActivity        activity;
    public ArrayList<BaseTabFragment> fragments;

    public PracticePagerAdapter(@NonNull FragmentActivity activity, FragmentManager fragmentManager)
    {
        // Using the given FragmentManager with the activity's lifecycle lets the caller choose
        // which manager hosts the pages.
        super(fragmentManager, activity.getLifecycle());
        this.activity = activity;
        fragments = new ArrayList<>();
        
        // The order of these calls fixes the positions: flashcards is position 0 and quizzes is
        // position 1.
        fragments.add(PracticeTabFragment.newInstance("flashcards"));
        fragments.add(PracticeTabFragment.newInstance("quizzes"));
    }

    public void setFragments(ArrayList<BaseTabFragment> fragments)
    {
        // Only the reference is swapped; every position read afterwards comes from the new list.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position)
    {
        // Returns the instance already stored at this position instead of building a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount()
    {
        return fragments.size();
    }


    public ArrayList<BaseTabFragment> getFragments()
    {
        return fragments;
    }

    public View createTabView(TabLayout tabLayout, int position)
    {
        // The view is inflated against the tab layout for its layout params but not attached, so
        // the caller adds it to a tab.
        View       tab     = LayoutInflater.from(activity).inflate(R.layout.item_tab_layout, tabLayout, false);
        TextView   tabText = (TextView) tab.findViewById(R.id.tabText);
        int        color   = fragments.get(position).getTextColor();
        tabText.setTextColor(color);
        tabText.setText(getTabTitle(position));
        ImageView  tabIcon = (ImageView) tab.findViewById(R.id.imageView);
        // getTitleResId is used as a drawable resource id here, so it must name an image.
        tabIcon.setImageDrawable(ContextCompat.getDrawable(activity, fragments.get(position).getTitleResId()));
        return tab;
    }

    public String getTabTitle(int position)
    {
        // Returns an empty string for every position, so the tab label text is blank.
        return "";
    }



}
