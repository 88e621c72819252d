/*
 * Tests of the sentence-by-sentence learning screen, opened either from a lesson's learn button or
 * from an intent in arena mode, with the microphone level set through ArenaDevice.speak. open
 * waits for the lesson's four sentences. record taps a row's record button and waits until the
 * view model holds a new result, so the assertions that follow see the scored take. The first test
 * follows the progress, subtitle, listen and done controls through to the ranking intent. The
 * second checks that only a take scoring high enough moves the progress, that a sentence counts
 * once, and that arena mode ends in a points dialog whose close button finishes the activity.
 */
package com.lorvario.gogamobile.modules.arenaLearn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arena.ArenaDevice;
import com.lorvario.gogamobile.modules.arena.view.ArenaFragment;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.view.ArenaChallengeRankingActivity;
import com.lorvario.gogamobile.modules.arenaLearn.adapter.ArenaLearnAdapter;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.lesson.LessonInfo;
import app.model.lesson.SpeechResult;

@RunWith(RobolectricTestRunner.class)
public class ArenaLearnTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Every test starts at level 12000, which the first test's take turns into a score of 100;
        // the second test drops to 1000 for a single take.
        ArenaDevice.speak(12000);
    }

    static ArenaLearnActivity open(Intent intent) throws Exception {
        ArenaLearnActivity learn = Robolectric.buildActivity(ArenaLearnActivity.class, intent).setup().get();
        // Both lessons opened here have four sentences, and a lesson of any other length would
        // never satisfy this wait.
        Host.until(() -> learn.items.size() == 4);
        return learn;
    }

    private static ArenaLearnAdapter.ViewHolder row(ArenaLearnActivity learn, int position) {
        return (ArenaLearnAdapter.ViewHolder) ArenaDevice.row(learn.rvArenaList, position);
    }

    /** Records the sentence as the record button does, until its scored take comes back. */
    static void record(ArenaLearnActivity learn, int position) throws Exception {
        // The old result is kept by reference, and the wait compares with != so that any new
        // result object ends it, even one equal in value.
        SpeechResult before = learn.viewModel.getResult().getValue();
        Host.tap(row(learn, position).recordBtt);
        // The status is already 2 right after the tap, before any result arrives; the first test
        // sees 1 on the first row at opening and 3 after the listen button.
        assertEquals(2, learn.items.get(position).getStatus());
        Host.until(() -> learn.viewModel.getResult().getValue() != before);
        // Lets the work queued by the new result run before the caller asserts on rows and
        // progress.
        Host.idle();
    }

    private static int playTimes(ArenaFragment arena) {
        for (LessonInfo lesson : arena.lessons) if (lesson.getId().equals("al-1")) return lesson.getPlayTimes();
        return -1;
    }

    @Test
    public void learnALessonSentenceBySentence() throws Exception {
        ArenaFragment arena = ArenaDevice.openArena();
        ArenaDevice.openTopic(arena);
        Host.tap(ArenaDevice.lesson(arena, "al-1").learnBtt);
        ArenaLearnActivity learn = open(shadowOf(arena.getActivity()).getNextStartedActivity());
        assertEquals("At the cafe", learn.lessonNameTxt.getText().toString());
        assertEquals(1, learn.items.get(0).getStatus());
        // Before any take the progress text is the format filled with 0 of 4.
        assertEquals(learn.getString(R.string.number_question_format, 0, 4), learn.progressTxt.getText().toString());
        assertEquals("Cho tôi một ly cà phê", row(learn, 0).itemSubTxt.getText().toString());
        // The subtitle button hides the first row's subtitle as GONE, not merely INVISIBLE.
        Host.tap(learn.subBtt);
        assertEquals(View.GONE, row(learn, 0).itemSubTxt.getVisibility());

        record(learn, 1);
        // The seek bar moves to 1 after the scored take rather than on the tap, so it is waited
        // for.
        Host.until(() -> learn.processSeekBar.getProgress() == 1);
        assertEquals(learn.getString(R.string.number_question_format, 1, 4), learn.progressTxt.getText().toString());
        // The score is a float and is rounded before it is compared with 100; the row's pointTxt
        // shows the same value as text.
        assertEquals(100, Math.round(learn.items.get(1).getRecord().getScore()));
        assertEquals("100", row(learn, 1).pointTxt.getText().toString());
        Host.tap(row(learn, 1).listenBtt);
        assertEquals(3, learn.items.get(1).getStatus());

        Host.tap(learn.doneBtt);
        Intent ranking = shadowOf(learn).getNextStartedActivity();
        assertEquals(ArenaChallengeRankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("al-1", ranking.getStringExtra("LESSON_ID"));
        assertEquals("At the cafe", ranking.getStringExtra("LESSON_NAME"));
    }

    @Test
    public void onlyPassedSentencesMoveTheProgressAndArenaModeEndsOnThePoints() throws Exception {
        Host.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ArenaLearnActivity.class)
                .putExtra("LESSON_ID", "al-2").putExtra("ARENA_MODE", true);
        ArenaLearnActivity learn = open(intent);
        // At level 1000 the take scores 18 and the progress stays at 0, so a low-scoring take does
        // not move it.
        ArenaDevice.speak(1000);
        record(learn, 0);
        assertEquals(18, Math.round(learn.items.get(0).getRecord().getScore()));
        assertEquals(0, learn.processSeekBar.getProgress());
        // Back at 12000 the same sentence scores high enough and the progress moves to 1.
        ArenaDevice.speak(12000);
        record(learn, 0);
        Host.until(() -> learn.processSeekBar.getProgress() == 1);
        // Recording that sentence a third time leaves the progress at 1, so a sentence counts once
        // however often it passes.
        record(learn, 0);
        Host.idle();
        assertEquals(1, learn.processSeekBar.getProgress());

        Host.tap(learn.doneBtt);
        // The dialog is located through its dialogEmotion view, whose parent holds pointTxt and
        // closeBtt; here it shows 25 after the one counted sentence.
        Host.until(() -> learn.findViewById(R.id.dialogEmotion) != null);
        View dialog = (View) learn.findViewById(R.id.dialogEmotion).getParent();
        assertEquals("25", ((TextView) dialog.findViewById(R.id.pointTxt)).getText().toString());
        Host.tap(dialog.findViewById(R.id.closeBtt));
        assertTrue(learn.isFinishing());
    }
}
