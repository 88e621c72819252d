package com.lorvario.gogamobile.modules.arenaPractice.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arena.ArenaDevice;
import com.lorvario.gogamobile.modules.arena.view.ArenaFragment;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.view.ArenaChallengeRankingActivity;
import com.lorvario.gogamobile.modules.arenaPractice.submodules.countdown.view.ArenaPracticeCountDownFragment;
import com.lorvario.gogamobile.modules.arenaPractice.submodules.playview.view.ArenaPracticePlayViewFragment;
import com.lorvario.gogamobile.modules.arenaPractice.submodules.result.view.ArenaPracticeResultFNFragment;
import com.lorvario.gogamobile.modules.arenaPractice.submodules.result.view.ArenaPracticeResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArenaPracticeTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static Fragment shown(ArenaPracticeActivity practice) {
        return practice.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Practice of al-1 as the Arena tab opens it, played through both rounds to the result. */
    private static ArenaPracticeResultFragment playThrough(int amplitude) throws Exception {
        ArenaDevice.speak(amplitude);
        ArenaFragment arena = ArenaDevice.openArena();
        ArenaDevice.openTopic(arena);
        Host.tap(ArenaDevice.lesson(arena, "al-1").practiceBtt);
        Intent intent = shadowOf(arena.getActivity()).getNextStartedActivity();
        ArenaPracticeActivity practice = Robolectric.buildActivity(ArenaPracticeActivity.class, intent).setup().get();
        Host.until(() -> shown(practice) instanceof ArenaPracticeCountDownFragment);
        Host.until(() -> shown(practice) instanceof ArenaPracticePlayViewFragment);
        ArenaPracticePlayViewFragment first = (ArenaPracticePlayViewFragment) shown(practice);
        Host.until(() -> shown(practice) != first);
        Host.until(() -> shown(practice) instanceof ArenaPracticeResultFragment);
        Host.until(() -> ((ArenaPracticeResultFragment) shown(practice)).pointTxt.getText().length() > 0);
        return (ArenaPracticeResultFragment) shown(practice);
    }

    @Test
    public void practiceRoundsAgainstAnotherPlayer() throws Exception {
        ArenaPracticeResultFragment result = playThrough(12000);
        ArenaPracticeActivity practice = result.activity;
        assertEquals("100", result.pointTxt.getText().toString());
        assertEquals(5, result.ratingBar.getRating(), 0);

        Host.tap(result.getView().findViewById(R.id.ratingBtt));
        Host.until(() -> shown(practice) instanceof ArenaPracticeResultFNFragment);
        ArenaPracticeResultFNFragment review = (ArenaPracticeResultFNFragment) shown(practice);
        Host.until(() -> review.items.size() == 2);
        Host.tap(review.playBtt);
        Host.until(() -> review.items.get(1).getStatus() == 1);

        Host.tap(review.backButton);
        Host.until(() -> shown(practice) instanceof ArenaPracticeResultFragment);
        Host.tap(shown(practice).getView().findViewById(R.id.challengeBtt));
        Intent challenge = shadowOf(practice).getNextStartedActivity();
        assertEquals(ArenaChallengeRankingActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("al-1", challenge.getStringExtra("LESSON_ID"));
        assertEquals("At the cafe", challenge.getStringExtra("LESSON_NAME"));
    }
}
