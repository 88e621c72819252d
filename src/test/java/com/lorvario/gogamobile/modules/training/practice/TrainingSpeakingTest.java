/*
 * Drives the speaking-practice screen end to end under Robolectric. Each test signs in, opens
 * lesson tl-1's steps screen, taps a topic row and builds the activity from the intent that tap
 * started. The helpers chain in that order: openSteps gives the steps screen, openFirstTopic waits
 * for its three steps and for the two sentences of the first topic, and record sets the microphone
 * peak, taps record and waits until the next button shows. Sounds are tracked through the players
 * list, which the MediaPlayer create listener fills, while player reads what the screen's own
 * session is playing. The tests check scores, colours, recording times, the word detail dialog and
 * the hand-off to the next screen.
 */
package com.lorvario.gogamobile.modules.training.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.training.TrainingDevice;
import com.lorvario.gogamobile.modules.training.outer.TrainingStepActivity;
import com.lorvario.gogamobile.modules.training.speedup.SpeedUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import server.Accounts;
import server.Training;

@RunWith(RobolectricTestRunner.class)
public class TrainingSpeakingTest {

    /**
     * Filled in creation order by the listener registered in setUp, so the last entry is always
     * the most recently created player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.start();
        TrainingDevice.start();
        // Registered for each test, so every MediaPlayer created from here on adds its shadow for
        // lastSound to read.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The sound the last player made plays. */
    private int lastSound() {
        // Gives the resource id the newest player was loaded from, for example R.raw.sound_green
        // after a 100% score; with no player created yet, get(-1) throws.
        return players.get(players.size() - 1).getSourceResId();
    }

    /** From the lesson's steps, opens the first topic as a tap on its row does. */
    private static TrainingSpeakingActivity openFirstTopic(TrainingStepActivity steps) throws Exception {
        // Lesson tl-1 has three steps, and waiting for all of them keeps the row lookups below
        // from running against a list that is still loading.
        Host.until(() -> steps.steps.size() == 3);
        // Row 0's topic list is read without tapping its header, while the other tests tap the
        // header of a later row before reading its list.
        RecyclerView topics = TrainingDevice.row(steps.rvCategory, 0).findViewById(R.id.item_training_detail_list);
        Host.tap(TrainingDevice.row(topics, 0).findViewById(R.id.item_training_single_bg));
        // Under Robolectric the tap only records the started intent, so the speaking screen is
        // built from that intent by hand.
        Intent intent = shadowOf(steps).getNextStartedActivity();
        TrainingSpeakingActivity speaking = Robolectric.buildActivity(TrainingSpeakingActivity.class, intent).setup().get();
        // The first topic has two sentences, which is where the 1/2 and 2/2 progress texts come
        // from.
        Host.until(() -> speaking.sentences.size() == 2);
        return speaking;
    }

    /** The steps of lesson tl-1, as a lesson page opens them. */
    private static TrainingStepActivity openSteps() {
        return Robolectric.buildActivity(TrainingStepActivity.class, new Intent().putExtra("LESSON_ID", "tl-1")).setup().get();
    }

    /** Records the current sentence with the microphone at that peak, and waits for its score. */
    private static void record(TrainingSpeakingActivity speaking, int peak) throws Exception {
        // The peak decides the score the recording gets: as the tests assert, 12000 gives 100%,
        // 4243 gives 75, 3394 gives 60 and 0 gives 0%.
        TrainingDevice.microphone(peak);
        Host.tap(speaking.btnRecord);
        // The next button becoming visible is taken as the sign that the score is on screen.
        TrainingDevice.until(() -> speaking.btnNext.getVisibility() == View.VISIBLE);
    }

    /** What the screen's player plays now. */
    private static String player(TrainingSpeakingActivity speaking) {
        // Returns null when nothing is playing, so a contains check on the result fails with a
        // NullPointerException instead of passing on a stale URL.
        return speaking.userSession.player.isPlaying() ? speaking.userSession.lastUrl : null;
    }

    @Test
    public void speakingPractice() throws Exception {
        Accounts.User user = Host.signIn();
        TrainingStepActivity steps = openSteps();
        TrainingSpeakingActivity speaking = openFirstTopic(steps);
        assertEquals("1/2", speaking.txtProgress.getText().toString());
        assertEquals("Hello there", speaking.txtContent.getText().toString());

        // The audio button plays the sentence's model sound, a 440 Hz tone URL.
        Host.tap(speaking.btnAudio);
        assertTrue(player(speaking).contains("/media/tone.wav?hz=440"));

        record(speaking, 12000);
        // A 12000 peak scores 100%, which shows in green and plays the green sound.
        assertEquals("100%", speaking.txtScore.getText().toString());
        assertEquals(speaking.getColor(R.color.color_level_green), speaking.txtScore.getCurrentTextColor());
        assertEquals(R.raw.sound_green, lastSound());
        // The recognised text ends with a space after the last word.
        assertEquals("Hello there ", speaking.txtContentAI.getText().toString());
        assertEquals(2, speaking.chipView.getChildCount());
        Host.tap(speaking.btnPlayback);
        // Playback plays the user's own recording, not the model tone.
        assertTrue(player(speaking).contains("/media/recording.wav?id="));

        Host.tap(speaking.btnNext);
        assertEquals("2/2", speaking.txtProgress.getText().toString());
        // A zero peak scores 0%, which shows in red and plays the red sound.
        record(speaking, 0);
        assertEquals("0%", speaking.txtScore.getText().toString());
        assertEquals(speaking.getColor(R.color.color_level_red), speaking.txtScore.getCurrentTextColor());
        assertEquals(R.raw.sound_red, lastSound());

        Host.tap(speaking.btnNext);
        // The finish dialog is waited for until it is the latest dialog and showing, and only then
        // is it cast.
        Host.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog finish = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("50%", ((TextView) finish.findViewById(R.id.training_speaking_result_score_text)).getText().toString());
        // 50% is the mean of the two sentence scores, (100 + 0) / 2, and it is stored as 0.5 for
        // topic tt-1.
        assertEquals(0.5, Training.results(user).get("tt-1"), 0.001);
        // The steps screen, still alive behind this one, marks the first topic of its first step
        // completed.
        Host.until(() -> steps.steps.get(0).getSteps().get(0).getCompleted());

        // The positive button opens the next topic, here a speed-up screen, and finishes this one.
        Host.tap(finish.findViewById(R.id.dialog_quit_app_positive));
        Intent next = shadowOf(speaking).getNextStartedActivity();
        assertEquals(SpeedUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(speaking.isFinishing());
        // The next screen shares the recorder: it loads its first sentence and uploads nothing of the last recording.
        SpeedUpActivity speedUp = Robolectric.buildActivity(SpeedUpActivity.class, next).setup().get();
        // The speed-up topic opens with a single sentence.
        Host.until(() -> speedUp.sentences.size() == 1);
        assertNull(speedUp.speedUpViewModel.uploadResult.getValue());
        // Recording on the new screen does produce an upload result, which shows the null above
        // comes from the hand-off.
        TrainingDevice.until(() -> speedUp.btnRecord.isEnabled());
        Host.tap(speedUp.btnRecord);
        TrainingDevice.until(() -> speedUp.speedUpViewModel.uploadResult.getValue() != null);
    }

    @Test
    public void wordDetail() throws Exception {
        Host.signIn();
        TrainingSpeakingActivity speaking = openFirstTopic(openSteps());
        // A 4243 peak scores 75, which falls in the orange band.
        record(speaking, 4243);
        // Word index 1 of "Hello there " is "there ", trailing space included.
        TrainingDevice.tapWord(speaking.txtContentAI, 1);
        // Idling lets the dialog fragment attach before it is looked up by its tag.
        Host.idle();
        SpeakingResultDialogFragment detail = (SpeakingResultDialogFragment) speaking.getSupportFragmentManager().findFragmentByTag("training result");
        assertEquals("there ", detail.txtTitle.getText().toString());
        Spanned title = (Spanned) detail.txtTitle.getText();
        // For a score of 75, every letter span in the title must be orange.
        for (ForegroundColorSpan letter : title.getSpans(0, title.length(), ForegroundColorSpan.class)) {
            assertEquals(speaking.getColor(R.color.color_level_orange), letter.getForegroundColor());
        }
        // Both bars show the word's score, allowed to be within 2 of 75.
        assertEquals(75, detail.progressScore.getProgress(), 2);
        assertEquals(75, detail.numberProgressBar.getProgress(), 2);

        ListView phones = detail.lvSpeaking;
        // A ListView creates its row views only during layout, so it is measured and laid out with
        // room for all five rows before getChildAt is called.
        phones.measure(0, 0);
        phones.layout(0, 0, 1000, 3000);
        assertEquals(5, phones.getCount());
        // Row 3 is the /r/ sound, rated at level 2.
        View r = phones.getChildAt(3);
        assertEquals("/r/", ((TextView) r.findViewById(R.id.item_speaking_result_sound_txt)).getText().toString());
        assertEquals(speaking.getString(R.string.training_result_sound_lv2), ((TextView) r.findViewById(R.id.item_speaking_result_acc_txt)).getText().toString());
        Host.tap(r.findViewById(R.id.item_speaking_sound_imv));
        // Tapping a row's sound icon plays that item's phonetic through the screen's player.
        assertEquals(detail.items.get(3).getPhonetic(), player(speaking));

        // The word travels in the dialog's arguments, which are parcelled when the screen's state is saved.
        Parcel parcel = Parcel.obtain();
        // writeToParcel throws if any argument cannot be parcelled; only the write matters here,
        // so the parcel is recycled straight after.
        detail.requireArguments().writeToParcel(parcel, 0);
        parcel.recycle();
        Host.tap(detail.imvClose);
        assertNull(speaking.getSupportFragmentManager().findFragmentByTag("training result"));
    }

    @Test
    public void recordingTimes() throws Exception {
        Host.signIn();
        TrainingSpeakingActivity speaking = openFirstTopic(openSteps());
        TrainingDevice.microphone(12000);
        // The recording lasts the sentence's time (3 s), the record button stays locked meanwhile.
        Host.tap(speaking.btnRecord);
        // At 2.9 s into the 3 s sentence, the recorder is still running and the button is still
        // locked.
        TrainingDevice.run(2900);
        assertTrue(speaking.userSession.isPreparing());
        assertFalse(speaking.btnRecord.isEnabled());
        // By 3.1 s the recording has stopped on its own.
        TrainingDevice.run(200);
        assertFalse(speaking.userSession.isPreparing());
        TrainingDevice.until(() -> speaking.btnNext.getVisibility() == View.VISIBLE);

        // A longer sentence (5 s) can be cut short once the 3 s lock is over.
        Host.tap(speaking.btnNext);
        Host.tap(speaking.btnRecord);
        // The second sentence lasts 5 s, and at 2.9 s the lock still holds.
        TrainingDevice.run(2900);
        assertFalse(speaking.btnRecord.isEnabled());
        TrainingDevice.run(200);
        // At 3.1 s the button unlocks while the recording keeps going.
        assertTrue(speaking.btnRecord.isEnabled());
        assertTrue(speaking.userSession.isPreparing());
        // A second tap stops the recording early; 200 ms later it is done, and it still scores
        // 100% at the 12000 peak set above.
        Host.tap(speaking.btnRecord);
        TrainingDevice.run(200);
        assertFalse(speaking.userSession.isPreparing());
        TrainingDevice.until(() -> speaking.btnNext.getVisibility() == View.VISIBLE);
        assertEquals("100%", speaking.txtScore.getText().toString());
    }

    @Test
    public void scoreBands() throws Exception {
        Host.signIn();
        TrainingStepActivity steps = openSteps();
        TrainingSpeakingActivity speaking = openFirstTopic(steps);
        // Green (from 85) and red (below 50) show in speakingPractice; the stand-in service scores these peaks 75 and 60.
        int[] peaks = {4243, 3394};
        int[] colours = {R.color.color_level_orange, R.color.color_level_yellow};
        // Records each peak in turn on the same first topic and checks the score colour after each
        // one.
        for (int i = 0; i < peaks.length; i++) {
            record(speaking, peaks[i]);
            assertEquals(speaking.getColor(colours[i]), speaking.txtScore.getCurrentTextColor());
        }

        // Back to the steps, another speaking topic opens with its own sentence while this one is still alive.
        Host.tap(speaking.btnClose);
        // Row 2's header is tapped to expand it before its topic list is read.
        Host.tap(TrainingDevice.row(steps.rvCategory, 2).findViewById(R.id.item_training_category_header));
        RecyclerView topics = TrainingDevice.row(steps.rvCategory, 2).findViewById(R.id.item_training_detail_list);
        Host.tap(TrainingDevice.row(topics, 0).findViewById(R.id.item_training_single_bg));
        TrainingSpeakingActivity other = Robolectric.buildActivity(TrainingSpeakingActivity.class, shadowOf(steps).getNextStartedActivity()).setup().get();
        Host.until(() -> other.sentences.size() == 1);
        assertEquals("See you soon", other.txtContent.getText().toString());
        // The new screen starts with no upload result, so nothing carries over from the first
        // screen's recordings.
        assertNull(other.viewModel.uploadResult.getValue());
        record(other, 12000);
        assertEquals("100%", other.txtScore.getText().toString());
    }
}
