/*
 * Drives the speed-up dialogue screen under Robolectric, where the bot's lines and the user's
 * lines appear as alternating rows in sentences. openTopic opens a lesson's steps screen, expands
 * the chosen step's row when it is not the first, taps its first topic and builds the speed-up
 * activity from the started intent. It returns the controller, so a test can destroy that screen
 * later. answer waits for the user's row and an enabled record button, sets the microphone peak,
 * records, then waits for both the row's speech info and the next-step button. The tests check
 * levels, timings, replay, the stored score and the finish dialog with its hand-off.
 */
package com.lorvario.gogamobile.modules.training.speedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.training.TrainingDevice;
import com.lorvario.gogamobile.modules.training.outer.TrainingStepActivity;
import com.lorvario.gogamobile.modules.training.practice.TrainingSpeakingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.di.providers.LoadState;
import server.Accounts;
import server.Training;

@RunWith(RobolectricTestRunner.class)
public class SpeedUpTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        TrainingDevice.start();
    }

    /** Opens the lesson's steps as a lesson page does, and from there the topic of the step at that row. */
    private static ActivityController<SpeedUpActivity> openTopic(String lessonId, int step) throws Exception {
        TrainingStepActivity steps = Robolectric.buildActivity(TrainingStepActivity.class, new Intent().putExtra("LESSON_ID", lessonId)).setup().get();
        // Waits only for the steps to load, not for a fixed count, because tl-1 and tl-2 have
        // different numbers of steps.
        Host.until(() -> !steps.steps.isEmpty());
        View group = TrainingDevice.row(steps.rvCategory, step);
        // Row 0 shows its topics without a tap, but later rows must first be expanded by tapping
        // their header.
        if (step > 0) Host.tap(group.findViewById(R.id.item_training_category_header));
        RecyclerView topics = TrainingDevice.row(steps.rvCategory, step).findViewById(R.id.item_training_detail_list);
        Host.tap(TrainingDevice.row(topics, 0).findViewById(R.id.item_training_single_bg));
        // setup() runs create, start and resume, and the controller is kept so the screen can be
        // destroyed later.
        ActivityController<SpeedUpActivity> screen = Robolectric.buildActivity(SpeedUpActivity.class, shadowOf(steps).getNextStartedActivity()).setup();
        // Each topic opens with one sentence, the bot's first line.
        Host.until(() -> screen.get().sentences.size() == 1);
        return screen;
    }

    /** Waits for the player's row, says it with the microphone at that peak, and waits for its score. */
    private static void answer(SpeedUpActivity speedUp, int row, int peak) throws Exception {
        // The user's rows here are 1 and 3, and each one appears right after the bot's line before
        // it, so sentences then holds row + 1 entries.
        TrainingDevice.until(() -> speedUp.sentences.size() == row + 1 && speedUp.btnRecord.isEnabled());
        TrainingDevice.microphone(peak);
        Host.tap(speedUp.btnRecord);
        // Waiting for the row's speech info as well as the button keeps the level check from
        // reading a row that has no score yet.
        TrainingDevice.until(() -> speedUp.sentences.get(row).getSpeechInfo() != null && speedUp.btnNextStep.getVisibility() == View.VISIBLE);
    }

    private static AlertDialog finishDialog(SpeedUpActivity speedUp) throws Exception {
        // The finish dialog is expected to be showing straight after the tap, with no wait.
        Host.tap(speedUp.btnNextTopic);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void speedUpPractice() throws Exception {
        Accounts.User user = Host.signIn();
        ActivityController<SpeedUpActivity> screen = openTopic("tl-1", 1);
        SpeedUpActivity speedUp = screen.get();
        assertEquals("Meeting a friend", speedUp.txtTitle.getText().toString());
        // Before the user can record, the bot's first line plays as a 587 Hz tone, and the record
        // button stays disabled.
        assertTrue(speedUp.speechViewModel.lastUrl.contains("hz=587"));
        assertFalse(speedUp.btnRecord.isEnabled());

        // Row 1 at a 12000 peak is rated level 1.
        answer(speedUp, 1, 12000);
        TextView level = TrainingDevice.row(speedUp.rvSpeedUp, 1).findViewById(R.id.item_training_dialog_result);
        assertEquals(speedUp.getString(R.string.training_result_sound_lv1), level.getText().toString());
        assertEquals(LoadState.SUCCESS, speedUp.speedUpViewModel.result.getValue().status);
        Host.tap(speedUp.btnNextStep);
        // The next step moves on to the bot's second line, a 698 Hz tone.
        assertTrue(speedUp.speechViewModel.lastUrl.contains("hz=698"));
        // Row 3 at a zero peak is rated level 4.
        answer(speedUp, 3, 0);
        level = TrainingDevice.row(speedUp.rvSpeedUp, 3).findViewById(R.id.item_training_dialog_result);
        assertEquals(speedUp.getString(R.string.training_result_sound_lv4), level.getText().toString());

        Host.tap(speedUp.btnNextStep);
        // After the last user row, the menu area shows.
        assertEquals(View.VISIBLE, speedUp.menuArea.getVisibility());
        Host.until(() -> speedUp.score > 0);
        // The topic score is the mean of 100 and 0, saved as 0.5 for tt-2.
        assertEquals(0.5, Training.results(user).get("tt-2"), 0.001);

        // Replay runs through the rows again: the first row is at position 1 at once, the user
        // rows reach 2 in turn, and autoPlayIndex returns to -1 when replay ends.
        Host.tap(speedUp.btnReplayTopic);
        assertEquals(1, speedUp.sentences.get(0).getPosition());
        TrainingDevice.until(() -> speedUp.sentences.get(1).getPosition() == 2);
        TrainingDevice.until(() -> speedUp.sentences.get(3).getPosition() == 2);
        TrainingDevice.until(() -> speedUp.autoPlayIndex == -1);

        AlertDialog dialog = finishDialog(speedUp);
        assertEquals("50%", ((TextView) dialog.findViewById(R.id.training_speaking_result_score_text)).getText().toString());
        // The positive button goes on to the next topic, here a speaking screen, and finishes this
        // one.
        Host.tap(dialog.findViewById(R.id.dialog_quit_app_positive));
        Intent next = shadowOf(speedUp).getNextStartedActivity();
        assertEquals(TrainingSpeakingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(speedUp.isFinishing());
        // The next screen shares the recorder: it loads its first sentence and uploads nothing of the last recording.
        TrainingSpeakingActivity speaking = Robolectric.buildActivity(TrainingSpeakingActivity.class, next).setup().get();
        Host.until(() -> speaking.sentences.size() == 1);
        assertEquals("See you soon", speaking.txtContent.getText().toString());
        assertNull(speaking.viewModel.uploadResult.getValue());
        // The old screen is destroyed only after the new one exists, and the new one must still
        // record and upload after that.
        screen.pause().stop().destroy();
        TrainingDevice.until(() -> speaking.btnRecord.isEnabled());
        Host.tap(speaking.btnRecord);
        TrainingDevice.until(() -> speaking.viewModel.uploadResult.getValue() != null);
    }
    @Test
    public void lastTopicTimesAndScore() throws Exception {
        Host.signIn();
        SpeedUpActivity speedUp = openTopic("tl-2", 0).get();
        // The player's row comes once the bot's sentence has had its time (2 s)...
        TrainingDevice.run(1900);
        assertEquals(1, speedUp.sentences.size());
        TrainingDevice.run(200);
        assertEquals(2, speedUp.sentences.size());
        // ...and its recording lasts its own time (2 s).
        TrainingDevice.microphone(12000);
        Host.tap(speedUp.btnRecord);
        // The recording is still running at 1.9 s and has stopped by 2.1 s.
        TrainingDevice.run(1900);
        assertTrue(speedUp.speechViewModel.isPreparing());
        TrainingDevice.run(200);
        assertFalse(speedUp.speechViewModel.isPreparing());
        TrainingDevice.until(() -> speedUp.btnNextStep.getVisibility() == View.VISIBLE);

        // The lesson's last topic shows its score too, with only the close button.
        Host.tap(speedUp.btnNextStep);
        // score becomes positive once the topic's score has arrived.
        Host.until(() -> speedUp.score > 0);
        AlertDialog dialog = finishDialog(speedUp);
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.training_speaking_result_score_text)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.dialog_quit_app_positive).getVisibility());
        // The negative button only finishes the screen, and no next screen is started.
        Host.tap(dialog.findViewById(R.id.dialog_quit_app_negative));
        assertTrue(speedUp.isFinishing());
        assertNull(shadowOf(speedUp).getNextStartedActivity());

        // Another speed-up topic opens while this screen is still alive, and uploads nothing of its recording.
        SpeedUpActivity other = openTopic("tl-1", 1).get();
        // Its upload result starts as null, so nothing is carried over from the previous
        // recording.
        assertNull(other.speedUpViewModel.uploadResult.getValue());
    }
}
