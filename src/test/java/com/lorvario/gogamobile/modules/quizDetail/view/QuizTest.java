/*
 * Takes quizzes through QuizDetailActivity: answering, timing, audio, scoring, the result view
 * with its Continue, Redo and review choices, and the certificate link. The helpers open a quiz
 * and wait for its items, lay out a RecyclerView to reach a bound row, tap the next button and let
 * it settle, and find the result view by its point text. Scores run to 100 across a quiz's
 * questions: three right answers give 100, and one right answer of two gives 50.
 */
package com.lorvario.gogamobile.modules.quizDetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.main.view.MainActivity;
import com.lorvario.gogamobile.modules.main.view.fragments.LessonDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static QuizDetailActivity open(Intent intent) throws Exception {
        QuizDetailActivity quiz = Robolectric.buildActivity(QuizDetailActivity.class, intent).setup().get();
        // Assertions read quiz.items, so the quiz is returned only once it holds at least one
        // item.
        Host.until(() -> !quiz.items.isEmpty());
        return quiz;
    }

    private static View row(RecyclerView list, int position) {
        // Laying out inside a 1000 by 5000 box makes the list bind its holders, so the row at
        // position can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Picks answer a of the shown question q. */
    private static void pick(QuizDetailActivity quiz, int q, int a) {
        // Two lists are involved: quiz.rvSelection holds the questions, and inside a question row
        // another view with id rvSelection holds that question's answers.
        Host.tap(row(row(quiz.rvSelection, q).findViewById(R.id.rvSelection), a));
    }

    private static void next(QuizDetailActivity quiz) throws Exception {
        Host.tap(quiz.nextBtt);
        // Host.idle lets the page change caused by the tap finish before anything is read.
        Host.idle();
    }

    /** The result dialog's view. */
    private static View result(QuizDetailActivity quiz) throws Exception {
        View window = quiz.getWindow().getDecorView();
        // The result counts as up once pointTxt is found under the decor view and shown; its root
        // view then gives access to the other result fields.
        Host.until(() -> window.findViewById(R.id.pointTxt) != null && window.findViewById(R.id.pointTxt).isShown());
        return window.findViewById(R.id.pointTxt).getRootView();
    }

    @Test
    public void takeAQuizFromALessonPageAndContinue() throws Exception {
        Host.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        // Asking for a quiz from MainActivity starts QuizDetailActivity for a result rather than
        // showing a fragment.
        main.showQuizDetailFragment("qz-1");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        QuizDetailActivity quiz = open(started.intent);

        assertEquals("Greetings", quiz.quizNameTxt.getText().toString());
        View first = row(quiz.rvSelection, 0);
        assertEquals("Question 1/3", text(first, R.id.quizNoTxt));
        assertEquals("Which word is a greeting?", text(first, R.id.quizContentTxt).trim());
        assertEquals(View.VISIBLE, first.findViewById(R.id.quizImv).getVisibility());
        String audio = quiz.items.get(0).audio;
        // ShadowMediaPlayer needs media info registered for a data source before that source can
        // be played; here it is 600 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(600, 0));
        Host.tap(first.findViewById(R.id.quizListen));
        assertEquals(DataSource.toDataSource(audio), shadowOf(quiz.player.player).getDataSource());
        // The timer must reach one second so that the time shown later is not zero.
        Host.until(() -> quiz.viewModel.elapsedSeconds >= 1);

        // Each pick uses question row 0, the row shown while answering.
        pick(quiz, 0, 0);
        next(quiz);
        assertEquals(View.VISIBLE, quiz.backBtt.getVisibility());
        pick(quiz, 0, 1);
        next(quiz);
        // On the last of three questions the next button reads Finish.
        assertEquals("Finish", quiz.nextBtt.getText().toString());
        pick(quiz, 0, 0);
        next(quiz);
        View dialog = result(quiz);
        assertEquals("100", text(dialog, R.id.pointTxt));
        // Elapsed time is shown as minutes and zero-padded seconds; 7 seconds, for example, reads
        // 00:07.
        assertEquals(String.format(Locale.US, "00:%02d", quiz.viewModel.elapsedSeconds), text(dialog, R.id.timeTxt));
        assertEquals("Continue", text(dialog, R.id.activeBtt));
        // Continue finishes the quiz with a result that MainActivity, once it is handed that
        // result, turns into the lesson page "at-work".
        Host.tap(dialog.findViewById(R.id.activeBtt));

        assertTrue(quiz.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(quiz).getResultCode(), shadowOf(quiz).getResultIntent());
        Host.idle();
        Fragment next = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(next instanceof LessonDetailFragment);
        assertEquals("at-work", next.getArguments().getString("slug"));
    }

    @Test
    public void aWrongOrUnansweredQuestionScoresNothingRedoAndReview() throws Exception {
        Host.signIn();
        QuizDetailActivity quiz = open(new Intent().putExtra("slug", "qz-2"));
        assertEquals(2, quiz.items.size());
        assertEquals(View.GONE, quiz.backBtt.getVisibility());
        // With these two items the first question already shows Finish, and one next brings up the
        // result.
        assertEquals("Finish", quiz.nextBtt.getText().toString());
        pick(quiz, 0, 1);
        next(quiz);
        View dialog = result(quiz);
        assertEquals("0", text(dialog, R.id.pointTxt));
        // A score of 0 hides the time row and shows the 50-point pass mark.
        assertEquals(View.GONE, dialog.findViewById(R.id.timeDisplayView).getVisibility());
        assertEquals("You need 50 points to pass. Try again!", text(dialog, R.id.suggestionTxt));
        assertEquals("Redo", text(dialog, R.id.activeBtt));

        Host.tap(dialog.findViewById(R.id.activeBtt));
        Host.idle();
        // Redo clears the earlier selection, and the timer keeps running afterwards.
        assertFalse(quiz.items.get(0).answers.get(1).selected);
        int seconds = quiz.viewModel.elapsedSeconds;
        Host.until(() -> quiz.viewModel.elapsedSeconds > seconds);
        pick(quiz, 0, 0);
        next(quiz);
        dialog = result(quiz);
        assertEquals("50", text(dialog, R.id.pointTxt));
        // A score of 50 meets the pass mark, so the suggestion is hidden and Continue is offered.
        assertEquals(View.GONE, dialog.findViewById(R.id.suggestionTxt).getVisibility());
        assertEquals("Continue", text(dialog, R.id.activeBtt));

        // The negative button opens a review in which the explanation of each question is shown.
        Host.tap(dialog.findViewById(R.id.negativeBtt));
        Host.idle();
        assertEquals("It is red.", text(row(quiz.rvSelection, 0), R.id.quizExplainTxt));
        assertEquals("It is green.", text(row(quiz.rvSelection, 1), R.id.quizExplainTxt));
        pick(quiz, 1, 1);
        // In review a tapped answer does not become selected.
        assertFalse(quiz.items.get(1).answers.get(1).selected);
        next(quiz);
        // Next on the last reviewed question closes the quiz.
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aCertificateFromItsThreshold() throws Exception {
        Host.signIn();
        QuizDetailActivity quiz = open(new Intent().putExtra("slug", "qz-3"));
        pick(quiz, 0, 1);
        next(quiz);
        pick(quiz, 0, 0);
        next(quiz);
        View dialog = result(quiz);
        // This run earns the certificate; its link opens a view intent whose name parameter is the
        // display name, URL-encoded.
        assertEquals("You have earned a certificate.", text(dialog, R.id.suggestionTxt));
        Host.tap(dialog.findViewById(R.id.dialog_quiz_link));
        Intent link = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://dev-learn.example/quizz/certificate?name=" + Uri.encode(quiz.getAppPreferences().getString("displayname")), link.getDataString());

        quiz = open(new Intent().putExtra("slug", "qz-3"));
        pick(quiz, 0, 0);
        next(quiz);
        pick(quiz, 0, 0);
        next(quiz);
        dialog = result(quiz);
        // This run scores 50 and passes, yet shows no certificate, so this quiz's certificate
        // needs more than the pass mark.
        assertEquals("50", text(dialog, R.id.pointTxt));
        assertEquals("Continue", text(dialog, R.id.activeBtt));
        assertEquals("Not enough for a certificate yet.", text(dialog, R.id.suggestionTxt));
        assertEquals(View.GONE, dialog.findViewById(R.id.certificate_pass).getVisibility());
    }
}
