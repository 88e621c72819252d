/*
 * Robolectric tests of the challenge ranking screen: reaching it from a lesson in the Arena tab or
 * straight from an intent, filtering its player list with the search box, and what tapping a
 * player row starts or refuses. open(String) drives the Arena fragment to the lesson's challenge
 * button and passes the intent it started to open(Intent), which builds the activity and waits for
 * the list to load. tapPlayer and search act on the same rankingItems list that the assertions
 * read. The second test writes a session for user 2 of the server into the app's preferences, so
 * the screen runs as the top player of another lesson and its refusals can be seen.
 */
package com.lorvario.gogamobile.modules.arenaChallengeRanking.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arena.ArenaDevice;
import com.lorvario.gogamobile.modules.arena.view.ArenaFragment;
import com.lorvario.gogamobile.modules.arenaChallengeWelcome.view.ArenaChallengeWelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dialog.AppUtils;
import app.model.lesson.UserProfile;
import server.Accounts;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ArenaChallengeRankingTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any fragment or activity the test builds, so every test
        // starts from the same host.
        Host.start();
    }

    /** The ranking of the lesson as the Arena tab's challenge button opens it, its players listed. */
    public static ArenaChallengeRankingActivity open(String lessonId) throws Exception {
        ArenaFragment arena = ArenaDevice.openArena();
        ArenaDevice.openTopic(arena);
        Host.tap(ArenaDevice.lesson(arena, lessonId).challengeBtt);
        // The button does not build the ranking screen itself; it starts an intent that
        // Robolectric records on the Arena activity, and the screen is built from that recorded
        // intent, so it carries the extras the button set.
        return open(shadowOf(arena.getActivity()).getNextStartedActivity());
    }

    private static ArenaChallengeRankingActivity open(Intent intent) throws Exception {
        ArenaChallengeRankingActivity ranking = Robolectric.buildActivity(ArenaChallengeRankingActivity.class, intent).setup().get();
        // More than one row, not just a non-empty list, is taken as loaded, so a lesson with a
        // single ranked player would never meet this condition.
        Host.until(() -> ranking.rankingItems.size() > 1);
        return ranking;
    }

    /** Taps the row of the player of that name, as a person does. */
    public static void tapPlayer(ArenaChallengeRankingActivity ranking, String name) {
        // The index is both the list position and the adapter position handed to ArenaDevice.row,
        // and every row whose full name matches is tapped, so duplicate names tap each of them.
        for (int i = 0; i < ranking.rankingItems.size(); i++) {
            if (ranking.rankingItems.get(i).getFullName().equals(name)) Host.tap(ArenaDevice.row(ranking.rvChallengeRank, i).itemView);
        }
    }

    /**
     * The wait ends only when the list holds exactly the given count, so a search must be paired
     * with the number of players it really yields.
     */
    private static void search(ArenaChallengeRankingActivity ranking, String text, int players) throws Exception {
        ranking.playerSearch.setText(text);
        Host.until(() -> ranking.rankingItems.size() == players);
    }

    @Test
    public void chooseAnOpponent() throws Exception {
        ArenaChallengeRankingActivity ranking = open("al-1");
        // Before any choice these header texts read "--" and "0", unlike the second test, where
        // rankTxt shows the signed-in player's 83.
        assertEquals("--", ranking.rankingTxt.getText().toString());
        assertEquals("0", ranking.rankTxt.getText().toString());
        // Starting from Float.MAX_VALUE lets the first score pass, and each later score must not
        // exceed the one before, so the list must be in descending score order, with ties allowed.
        float last = Float.MAX_VALUE;
        for (UserProfile player : ranking.rankingItems) {
            assertTrue(player.score <= last);
            last = player.score;
        }
        // The upper-case query still finds exactly one player, so the search ignores case.
        search(ranking, "MINH", 1);
        assertEquals("Minh Tran", ranking.rankingItems.get(0).getFullName());
        // The score 79 is read from the row's own rankTxt view, so this checks what the adapter
        // bound and not only the model.
        assertEquals("79", ((android.widget.TextView) ArenaDevice.row(ranking.rvChallengeRank, 0).itemView.findViewById(R.id.rankTxt)).getText().toString());
        search(ranking, "nobody", 0);
        assertEquals(View.VISIBLE, ranking.viewNoResult.getVisibility());
        // Closing the search brings back the full list, which the wait on more than one row
        // confirms before a row is tapped.
        Host.tap(ranking.imvSearchClose);
        Host.until(() -> ranking.rankingItems.size() > 1);

        tapPlayer(ranking, "Minh Tran");
        Intent duel = shadowOf(ranking).getNextStartedActivity();
        assertEquals(ArenaChallengeWelcomeActivity.class.getName(), duel.getComponent().getClassName());
        assertEquals("al-1", duel.getStringExtra("LESSON_ID"));
        assertEquals("At the cafe", duel.getStringExtra("LESSON_NAME"));
        // The picked player's id travels as a string; the random-opponent button below sends an
        // empty VICTIM_ID instead.
        assertEquals("2", duel.getStringExtra("VICTIM_ID"));
        Host.tap(ranking.randomUserBtt);
        assertEquals("", shadowOf(ranking).getNextStartedActivity().getStringExtra("VICTIM_ID"));
    }

    @Test
    public void onlyOthersScoringAtLeastAsMuchCanBeChallenged() throws Exception {
        // Minh, the best player of al-2 (83 points), with Budi (79) and Lan (60) below him.
        StandInServer server = StandInServer.start();
        // Account 2 is the player who scores 83 on al-2, so that the self and lower-score refusals
        // can both be tried.
        Accounts.User minh = server.accounts.byId(2);
        String token;
        // The account is signed in while holding the server's monitor, the same lock AccountTest
        // takes around accounts.create.
        synchronized (server) {
            token = server.accounts.signIn(minh, AppUtils.getDeviceId(), null);
        }
        // The keys written next are written after Host.signIn, so they replace whatever it stored
        // under token, token_alter and userid.
        Host.signIn();
        ApplicationProvider.getApplicationContext().getSharedPreferences("demo-prefs", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("token_alter", token).putInt("userid", minh.id).commit();
        // The intent is built by hand with the two extras the challenge button passes, skipping
        // the Arena tab.
        ArenaChallengeRankingActivity ranking = open(new Intent(ApplicationProvider.getApplicationContext(), ArenaChallengeRankingActivity.class)
                .putExtra("LESSON_ID", "al-2").putExtra("LESSON_NAME", "Asking the way"));
        assertEquals("83", ranking.rankTxt.getText().toString());

        tapPlayer(ranking, "Minh Tran");
        // Each refused tap only shows a toast, and the null next intent afterwards confirms that
        // neither tap started a duel.
        assertEquals(ranking.getString(R.string.cannot_duel_with_yourself), ShadowToast.getTextOfLatestToast());
        tapPlayer(ranking, "Budi Santoso");
        assertEquals(ranking.getString(R.string.cannot_duel_with_lower), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ranking).getNextStartedActivity());
    }
}
