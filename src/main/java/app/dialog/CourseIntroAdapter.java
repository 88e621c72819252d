/*
 * Supplies a ViewPager2 with a single intro page, built in the constructor from a course title and
 * content string, an image name and a page number. createFragment and getItemCount work off that
 * one-element list.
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

public class CourseIntroAdapter extends FragmentStateAdapter {

    public ArrayList<BaseFragment> fragments;

    public CourseIntroAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, Context context) {
        super(fragmentManager, lifecycle);
        Resources resource = context.getResources();
        /*-- create all fragments --*/
        fragments = new ArrayList<>();

        // Page number 5 keeps this page distinct from the arena adapter's pages 1 to 4.
        IntroFragment fragment1 = IntroFragment.newInstance(
                resource.getString(R.string.intro_course_title_1),
                resource.getString(R.string.intro_course_content_1),
                "imv_intro_course",
                5
        );
        fragments.add(fragment1);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Always 1 here, so only position 0 is ever requested.
        return fragments.size();
    }
}
