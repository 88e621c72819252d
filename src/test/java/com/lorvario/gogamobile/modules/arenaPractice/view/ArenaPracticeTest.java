/*
 * Tests the practice screen, where lesson al-1 is played in rounds against another player's
 * recordings. playThrough sets the microphone level and opens the lesson from the Arena tab. It
 * then follows the fragment shown in fragmentContainer from the countdown through two play views
 * to the result, which it returns once the points text is set. With unplayable, it makes
 * Robolectric's media player throw on the opponent's first audio URL before the rounds start. The
 * tests read the points and rating, visit the review list and the challenge ranking, wait for the
 * suggestion dialog after a low score, and check that a denied record permission is not requested
 * again.
 */
package com.lorvario.gogamobile.modules.arenaPractice.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ArenaPracticeTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static Fragment shown(ArenaPracticeActivity practice) {
        // The screen shows one step at a time in fragmentContainer, so each wait below checks the
        // type or identity of the fragment found here.
        return practice.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Practice of al-1 as the Arena tab opens it, played through both rounds to the result; with
     * unplayable, the opponent's first recording can't be loaded.
     */
    private static ArenaPracticeResultFragment playThrough(int amplitude, boolean unplayable) throws Exception {
        ArenaDevice.speak(amplitude);
        ArenaFragment arena = ArenaDevice.openArena();
        ArenaDevice.openTopic(arena);
        Host.tap(ArenaDevice.lesson(arena, "al-1").practiceBtt);
        Intent intent = shadowOf(arena.getActivity()).getNextStartedActivity();
        ArenaPracticeActivity practice = Robolectric.buildActivity(ArenaPracticeActivity.class, intent).setup().get();
        Host.until(() -> shown(practice) instanceof ArenaPracticeCountDownFragment);
        if (unplayable) {
            // The URL is read from the first sentence of the first round in the view model, and
            // the exception is registered while the countdown shows, before any play view appears.
            String opponent = practice.arenaViewModel.sentences.getValue().getRounds().get(0).get(0).getAudioUrl();
            ShadowMediaPlayer.addException(DataSource.toDataSource(opponent), new IOException("unplayable"));
        }
        Host.until(() -> shown(practice) instanceof ArenaPracticePlayViewFragment);
        ArenaPracticePlayViewFragment first = (ArenaPracticePlayViewFragment) shown(practice);
        // The second round is recognised only as a fragment other than the first one, and the cast
        // on the next line takes it to be a play view.
        Host.until(() -> shown(practice) != first);
        ArenaPracticePlayViewFragment second = (ArenaPracticePlayViewFragment) shown(practice);
        // The turn view with turn_format filled with 2 marks the second round; cycleStatus 1 on
        // that view is awaited before the result.
        Host.until(() -> second.turnView.getVisibility() == View.VISIBLE);
        assertEquals(practice.getString(R.string.turn_format, 2), second.turnTxt.getText().toString());
        Host.until(() -> second.viewModel.cycleStatus.getValue() == 1);
        Host.until(() -> shown(practice) instanceof ArenaPracticeResultFragment);
        // The result fragment appears before its points text is set, so the wait is for non-empty
        // text rather than for the fragment.
        Host.until(() -> ((ArenaPracticeResultFragment) shown(practice)).pointTxt.getText().length() > 0);
        return (ArenaPracticeResultFragment) shown(practice);
    }

    @Test
    public void practiceRoundsAgainstAnotherPlayer() throws Exception {
        ArenaPracticeResultFragment result = playThrough(12000, false);
        ArenaPracticeActivity practice = result.activity;
        assertEquals("100", result.pointTxt.getText().toString());
        // The delta of 0 demands exactly 5 stars for the 100 points reached at level 12000.
        assertEquals(5, result.ratingBar.getRating(), 0);

        Host.tap(result.getView().findViewById(R.id.ratingBtt));
        Host.until(() -> shown(practice) instanceof ArenaPracticeResultFNFragment);
        ArenaPracticeResultFNFragment review = (ArenaPracticeResultFNFragment) shown(practice);
        // The review lists two items, and after playBtt the second one reaches status 1.
        Host.until(() -> review.items.size() == 2);
        Host.tap(review.playBtt);
        Host.until(() -> review.items.get(1).getStatus() == 1);

        // Back returns to the result fragment, whose challengeBtt starts the ranking for the same
        // lesson and name.
        Host.tap(review.backButton);
        Host.until(() -> shown(practice) instanceof ArenaPracticeResultFragment);
        Host.tap(shown(practice).getView().findViewById(R.id.challengeBtt));
        Intent challenge = shadowOf(practice).getNextStartedActivity();
        assertEquals(ArenaChallengeRankingActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("al-1", challenge.getStringExtra("LESSON_ID"));
        assertEquals("At the cafe", challenge.getStringExtra("LESSON_NAME"));
    }

    @Test
    public void aLowScoreSuggestsTrainingAndAnUnplayableRecordingIsSkipped() throws Exception {
        // At level 3000, and with the opponent's first recording failing to load, the run still
        // reaches the result, at 53 points and 2 stars.
        ArenaPracticeResultFragment result = playThrough(3000, true);
        assertEquals("53", result.pointTxt.getText().toString());
        assertEquals(2, result.ratingBar.getRating(), 0);
        FragmentManager fm = result.activity.getSupportFragmentManager();
        // The suggestion dialog is added under its tag some time after the result, and Host.idle
        // then lets its view be created before the title is read.
        Host.until(() -> fm.findFragmentByTag("fragment_suggest_dialog") != null);
        Host.idle();
        TextView title = fm.findFragmentByTag("fragment_suggest_dialog").getView().findViewById(R.id.suggest_title);
        assertEquals("Pronunciation", title.getText().toString());
    }

    @Test
    public void aDeniedPermissionIsNotAskedForAgain() throws Exception {
        Host.signIn();
        // The permission is denied for the whole application, so the activity asks for
        // RECORD_AUDIO during setup.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ArenaPracticeActivity.class).putExtra("LESSON_ID", "al-1");
        ArenaPracticeActivity practice = Robolectric.buildActivity(ArenaPracticeActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(practice).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // The denial is delivered by hand; assertSame then shows that the last request is still
        // the same object, so no new request followed it.
        practice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(practice).getLastRequestedPermission());
    }
}
