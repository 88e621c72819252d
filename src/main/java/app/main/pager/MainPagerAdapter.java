/*
 * Backs the main ViewPager2 with a list of tab fragments, starting with four pages in fixed order:
 * arena, training, learn and settings. Both the page count and each fragment come straight from
 * pages, so whatever setPages stores is what the pager shows. createTabView inflates
 * item_tab_layout for one position. It uses that page's text colour, its menu string as the title
 * and its title resource as the icon drawable.
 */
package app.main.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arena.view.ArenaFragment;
import com.lorvario.gogamobile.modules.main.view.fragments.LearnFragment;
import com.lorvario.gogamobile.modules.settings.view.SettingFragment;
import com.lorvario.gogamobile.modules.training.TrainingFragment;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.main.tab.BaseTabFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStateAdapter {
    public ArrayList<BaseTabFragment> pages;
    public FragmentActivity activity;

    public MainPagerAdapter(@NonNull FragmentActivity fa) {
        super(fa);
        this.activity = fa;
        pages = new ArrayList<>();
        pages.add(new ArenaFragment());
        pages.add(new TrainingFragment());
        pages.add(new LearnFragment());
        pages.add(new SettingFragment());
    }

    /**
     * Only swaps the list reference and sends no change notification, so the pager sees the new
     * list only after the adapter is notified.
     */
    public void setPages(ArrayList<BaseTabFragment> pages) {
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance, so the same fragment object is handed out for a position
        // each time.
        return pages.get(position);
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits through it change the pager
     * contents.
     */
    public ArrayList<BaseTabFragment> getPages() {
        return pages;
    }

    public View createTabView(TabLayout tabLayout, int position) {
        View tabView = LayoutInflater.from(activity)
                .inflate(R.layout.item_tab_layout, tabLayout, false);
        TextView tabText = tabView.findViewById(R.id.tabText);
        tabText.setTextColor(pages.get(position).getTextColor());
        tabText.setText(getTabTitle(position));
        ImageView imageView = tabView.findViewById(R.id.imageView);
        // getTitleResId is passed as a drawable id here, so every page must return a drawable
        // resource from it.
        imageView.setImageDrawable(ContextCompat.getDrawable(activity, pages.get(position).getTitleResId()));
        return tabView;
    }

    public String getTabTitle(int position) {
        // Unlike the login tabs, the title is used as written, without upper-casing.
        return activity.getResources().getString(pages.get(position).getMenuResId());
    }
}
