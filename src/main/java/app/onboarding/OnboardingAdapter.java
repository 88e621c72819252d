/*
 * Feeds a ViewPager2 with three fixed onboarding slides. The constructor builds all three
 * SplashFragment instances up front, each from a key string and a slogan read from the activity's
 * string resources. createFragment hands back the prebuilt instance for a position, so the page
 * count and order are those of the slides list.
 */
package app.onboarding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.splash.view.SplashFragment;

import app.media.viewmodel.BaseFragment;

import java.util.ArrayList;

public class OnboardingAdapter extends FragmentStateAdapter {
    public  FragmentActivity activity ;
    public ArrayList<BaseFragment> slides;
    public OnboardingAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        activity = fragmentActivity;
        slides = new ArrayList<>();
        slides.add(SplashFragment.newInstance("onboarding_guide_01",activity.getResources().getString(R.string.slogan_1)));
        slides.add(SplashFragment.newInstance("onboarding_guide_02",activity.getResources().getString(R.string.slogan_2)));
        slides.add(SplashFragment.newInstance("onboarding_guide_03",activity.getResources().getString(R.string.slogan_3)));
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position must be 0 to 2, the indexes of the three slides, and the same instance is
        // returned on every call for that position.
        return slides.get(position);
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }
}
