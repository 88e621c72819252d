/*
 * Puts PracticeFragment into MainActivity's pager and checks that its segment tabs and its inner
 * pager stay in step, and that each page lists its quizzes. The quizzes helper takes a page's
 * PracticeTabFragment, waits for its adapter to fill and lays the list out so rows can be read or
 * tapped.
 */
package com.lorvario.gogamobile.modules.practice.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.main.view.MainActivity;
import com.lorvario.gogamobile.modules.quizDetail.view.QuizDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.main.tab.BaseTabFragment;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static RecyclerView quizzes(PracticeFragment practice, int page) throws Exception {
        RecyclerView rows = ((PracticeTabFragment) practice.pagerAdapter.getFragments().get(page)).rvQuizs;
        Host.until(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    @Test
    public void practicePagesListTheirCategoriesAndFollowTheSegments() throws Exception {
        Host.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        PracticeFragment practice = new PracticeFragment();
        // The adapter's page list is copied, extended with the practice page and set back;
        // notifyDataSetChanged then lets the pager pick up the new page.
        ArrayList<BaseTabFragment> pages = new ArrayList<>(main.pagerAdapter.getPages());
        pages.add(practice);
        main.pagerAdapter.setPages(pages);
        main.pagerAdapter.notifyDataSetChanged();
        // Index 4 is the appended page only if the pager held four pages before.
        main.viewPager.setCurrentItem(4, false);
        Host.idle();

        // The practice pager opens on its second segment, index 1.
        assertEquals(1, practice.viewPager.getCurrentItem());
        RecyclerView rows = quizzes(practice, 1);
        assertEquals("Final test", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quizNameTxt)).getText().toString());
        Host.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizDetailActivity.class.getName(), next.getComponent().getClassName());
        // A tapped quiz starts QuizDetailActivity with that quiz's slug as the extra.
        assertEquals("qz-3", next.getStringExtra("slug"));

        Host.tap(practice.tabLayout.getChildAt(0));
        Host.idle();
        assertEquals(0, practice.viewPager.getCurrentItem());
        assertEquals("Animals", ((TextView) quizzes(practice, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quizNameTxt)).getText().toString());
        // Turning the inner pager must select the matching tab, the reverse of the tab tap above.
        practice.viewPager.setCurrentItem(1, false);
        Host.idle();
        assertEquals(true, practice.tabLayout.getChildAt(1).isSelected());
    }
}
