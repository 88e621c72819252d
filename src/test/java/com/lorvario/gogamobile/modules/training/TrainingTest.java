/*
 * Covers the Training tab and the lesson steps: the grid of sounds with its lock, score and
 * progress; the step list that opens speed-up or speaking practice; and the colour and badge
 * chosen for each score band. openTab builds MainActivity on its second tab and waits for three
 * sounds. finish records a score for a topic directly through the ApiClient so that a refresh
 * shows it, and topics reaches the nested topic list of a step. TrainingDevice.row lays lists out
 * before rows are read, and Host.until waits for data loaded in the background before each check.
 */
package com.lorvario.gogamobile.modules.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.main.view.MainActivity;
import com.lorvario.gogamobile.modules.training.outer.TrainingStepActivity;
import com.lorvario.gogamobile.modules.training.practice.TrainingSpeakingActivity;
import com.lorvario.gogamobile.modules.training.speedup.SpeedUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.SuggestDialogFragment;
import app.di.providers.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static TrainingFragment openTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 is the training tab, and the fragment comes from the same page index.
        main.tabLayout.selectTab(main.tabLayout.getTabAt(1));
        TrainingFragment training = (TrainingFragment) main.pagerAdapter.getPages().get(1);
        // The sounds list is null until loaded, so it is checked for null before its size is read.
        Host.until(() -> training.sounds != null && training.sounds.size() == 3);
        return training;
    }

    /** Practises the topic's first sentence at that score, as the training screens report it, and finishes the topic. */
    private static void finish(ApiClient api, String topicId, double score) {
        // The history call must come first because it supplies both the topic_result_id and the
        // sentence id the record refers to.
        JsonObject topic = api.getRecordHistory(topicId).blockingFirst().getAsJsonObject("data");
        JsonObject record = new JsonObject();
        record.addProperty("topic_result_id", topic.get("topic_result_id").getAsString());
        // Only the first sentence of the topic gets a score.
        record.addProperty("sentence_id", topic.getAsJsonObject("topic").getAsJsonArray("sentences").get(0).getAsJsonObject().get("_id").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("total_score", score);
        record.add("record_result", result);
        // Each call blocks until done, so the record is stored before the lesson detail is
        // requested with the same result id.
        api.submitRecord(record).blockingFirst();
        api.getLessonDetail(topic.get("topic_result_id").getAsString()).blockingFirst();
    }

    @Test
    public void trainingGrid() throws Exception {
        Host.signIn();
        TrainingFragment training = openTab();
        View first = TrainingDevice.row(training.listSound, 0);
        assertEquals("Greetings", ((TextView) first.findViewById(R.id.item_sound_title)).getText().toString());
        // An unlocked, unscored sound shows the heart beat and no lock, and its score area is
        // hidden but still takes space.
        assertEquals(View.VISIBLE, first.findViewById(R.id.heart_beat_1).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.item_sound_lock).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.item_sound_basic_score_area).getVisibility());
        // Row 2 is locked, so it shows the lock and hides the heart beat.
        View locked = TrainingDevice.row(training.listSound, 2);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.item_sound_lock).getVisibility());
        assertEquals(View.INVISIBLE, locked.findViewById(R.id.heart_beat_1).getVisibility());

        // A score of 0.9 for tt-4 shows up in row 1 after a refresh.
        finish(training.viewModel.repository, "tt-4", 0.9);
        Host.tap(training.imvRefresh);
        Host.until(() -> TrainingDevice.row(training.listSound, 1).findViewById(R.id.item_sound_basic_score_area).getVisibility() == View.VISIBLE);
        View numbers = TrainingDevice.row(training.listSound, 1);
        // A score of 0.9 is shown as 90, and the sound counts as fully completed.
        assertEquals("90", ((TextView) numbers.findViewById(R.id.item_sound_score)).getText().toString());
        assertEquals(100, training.sounds.get(1).getCompletedPercentage(), 0);
        assertEquals(View.INVISIBLE, numbers.findViewById(R.id.heart_beat_1).getVisibility());

        // Tapping a locked sound opens the suggest dialog, and the grid stays visible.
        Host.tap(locked.findViewById(R.id.item_sound_basic_area));
        Host.until(() -> training.getChildFragmentManager().findFragmentByTag("fragment_suggest_dialog") != null);
        SuggestDialogFragment popup = (SuggestDialogFragment) training.getChildFragmentManager().findFragmentByTag("fragment_suggest_dialog");
        assertEquals("Training Plus", ((TextView) popup.getView().findViewById(R.id.suggest_title)).getText().toString());
        assertEquals(View.VISIBLE, training.viewMain.getVisibility());
    }

    /** The topics' list of the step at that row. */
    private static RecyclerView topics(RecyclerView steps, int step) {
        // The topic list sits inside the step's row, so the step row is laid out first.
        return TrainingDevice.row(steps, step).findViewById(R.id.item_training_detail_list);
    }

    @Test
    public void lessonSteps() throws Exception {
        Host.signIn();
        TrainingFragment training = openTab();
        // tt-1 gets a score before the sound is opened, so one topic counts as learned.
        finish(training.viewModel.repository, "tt-1", 0.9);
        Host.tap(TrainingDevice.row(training.listSound, 0).findViewById(R.id.item_sound_basic_area));
        // After the tap, the content fragment is added under R.id.fragment_category, and its step
        // list then loads three categories.
        Host.until(() -> training.getChildFragmentManager().findFragmentById(R.id.fragment_category) != null);
        TrainingContentFragment content = (TrainingContentFragment) training.getChildFragmentManager().findFragmentById(R.id.fragment_category);
        Host.until(() -> content.categories.size() == 3);
        // Opening a sound hides the grid but keeps its space.
        assertEquals(View.INVISIBLE, training.viewMain.getVisibility());
        assertEquals("Greetings", content.txtTitle.getText().toString());

        // The step of the first topic not learned is open; that topic (level 2, step 3) opens speed-up practice.
        assertEquals(View.VISIBLE, topics(content.rvCategory, 1).getVisibility());
        // Step 1's topic list is expanded because its first topic is not learned yet.
        View topic = TrainingDevice.row(topics(content.rvCategory, 1), 0);
        assertEquals("Meeting a friend", ((TextView) topic.findViewById(R.id.item_training_single_title)).getText().toString());
        assertEquals(content.getString(R.string.training_step_lv2), ((TextView) topic.findViewById(R.id.item_training_single_level_value)).getText().toString());
        // An unlearned topic shows no badge text.
        assertEquals(View.INVISIBLE, topic.findViewById(R.id.item_training_single_badge_text).getVisibility());
        Host.tap(topic.findViewById(R.id.item_training_single_bg));
        assertEquals(SpeedUpActivity.class.getName(), shadowOf(training.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // The learned topic (step 1) shows its badge once its step is opened, and opens speaking practice.
        assertEquals(View.GONE, topics(content.rvCategory, 0).getVisibility());
        // Step 0 starts collapsed, and tapping its header expands it.
        Host.tap(TrainingDevice.row(content.rvCategory, 0).findViewById(R.id.item_training_category_header));
        View learned = TrainingDevice.row(topics(content.rvCategory, 0), 0);
        assertEquals(View.VISIBLE, learned.findViewById(R.id.item_training_single_badge).getVisibility());
        Host.tap(learned.findViewById(R.id.item_training_single_bg));
        assertEquals(TrainingSpeakingActivity.class.getName(), shadowOf(training.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // Back returns to the grid and hides the category view.
        Host.tap(content.imvBack);
        assertEquals(View.VISIBLE, training.viewMain.getVisibility());
        assertEquals(View.INVISIBLE, training.viewCategory.getVisibility());

        // A lesson page opens the same steps as a screen of their own.
        TrainingStepActivity steps = Robolectric.buildActivity(TrainingStepActivity.class, new Intent().putExtra("LESSON_ID", "tl-2")).setup().get();
        // Opened with LESSON_ID tl-2, the step screen loads one step titled Numbers, and its back
        // button finishes it.
        Host.until(() -> steps.steps.size() == 1);
        assertEquals("Numbers", steps.txtTitle.getText().toString());
        Host.tap(steps.imvBack);
        assertTrue(steps.isFinishing());
    }

    @Test
    public void scoreBands() throws Exception {
        Host.signIn();
        TrainingFragment training = openTab();
        TrainingStepActivity steps = Robolectric.buildActivity(TrainingStepActivity.class, new Intent().putExtra("LESSON_ID", "tl-2")).setup().get();
        // A lesson card's score: green from 85, orange from 70, yellow from 50, else red; a learned topic's badge:
        // expert, good, fair, else the text.
        double[] scores = {0.85, 0.84, 0.7, 0.69, 0.5, 0.49};
        // Colours match scores by index: 0.85 is green, 0.84 and 0.7 are orange, 0.69 and 0.5 are
        // yellow, and 0.49 is red.
        int[] colours = {R.color.color_training_score_green, R.color.color_training_score_orange, R.color.color_training_score_orange,
                R.color.color_training_score_yellow, R.color.color_training_score_yellow, R.color.color_training_score_red};
        // A 0 entry means no badge image: the badge is hidden and its text is shown instead.
        int[] badges = {R.drawable.icon_expert, R.drawable.icon_good, R.drawable.icon_good, R.drawable.icon_fair, R.drawable.icon_fair, 0};
        for (int i = 0; i < scores.length; i++) {
            // Each round rescores the same topic and refreshes both the grid and the step screen.
            finish(training.viewModel.repository, "tt-4", scores[i]);
            Host.tap(training.imvRefresh);
            Host.tap(steps.imvRefresh);
            // The grid shows the score rounded to a whole percent. As a double, 0.69 * 100 is just
            // under 69, and Math.round brings it back to 69.
            String shown = String.valueOf(Math.round(scores[i] * 100));
            Host.until(() -> shown.equals(((TextView) TrainingDevice.row(training.listSound, 1).findViewById(R.id.item_sound_score)).getText().toString()));
            TextView score = TrainingDevice.row(training.listSound, 1).findViewById(R.id.item_sound_score);
            assertEquals(training.getResources().getColor(colours[i]), score.getCurrentTextColor());
            // The step's score is compared with == as a float, so the expected value is cast the
            // same way.
            float learned = (float) scores[i];
            Host.until(() -> steps.steps.get(0).getSteps().get(0).getScore() == learned);
            // The first topic on the step screen carries the badge for this score.
            View topic = TrainingDevice.row(topics(steps.rvCategory, 0), 0);
            ImageView badge = topic.findViewById(R.id.item_training_single_badge);
            if (badges[i] == 0) {
                assertEquals(View.GONE, badge.getVisibility());
                assertEquals(View.VISIBLE, topic.findViewById(R.id.item_training_single_badge_text).getVisibility());
            } else {
                assertEquals(View.VISIBLE, badge.getVisibility());
                // The badge drawable is identified by the resource it was created from.
                assertEquals(badges[i], shadowOf(badge.getDrawable()).getCreatedFromResId());
            }
        }
    }
}
