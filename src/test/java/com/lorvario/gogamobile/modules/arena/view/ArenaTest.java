package com.lorvario.gogamobile.modules.arena.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arena.ArenaDevice;
import com.lorvario.gogamobile.modules.arena.adapter.ArenaLessonInfoAdapter;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.view.ArenaChallengeRankingActivity;
import com.lorvario.gogamobile.modules.arenaLearn.view.ArenaLearnActivity;
import com.lorvario.gogamobile.modules.arenaPractice.view.ArenaPracticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.AppPreferences;
import app.dialog.FilterDialogFragment;
import app.dialog.SuggestDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class ArenaTest {

    /**
     * Host.start runs before each test, so every test begins with providers created and
     * permissions granted.
     */
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void topicsLessonsAndWhatTheyOpen() throws Exception {
        ArenaFragment arena = ArenaDevice.openArena();
        // Four topics fill two slider pages.
        assertEquals(4, arena.subjects.size());
        assertEquals(2, arena.subjectPagerAdapter.getPageCount());
        // On the first page the previous arrow is dimmed to 0.4; on the last page the next arrow
        // is dimmed instead.
        assertEquals(.4f, arena.icSliderPrev.getAlpha(), 0);
        Host.tap(arena.icSliderNext);
        assertEquals(1, arena.viewPager.getCurrentItem());
        assertEquals(.4f, arena.icSliderNext.getAlpha(), 0);
        Host.tap(arena.icSliderPrev);
        assertEquals(0, arena.viewPager.getCurrentItem());

        // A new account sees the intro overlay; one tap hides it and stores the intro as seen.
        assertEquals(View.VISIBLE, arena.viewIntroOutside.getVisibility());
        Host.tap(arena.viewIntroOutside);
        assertEquals(View.INVISIBLE, arena.viewIntroOutside.getVisibility());
        assertFalse(AppPreferences.getInstance().isArenaIntroFirst());

        ArenaDevice.openTopic(arena);
        assertEquals(View.VISIBLE, arena.subjectView.getVisibility());
        assertEquals("Everyday", arena.screenTxt.getText().toString());
        // For a new account al-1 is open and al-3 is locked.
        ArenaLessonInfoAdapter.ViewHolder cafe = ArenaDevice.lesson(arena, "al-1");
        assertEquals("At the cafe", cafe.itemNameTxt.getText().toString());
        assertEquals(View.INVISIBLE, cafe.viewLock.getVisibility());
        assertEquals(View.VISIBLE, ArenaDevice.lesson(arena, "al-3").viewLock.getVisibility());

        Host.tap(cafe.learnBtt);
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent of the next button tapped.
        Intent learn = shadowOf(arena.getActivity()).getNextStartedActivity();
        assertEquals(ArenaLearnActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals("al-1", learn.getStringExtra("LESSON_ID"));
        // The default passed is true, so this assertion shows the extra was sent as false.
        assertFalse(learn.getBooleanExtra("ARENA_MODE", true));
        Host.tap(cafe.practiceBtt);
        Intent practice = shadowOf(arena.getActivity()).getNextStartedActivity();
        assertEquals(ArenaPracticeActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("al-1", practice.getStringExtra("LESSON_ID"));
        Host.tap(cafe.challengeBtt);
        Intent challenge = shadowOf(arena.getActivity()).getNextStartedActivity();
        assertEquals(ArenaChallengeRankingActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("At the cafe", challenge.getStringExtra("LESSON_NAME"));

        // Back leaves the lesson list and shows the topic slider again.
        Host.tap(arena.backButton);
        assertEquals(View.GONE, arena.subjectView.getVisibility());
        assertEquals(View.VISIBLE, arena.slideView.getVisibility());
    }

    @Test
    public void levelFilterLocksAndPermissions() throws Exception {
        ArenaFragment arena = ArenaDevice.openArena();
        ArenaDevice.openTopic(arena);

        Host.tap(arena.filterButton);
        FilterDialogFragment filter = (FilterDialogFragment) arena.getChildFragmentManager().findFragmentByTag("fragment_filter_dialog");
        // Idling lets the dialog create its view before the option list is read from it.
        Host.idle();
        ViewGroup options = filter.getView().findViewById(R.id.filter_option_list);
        // The second filter option leaves only al-2 and sets sort order 2; going back resets the
        // order to 0.
        Host.tap(options.getChildAt(1));
        Host.until(() -> arena.lessons.size() == 1);
        assertEquals("al-2", arena.lessons.get(0).getId());
        assertEquals(2, arena.arenaViewModel.getSortOrder());
        Host.tap(arena.backButton);
        assertEquals(0, arena.arenaViewModel.getSortOrder());

        ArenaDevice.openTopic(arena);
        // Tapping a lock opens the Arena Plus suggestion instead of starting any screen.
        Host.tap(ArenaDevice.lesson(arena, "al-3").viewLock);
        Host.until(() -> arena.getChildFragmentManager().findFragmentByTag("fragment_suggest_dialog") != null);
        SuggestDialogFragment popup = (SuggestDialogFragment) arena.getChildFragmentManager().findFragmentByTag("fragment_suggest_dialog");
        Host.idle();
        assertEquals("Arena Plus", ((TextView) popup.getView().findViewById(R.id.suggest_title)).getText().toString());
        assertNull(shadowOf(arena.getActivity()).getNextStartedActivity());

        // The denial is set for the whole application, so the second account and main screen
        // opened next cannot use the microphone.
        shadowOf(arena.getActivity().getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ArenaFragment again = ArenaDevice.openArena();
        ArenaDevice.openTopic(again);
        while (shadowOf(again.getActivity()).getNextStartedActivity() != null) ;
        Host.tap(ArenaDevice.lesson(again, "al-1").learnBtt);
        assertNull(shadowOf(again.getActivity()).getNextStartedActivity());
        // With the microphone denied, learn asks for RECORD_AUDIO with request code 101 instead of
        // starting the lesson.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(again.getActivity()).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(101, shadowOf(again.getActivity()).getLastRequestedPermission().requestCode);
    }
}
