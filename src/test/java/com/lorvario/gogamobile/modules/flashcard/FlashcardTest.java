/*
 * Tests the flashcard course list: a course response is built from JSON with the app's own Gson,
 * passed to FlashcardActivity as a serializable extra, and the list is then checked for its title,
 * its two quiz rows, the intent a row tap starts, and a layout that switches to a two-span grid on
 * large screens.
 */
package com.lorvario.gogamobile.modules.flashcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.quizDetail.view.QuizDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.course.progress.PostProgressResponse;
import app.di.network.NetworkModule;

@RunWith(RobolectricTestRunner.class)
public class FlashcardTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** The list for a flashcard-type course of the Learn tab, opened as MainActivity.openFlashcard opens it. */
    private static FlashcardActivity open() throws Exception {
        // Only the post's title, slug and redirect are set, and the title is what txtTitle is
        // expected to show.
        PostProgressResponse course = new NetworkModule().provideGson().fromJson(
                "{\"post\":{\"title\":\"Everyday words\",\"slug\":\"everyday-words\",\"redirect\":{\"target_post_type\":5,\"target_path\":\"fc-1\"}}}",
                PostProgressResponse.class);
        Bundle extras = new Bundle();
        // putSerializable needs a Serializable value, so PostProgressResponse must implement it
        // for this extra to be passed.
        extras.putSerializable("course_flashcard_title", course);
        FlashcardActivity list = Robolectric.buildActivity(FlashcardActivity.class, new Intent().putExtras(extras)).setup().get();
        // Rows load after setup, so the list is awaited until it holds at least one item.
        Host.until(() -> !list.items.isEmpty());
        return list;
    }

    @Test
    public void theCourseCategorysQuizzesOpenFromTheList() throws Exception {
        Host.signIn();
        FlashcardActivity list = open();
        assertEquals("Everyday words", list.txtTitle.getText().toString());
        RecyclerView rows = list.rvQuiz;
        // An unattached RecyclerView creates no row holders, so it is measured and laid out at
        // 1000 by 5000 pixels before findViewHolderForAdapterPosition can return one.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Colours", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.quizNameTxt)).getText().toString());
        Host.tap(rows.findViewHolderForAdapterPosition(1).itemView);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(QuizDetailActivity.class.getName(), next.getComponent().getClassName());
        // The second row starts QuizDetailActivity with its quiz slug, qz-2, under the slug extra.
        assertEquals("qz-2", next.getStringExtra("slug"));
        assertTrue(!(rows.getLayoutManager() instanceof GridLayoutManager));

        // The qualifier applies only to activities built afterwards, so a fresh list is opened,
        // and it uses a grid of 2 spans where the normal-size list used no grid.
        RuntimeEnvironment.setQualifiers("+large");
        assertEquals(2, ((GridLayoutManager) open().rvQuiz.getLayoutManager()).getSpanCount());
    }
}
