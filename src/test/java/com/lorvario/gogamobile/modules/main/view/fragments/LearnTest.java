/*
 * Drives the Learn tab of MainActivity under Robolectric through the course list, a course page,
 * lesson and topic pages, back navigation, progress and link access, with the expected names,
 * slugs and counts taken from the server's data. setUp signs in, gives any MediaPlayer source a
 * one-minute length and feeds the microphone a generated tone; tearDown removes that tone source.
 * The helpers chain: openMain starts on pager page 2 and waits for courses, page waits for a
 * fragment in the container, lesson and topic then wait for its title, and row and step lay out
 * nested RecyclerViews to reach a bound row. Started activities are read from the activity's
 * shadow, whose queue each read consumes.
 */
package com.lorvario.gogamobile.modules.main.view.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaLearn.view.ArenaLearnActivity;
import com.lorvario.gogamobile.modules.flashcard.FlashcardActivity;
import com.lorvario.gogamobile.modules.main.view.MainActivity;
import com.lorvario.gogamobile.modules.quizDetail.view.QuizDetailActivity;
import com.lorvario.gogamobile.modules.training.outer.TrainingStepActivity;
import com.lorvario.gogamobile.modules.web.view.WebDocumentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.nio.file.Files;

import app.course.content.QuizOption;
import app.course.progress.PostProgressResponse;
import tcking.github.com.giraffeplayer2.VideoView;

/** The Learn tab: my courses, the course, lesson and topic pages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn();
        // Every audio the pages play lasts a minute; the microphone hears a 440 Hz tone, in real time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The sample counter lives across calls, so the sine wave carries on without a jump
            // from one read to the next.
            int sample;

            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                // Each 16-bit sample fills two bytes, low byte first, and the i + 1 bound stops
                // before an odd last byte; at 44100 samples a second a 440 Hz wave repeats about
                // every 100 samples.
                for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                    short value = (short) (Math.sin(2 * Math.PI * 440 * sample / 44100) * 12000);
                    audio[i] = (byte) value;
                    audio[i + 1] = (byte) (value >> 8);
                }
                try {
                    // 44100 two-byte samples are 88200 bytes a second, about 88 bytes a
                    // millisecond, so sleeping size / 88 ms paces reads in real time: 8820 bytes
                    // wait 100 ms.
                    Thread.sleep(size / 88);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // Removing the source keeps the tone from reaching tests that run later in the same
        // process.
        ShadowAudioRecord.clearSource();
    }

    /** The app started on its Learn tab, with the user's courses listed. */
    private static MainActivity openMain() throws Exception {
        // The "index" extra of 2 opens on the Learn tab, which is pager page 2 as learn() assumes.
        return courses(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get());
    }

    private static MainActivity courses(MainActivity main) throws Exception {
        // Courses arrive after setup, so the wait is for a non-empty list; callers then read its
        // rows without further waiting.
        Host.until(() -> learn(main).activeCourses != null && !learn(main).activeCourses.isEmpty());
        Host.idle();
        return main;
    }

    private static LearnFragment learn(MainActivity main) {
        return (LearnFragment) main.pagerAdapter.getPages().get(2);
    }

    /** The page shown over the tabs, once it is there. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) throws Exception {
        // While a transaction is pending the container may hold another fragment or none, hence
        // the wait for the requested type; the unchecked cast below is already guarded by
        // isInstance.
        Host.until(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)));
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static LessonDetailFragment lesson(MainActivity main, String title) throws Exception {
        LessonDetailFragment lesson = page(main, LessonDetailFragment.class);
        // A page can be in place before its data, or still show the previous title while moving
        // on, so the title is what is waited for.
        Host.until(() -> title.equals(lesson.titleTxt.getText().toString()));
        Host.idle();
        return lesson;
    }

    private static TopicDetailFragment topic(MainActivity main, String title) throws Exception {
        TopicDetailFragment topic = page(main, TopicDetailFragment.class);
        Host.until(() -> title.equals(topic.titleTxt.getText().toString()));
        Host.idle();
        return topic;
    }

    /** A row of a list, laid out as on a tall screen. */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1000 by 20000 binds enough rows that
        // findViewHolderForAdapterPosition is not null for the positions the tests use.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first step of a page's step sequence. */
    private static View step(RecyclerView sequences, int sequence) {
        // Each sequence row holds its own rvSubs list, and position 0 in it is the step the tests
        // work with.
        return row(row(sequences, sequence).findViewById(R.id.rvSubs), 0);
    }

    /** The next screen the app starts, once it does. */
    private static Intent started(MainActivity main) throws Exception {
        // A one-element array lets the lambda keep the intent; once found it short-circuits,
        // because each getNextStartedActivity call removes what it returns and a second call would
        // give the next intent or null.
        Intent[] next = new Intent[1];
        Host.until(() -> next[0] != null || (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void tapLink(TextView text, int index) throws Exception {
        Spanned spanned = (Spanned) text.getText();
        // Spans are taken over the whole text in text order, so index 0 is the first link; its
        // onClick is called directly rather than through a touch.
        spanned.getSpans(0, spanned.length(), URLSpan.class)[index].onClick(text);
        Host.idle();
    }

    /** The title of the promotion popup a page shows, once it is there. */
    private static String promo(Fragment page) throws Exception {
        Host.until(() -> page.getChildFragmentManager().findFragmentByTag("fragment_suggest_dialog") != null);
        Host.idle();
        Fragment popup = page.getChildFragmentManager().findFragmentByTag("fragment_suggest_dialog");
        return ((TextView) popup.getView().findViewById(R.id.suggest_title)).getText().toString();
    }

    /** The message of the access dialog, once it shows. */
    private static String accessDialog() throws Exception {
        // The access dialog uses the same message view as the update dialog, which is how it is
        // told apart from other dialogs such as the quit dialog.
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_inform_message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_inform_message)).getText().toString();
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Records a second of the microphone on a step, then stops, which uploads it. */
    private static void record(MainActivity main, View step, QuizOption option) throws Exception {
        // After the record button the option is revealed; the real-time sleep lets the microphone
        // source deliver about a second of tone before the animation view is tapped to stop, and
        // selected turning true marks the upload as done.
        Host.tap(step.findViewById(R.id.recordBtt));
        assertTrue(option.getRevealed());
        Thread.sleep(1000);
        Host.tap(step.findViewById(R.id.item_learn_anim));
        Host.until(() -> option.getSelected() != null && option.getSelected());
        assertFalse(option.getRevealed());
    }

    private static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            // Reads until read returns no more bytes, keeping the whole response in memory.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void myCourses() throws Exception {
        // Built without the index extra, so this test selects tab 2 itself instead of using
        // openMain.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        main.tabLayout.getTabAt(2).select();
        LearnFragment learn = learn(courses(main));
        // The intro overlay shows on first use and a tap hides it; the last line of the test
        // checks that a new activity keeps it hidden.
        assertEquals(View.VISIBLE, learn.viewIntroOutside.getVisibility());
        Host.tap(learn.viewIntroOutside);
        assertEquals(View.INVISIBLE, learn.viewIntroOutside.getVisibility());

        assertEquals(2, learn.activeCourses.size());
        View course = row(learn.rvCourses, 0);
        assertEquals("Everyday English", ((TextView) course.findViewById(R.id.courseNameTxt)).getText().toString());
        // "0 / 3" means none of the three lessons is done, so the current-lesson block stays
        // hidden.
        assertEquals("0 / 3", ((TextView) course.findViewById(R.id.lessonProcessTxt)).getText().toString());
        assertEquals(View.GONE, course.findViewById(R.id.currentLayout).getVisibility());
        // Inactive courses are listed in a second list, rvCourses2, and the suggestion view is
        // visible along with them.
        View inactive = row(learn.rvCourses2, 0);
        assertEquals("Business English", ((TextView) inactive.findViewById(R.id.courseNameTxt)).getText().toString());
        assertEquals(View.VISIBLE, learn.suggestionView.getVisibility());

        Host.tap(course.findViewById(R.id.tapLayout));
        assertEquals("everyday-english", page(main, CourseDetailFragment.class).slug);

        // The second active course opens FlashcardActivity instead of a course page, carrying the
        // post whose redirect target is "fc-1".
        Host.tap(row(learn.rvCourses, 1).findViewById(R.id.tapLayout));
        Intent flashcards = shadowOf(main).getNextStartedActivity();
        assertEquals(FlashcardActivity.class.getName(), flashcards.getComponent().getClassName());
        assertEquals("fc-1", ((PostProgressResponse) flashcards.getSerializableExtra("course_flashcard_title")).post.getRedirect().getTargetPath());

        // The done button of an inactive course opens its landing page through ACTION_VIEW.
        Host.tap(inactive.findViewById(R.id.doneBtt));
        Intent landing = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertEquals("https://lessons.example/business", landing.getDataString());

        assertEquals(View.INVISIBLE, learn(openMain()).viewIntroOutside.getVisibility());
    }

    @Test
    public void coursePage() throws Exception {
        MainActivity main = openMain();
        Host.tap(row(learn(main).rvCourses, 0).findViewById(R.id.tapLayout));
        CourseDetailFragment course = page(main, CourseDetailFragment.class);
        Host.until(() -> course.courseDetail != null);
        assertEquals("Everyday English", course.titleTxt.getText().toString());
        // The banner image loads after the details, so it is waited on separately.
        Host.until(() -> course.bannerImv.getDrawable() != null);

        // The first link, to a PDF, opens inside the app in WebDocumentActivity; the second is
        // handed out as a plain view intent.
        tapLink(course.contentTxt, 0);
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDocumentActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("https://lessons.example/everyday-guide.pdf", guide.getStringExtra("url"));
        tapLink(course.contentTxt, 1);
        assertEquals("https://lessons.example/everyday", shadowOf(main).getNextStartedActivity().getDataString());

        assertEquals(2, course.lessons.size());
        // The second lesson stays locked until the first is practised, so tapping it only shows a
        // toast.
        Host.tap(row(course.rvLessons, 1).findViewById(R.id.clickView));
        assertEquals(main.getString(R.string.finish_practice_first), lastToast());
        Host.tap(row(course.rvLessons, 0).findViewById(R.id.clickView));
        lesson(main, "Hello and welcome");
    }

    @Test
    public void lessonPage() throws Exception {
        MainActivity main = openMain();
        // Opens the lesson by slug at index 2 without passing through the course page.
        main.showDetailFragment("hello", 2, false, false);
        LessonDetailFragment lesson = lesson(main, "Hello and welcome");
        assertEquals("Everyday English", lesson.courseNameTxt.getText().toString());
        assertEquals("Meet people and say hello.", lesson.contentTxt.getText().toString().trim());
        assertEquals(5, lesson.subEntities.size());
        // An unfinished lesson shows mark-complete and hides next; once it is completed the two
        // swap, as the later check on markCompleteBtt shows.
        assertEquals(View.VISIBLE, lesson.markCompleteBtt.getVisibility());
        assertEquals(View.GONE, lesson.nextBtt.getVisibility());

        View step = step(lesson.rvLessons, 0);
        Host.tap(row(step.findViewById(R.id.rvSpoiler), 0).findViewById(R.id.playImv));
        ShadowMediaPlayer player = shadowOf(lesson.mediaPlayer.player);
        // The spoiler's audio URL must become the player's data source, and the one-minute media
        // length shows as "01:00".
        Host.until(() -> player.isReallyPlaying());
        assertEquals(DataSource.toDataSource(lesson.subEntities.get(0).steps.get(0).getSpoilers().get(0).getAudio().getUrl()), player.getDataSource());
        assertEquals("Hello", lesson.mediaTitleTxt.getText().toString());
        assertEquals("01:00", lesson.durationTxt.getText().toString());
        assertEquals(View.VISIBLE, lesson.mediaPlayerControl.getVisibility());
        // The part's own play button pauses it, then goes on from there.
        Host.tap(row(step.findViewById(R.id.rvSpoiler), 0).findViewById(R.id.playImv));
        assertFalse(player.isReallyPlaying());
        int paused = lesson.mediaPlayer.player.getCurrentPosition();
        Host.tap(row(step.findViewById(R.id.rvSpoiler), 0).findViewById(R.id.playImv));
        assertTrue(player.isReallyPlaying());
        assertTrue(lesson.mediaPlayer.player.getCurrentPosition() >= paused);
        Host.tap(lesson.playImv);
        assertFalse(player.isReallyPlaying());
        Host.tap(lesson.playImv);
        assertTrue(player.isReallyPlaying());
        // The listener is called directly with fromUser true; progress 50 is expected to seek at
        // least halfway, to 30000 of the 60000 ms, with playback going on.
        shadowOf(lesson.progressBar).getOnSeekBarChangeListener().onProgressChanged(lesson.progressBar, 50, true);
        Host.idle();
        assertTrue(player.isReallyPlaying());
        assertTrue(lesson.mediaPlayer.player.getCurrentPosition() >= 30000);
        Host.tap(lesson.loopImv);
        assertTrue(lesson.mediaPlayer.player.isLooping());

        View spoiler = row(step.findViewById(R.id.rvSpoiler), 1);
        Host.tap(spoiler.findViewById(R.id.clickView));
        assertEquals("Two friends meet.", ((TextView) spoiler.findViewById(R.id.subTxt)).getText().toString().trim());
        VideoView video = spoiler.findViewById(R.id.video_view);
        // Starting the spoiler's video is expected to pause the page's audio player, so only one
        // of them plays.
        Host.tap(video.getCoverView());
        assertTrue(((android.widget.VideoView) video.getChildAt(0)).isPlaying());
        assertFalse(player.isReallyPlaying());

        QuizOption option = lesson.subEntities.get(0).steps.get(0).getOption();
        // The play button for the user's own recording stays invisible until something has been
        // recorded.
        assertEquals(View.INVISIBLE, step.findViewById(R.id.playBtt).getVisibility());
        record(main, step, option);
        // The bytes fetched from the option's local audio path must equal the recorder's temporary
        // file, checking the upload byte for byte.
        assertArrayEquals(Files.readAllBytes(lesson.mediaPlayer.getTempFile().toPath()), fetch(option.getLocalAudioPath()));
        // The step is looked up again because the list may rebind its rows after the recording,
        // leaving the old view stale.
        step = step(lesson.rvLessons, 0);
        assertEquals(View.VISIBLE, step.findViewById(R.id.playBtt).getVisibility());
        Host.tap(step.findViewById(R.id.playBtt));
        Host.until(() -> player.isReallyPlaying());
        assertEquals(DataSource.toDataSource(option.getLocalAudioPath()), player.getDataSource());

        // Marking complete moves on to the next lesson; going back then shows the first lesson
        // completed, with next in place of mark-complete.
        Host.tap(lesson.markCompleteBtt);
        lesson(main, "At work");
        assertEquals(2 + 1, lesson.topics.size());
        Host.tap(lesson.backBtt);
        lesson(main, "Hello and welcome");
        assertEquals(View.GONE, lesson.markCompleteBtt.getVisibility());
        Host.tap(lesson.nextBtt);
        lesson(main, "At work");
        // backImv leaves the lesson for the course page it belongs to.
        Host.tap(lesson.backImv);
        assertEquals("everyday-english", page(main, CourseDetailFragment.class).slug);
    }

    @Test
    public void topicPage() throws Exception {
        MainActivity main = openMain();
        main.showDetailFragment("hello", 2, false, false);
        // The first lesson is completed first, since "At work" and its topics are reached through
        // it.
        Host.tap(lesson(main, "Hello and welcome").markCompleteBtt);
        LessonDetailFragment lesson = lesson(main, "At work");
        Host.tap(row(lesson.rvLessons, 0));
        TopicDetailFragment topic = topic(main, "Day 1 - Meetings");
        assertEquals(4, topic.lessons.size());
        assertEquals(View.VISIBLE, topic.markCompleteBtt.getVisibility());

        View step = step(topic.rvLessons, 0);
        ShadowMediaPlayer player = shadowOf(topic.mediaPlayerManager.player);
        QuizOption option = topic.lessons.get(0).steps.get(0).getOption();
        // The option's own audio plays first; tapping the spoiler then replaces the data source on
        // the same player.
        Host.tap(step.findViewById(R.id.playBtt));
        Host.until(() -> player.isReallyPlaying());
        assertEquals(DataSource.toDataSource(option.getAudio()), player.getDataSource());
        Host.tap(row(step.findViewById(R.id.rvSpoiler), 0).findViewById(R.id.playImv));
        DataSource spoiler = DataSource.toDataSource(topic.lessons.get(0).steps.get(0).getSpoilers().get(0).getAudio().getUrl());
        Host.until(() -> player.isReallyPlaying() && spoiler.equals(player.getDataSource()));
        // Advancing the main looper 61 s runs past the 60 s media length, so playback ends on its
        // own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(player.isReallyPlaying());
        // The page's play button then replays the last source, the spoiler, not the option audio.
        Host.tap(topic.playImv);
        Host.until(() -> player.isReallyPlaying());
        assertEquals(spoiler, player.getDataSource());
        Host.tap(step.findViewById(R.id.recordBtt));
        // Moving on while recording is refused with a toast; the 500 ms sleep gives the microphone
        // something to record before stopping.
        Host.tap(topic.nextBtt);
        assertEquals(main.getString(R.string.toast_stop_recording), lastToast());
        Thread.sleep(500);
        Host.tap(step.findViewById(R.id.item_learn_anim));
        Host.until(() -> option.getSelected() != null && option.getSelected());
        assertTrue(fetch(option.getLocalAudioPath()).length > 44);

        Host.tap(topic.markCompleteBtt);
        topic(main, "Day 2 - Phone calls");
        Host.tap(topic.backBtt);
        topic(main, "Day 1 - Meetings");
        assertEquals(View.GONE, topic.markCompleteBtt.getVisibility());
        Host.tap(topic.nextBtt);
        topic(main, "Day 2 - Phone calls");
        // Back from a topic returns to its lesson, not to the previous topic.
        main.onBackPressed();
        lesson(main, "At work");
    }

    @Test
    public void backReturnsToTheParentThenTheTabs() throws Exception {
        MainActivity main = openMain();
        Host.tap(row(learn(main).rvCourses, 0).findViewById(R.id.tapLayout));
        CourseDetailFragment course = page(main, CourseDetailFragment.class);
        Host.until(() -> course.courseDetail != null);
        Host.tap(row(course.rvLessons, 0).findViewById(R.id.clickView));
        lesson(main, "Hello and welcome");

        // Back steps up one level at a time: lesson to course page with the pager hidden, then the
        // tabs on the Learn tab, then a quit dialog whose positive button finishes the activity.
        main.onBackPressed();
        CourseDetailFragment parent = page(main, CourseDetailFragment.class);
        assertEquals("everyday-english", parent.slug);
        assertEquals(View.GONE, main.viewPager.getVisibility());
        main.onBackPressed();
        Host.idle();
        assertEquals(View.VISIBLE, main.viewPager.getVisibility());
        assertEquals(2, main.tabLayout.getSelectedTabPosition());
        main.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        Host.tap(quit.findViewById(R.id.dialog_quit_app_positive));
        assertTrue(main.isFinishing());
    }

    // The rules the pages rest on.

    @Test
    public void progressFollowsCompletedStepsAndOpensWhatComesNext() throws Exception {
        MainActivity main = openMain();
        main.showDetailFragment("hello", 2, false, false);
        Host.tap(lesson(main, "Hello and welcome").markCompleteBtt);
        lesson(main, "At work");

        // Returns to the tabs on page 2; the course's mark is waited on until it reads "1" after
        // the completed lesson.
        main.showPagerOrFragment(true, true, null, 2);
        LearnFragment learn = learn(main);
        Host.until(() -> "1".equals(learn.activeCourses.get(0).userProcess.mark));
        View course = row(learn.rvCourses, 0);
        assertEquals("1 / 3", ((TextView) course.findViewById(R.id.lessonProcessTxt)).getText().toString());
        assertEquals(View.VISIBLE, course.findViewById(R.id.currentLayout).getVisibility());
        assertEquals("At work", ((TextView) course.findViewById(R.id.currentPostTxt)).getText().toString());
        // The current-day text embeds today's date as dd/MM, since the lesson was completed during
        // this test.
        assertEquals(main.getString(R.string.item_learn_course_study_previous, new SimpleDateFormat("dd/MM").format(new Date())),
                ((TextView) course.findViewById(R.id.currentDayTxt)).getText().toString());
        // The done button opens the course's current lesson, "At work".
        Host.tap(course.findViewById(R.id.doneBtt));
        LessonDetailFragment lesson = lesson(main, "At work");

        // Row 1 is locked until the topic before it is done, and row 2 is the quiz, which gives
        // its own toast while locked.
        Host.tap(row(lesson.rvLessons, 1));
        assertEquals(main.getString(R.string.finish_practice_first), lastToast());
        Host.tap(row(lesson.rvLessons, 2));
        assertEquals(main.getString(R.string.toast_course_quiz), lastToast());
        Host.tap(row(lesson.rvLessons, 0));
        // Completing Day 1 opens Day 2, and completing Day 2 returns to the course page, whose
        // mark then reads "3".
        Host.tap(topic(main, "Day 1 - Meetings").markCompleteBtt);
        Host.tap(topic(main, "Day 2 - Phone calls").markCompleteBtt);
        CourseDetailFragment done = page(main, CourseDetailFragment.class);
        Host.until(() -> done.courseDetail != null);
        assertEquals("3", done.courseDetail.current.mark);
        View section = row(done.rvLessons, 1);
        assertEquals(View.VISIBLE, section.findViewById(R.id.checkImv).getVisibility());
        // Expanding the completed section shows its days in rvDays, and day row 1 opens Day 2
        // again.
        Host.tap(section.findViewById(R.id.expandImv));
        Host.tap(row(row(done.rvLessons, 1).findViewById(R.id.rvDays), 1));
        topic(main, "Day 2 - Phone calls");

        main.showDetailFragment("at-work", 2, false, false);
        // With all topics done, the quiz row now starts QuizDetailActivity with slug "qz-1".
        Host.tap(row(lesson(main, "At work").rvLessons, 2));
        Intent quiz = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizDetailActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("qz-1", quiz.getStringExtra("slug"));
    }

    @Test
    public void linksCheckAccessFirst() throws Exception {
        MainActivity main = openMain();
        main.showDetailFragment("hello", 2, false, false);
        LessonDetailFragment lesson = lesson(main, "Hello and welcome");
        // Each step of the first lesson links to a different target: steps 0 to 2 open an arena
        // lesson, a training lesson and a PDF, while step 3 shows a promotion and step 4 an access
        // dialog.
        tapLink(step(lesson.rvLessons, 0).findViewById(R.id.desTxt), 0);
        Intent arena = started(main);
        assertEquals(ArenaLearnActivity.class.getName(), arena.getComponent().getClassName());
        assertEquals("al-1", arena.getStringExtra("LESSON_ID"));
        // The default given to getBooleanExtra is the opposite of the expected value, so a missing
        // extra fails the assertion too.
        assertFalse(arena.getBooleanExtra("ARENA_MODE", true));
        // The challenge button on the second sub-step opens the same arena activity, in arena
        // mode, with "al-2".
        Host.tap(row(row(lesson.rvLessons, 0).findViewById(R.id.rvSubs), 1).findViewById(R.id.challengeBtt));
        Intent challenge = shadowOf(main).getNextStartedActivity();
        assertEquals("al-2", challenge.getStringExtra("LESSON_ID"));
        assertTrue(challenge.getBooleanExtra("ARENA_MODE", false));
        tapLink(step(lesson.rvLessons, 1).findViewById(R.id.desTxt), 0);
        Intent training = started(main);
        assertEquals(TrainingStepActivity.class.getName(), training.getComponent().getClassName());
        assertEquals("tl-1", training.getStringExtra("LESSON_ID"));
        tapLink(step(lesson.rvLessons, 2).findViewById(R.id.desTxt), 0);
        assertEquals("https://lessons.example/hello.pdf", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        tapLink(step(lesson.rvLessons, 3).findViewById(R.id.desTxt), 0);
        assertEquals("English Plus", promo(lesson));
        tapLink(step(lesson.rvLessons, 4).findViewById(R.id.desTxt), 0);
        assertEquals(main.getString(R.string.content_redirect_training_lesson), accessDialog());
        // Reset so the access dialog check on the topic page cannot match this dialog.
        ShadowDialog.reset();

        Host.tap(lesson.markCompleteBtt);
        lesson(main, "At work");
        // Opens the topic by slug at index 3, once completing the first lesson has moved on to "At
        // work".
        main.showDetailFragment("meetings", 3, false, false);
        TopicDetailFragment topic = topic(main, "Day 1 - Meetings");
        tapLink(step(topic.rvLessons, 0).findViewById(R.id.desTxt), 0);
        Intent drill = started(main);
        assertEquals(TrainingStepActivity.class.getName(), drill.getComponent().getClassName());
        assertEquals("tl-2", drill.getStringExtra("LESSON_ID"));
        tapLink(step(topic.rvLessons, 3).findViewById(R.id.desTxt), 0);
        Intent ask = started(main);
        assertEquals(ArenaLearnActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("al-2", ask.getStringExtra("LESSON_ID"));

        // Topic links follow the same pattern: steps 0 and 3 open activities, step 1 a promotion
        // and step 2 the access dialog.
        tapLink(step(topic.rvLessons, 1).findViewById(R.id.desTxt), 0);
        assertEquals("English Plus", promo(topic));
        tapLink(step(topic.rvLessons, 2).findViewById(R.id.desTxt), 0);
        assertEquals(main.getString(R.string.content_redirect_training_lesson), accessDialog());
    }
}
