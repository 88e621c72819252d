/*
 * Supplies a ViewPager2 with four intro pages, built once in the constructor. Each page gets a
 * title and content string, an image name and a page number. The pages are kept in a list:
 * createFragment returns the stored instance at the requested index, and getItemCount reports the
 * list size. The pager therefore shows exactly four pages, in the order they were added.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.common.IntroFragment;

import app.media.viewmodel.BaseFragment;

import java.util.ArrayList;

public class ArenaIntroAdapter extends FragmentStateAdapter {

    /**
     * Filled only in the constructor. Because the list is typed as BaseFragment, IntroFragment
     * must extend BaseFragment for the add calls to compile.
     */
    public ArrayList<BaseFragment> fragments;

    public ArenaIntroAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, Context context) {
        super(fragmentManager, lifecycle);
        // The context is used only to resolve strings here and is not kept.
        Resources resource = context.getResources();
        /*-- create all fragments --*/
        fragments = new ArrayList<>();

        // The fourth argument is a page number passed through to IntroFragment; the pages of this
        // adapter use 1 to 4.
        IntroFragment fragment1 = IntroFragment.newInstance(
                resource.getString(R.string.intro_arena_title_1),
                resource.getString(R.string.intro_arena_content_1),
                "imv_intro_arena_1",
                1
        );
        fragments.add(fragment1);

        IntroFragment fragment2 = IntroFragment.newInstance(
                resource.getString(R.string.intro_arena_title_2),
                resource.getString(R.string.intro_arena_content_2),
                "imv_intro_arena_2",
                2
        );
        fragments.add(fragment2);

        IntroFragment fragment3 = IntroFragment.newInstance(
                resource.getString(R.string.intro_arena_title_3),
                resource.getString(R.string.intro_arena_content_3),
                "imv_intro_arena_3",
                3
        );
        fragments.add(fragment3);

        IntroFragment fragment4 = IntroFragment.newInstance(
                resource.getString(R.string.intro_arena_title_4),
                resource.getString(R.string.intro_arena_content_4),
                "imv_intro_arena_4",
                4
        );
        fragments.add(fragment4);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt fragment rather than creating a new one; a position outside 0 to 3
        // throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
