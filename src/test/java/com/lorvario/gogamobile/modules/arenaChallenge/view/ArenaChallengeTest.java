package com.lorvario.gogamobile.modules.arenaChallenge.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arena.ArenaDevice;
import com.lorvario.gogamobile.modules.arenaChallengeFNResult.view.ArenaChallengeFNResultActivity;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.view.ArenaChallengeRankingActivity;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.view.ArenaChallengeRankingTest;
import com.lorvario.gogamobile.modules.arenaChallengeWelcome.view.ArenaChallengeWelcomeActivity;
import com.lorvario.gogamobile.modules.arenaPractice.submodules.result.adapter.ArenaPracticeResultAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Scanner;

import app.model.lesson.UserProfile;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ArenaChallengeTest {
    /**
     * Kept from play() so challengeMinh can open Minh again from the same ranking screen later in
     * a test.
     */
    private ArenaChallengeRankingActivity ranking;

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** The welcome screen of a challenge of Minh on al-1, as the ranking opens it, once the players are found. */
    private ArenaChallengeWelcomeActivity challengeMinh() throws Exception {
        ArenaChallengeRankingTest.tapPlayer(ranking, "Minh Tran");
        // The welcome screen is built from the intent the ranking tap started, as the device would
        // launch it.
        ArenaChallengeWelcomeActivity welcome = Robolectric.buildActivity(ArenaChallengeWelcomeActivity.class, shadowOf(ranking).getNextStartedActivity()).setup().get();
        // matchInfo is set once both players have been loaded from the server.
        Host.until(() -> welcome.matchInfo != null);
        return welcome;
    }

    /** A challenge of Minh on al-1 from the Arena tab, the user's voice that loud, played to its end. */
    private ArenaChallengeActivity play(int amplitude) throws Exception {
        // Must come before any screen opens: it installs the microphone and media player sources
        // and warms up the first AudioRecord.
        ArenaDevice.speak(amplitude);
        ranking = ArenaChallengeRankingTest.open("al-1");
        ArenaChallengeWelcomeActivity welcome = challengeMinh();
        assertEquals("minh", welcome.rivalNameTxt.getText().toString());
        Host.until(() -> welcome.opened);
        ArenaChallengeActivity challenge = Robolectric.buildActivity(ArenaChallengeActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        // Waits for challenge state 1, then round 1, then for the challenge to start its result
        // screen.
        Host.until(() -> challenge.challengeViewModel.getChallengeState().getValue() == 1);
        Host.until(() -> challenge.challengeViewModel.currentRound().getValue() == 1);
        Host.until(() -> shadowOf(challenge).peekNextStartedActivity() != null);
        return challenge;
    }

    /** The notification the user's challenge left Minh. */
    private static JsonObject noticeToMinh(int userId) throws Exception {
        StandInServer server = StandInServer.start();
        JsonObject[] notice = new JsonObject[1];
        Host.until(() -> {
            // Locks the server, as Host.signIn does, while the list is read.
            synchronized (server) {
                // Scans the notifications stored under id 2 and keeps the last one whose redirect
                // names this user as victim_id.
                for (JsonObject post : server.notifications.of(2)) {
                    if (post.has("redirect") && post.getAsJsonObject("redirect").get("victim_id").getAsString().equals(String.valueOf(userId))) notice[0] = post;
                }
            }
            return notice[0] != null;
        });
        return notice[0];
    }

    private static ArenaPracticeResultAdapter.ViewHolder row(ArenaChallengeFNResultActivity review, int position) {
        return (ArenaPracticeResultAdapter.ViewHolder) ArenaDevice.row(review.rvArenaList, position);
    }

    @Test
    public void aChallengeRunsToItsResultAndReview() throws Exception {
        ArenaChallengeActivity challenge = play(12000);
        // The loud voice ends at 200 points against the rival's 68.
        assertEquals("200", challenge.pointP1Txt.getText().toString());
        assertEquals("68", challenge.pointP2Txt.getText().toString());
        Intent result = shadowOf(challenge).getNextStartedActivity();
        assertEquals(ArenaChallengeFNResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("100", result.getStringExtra("LESSON_POINT"));
        assertEquals("At the cafe", result.getStringExtra("LESSON_NAME"));
        assertTrue(result.getBooleanExtra("LESSON_USER_WIN", false));
        JsonObject notice = noticeToMinh(challenge.getAppPreferences().getInt("userid"));
        assertEquals("11", notice.getAsJsonObject("redirect").get("type").getAsString());
        assertEquals("al-1", notice.getAsJsonObject("redirect").get("lesson_id").getAsString());
        assertTrue(notice.get("body").getAsString().endsWith("At the cafe and won."));

        ArenaChallengeFNResultActivity review = Robolectric.buildActivity(ArenaChallengeFNResultActivity.class, result).setup().get();
        Host.until(() -> review.items.size() == 2);
        // A row's play button sets its status to 1, and the 600 ms the media player gives every
        // source brings it back to 0.
        Host.tap(row(review, 1).playBtt);
        assertEquals(1, review.items.get(1).getStatus());
        Host.until(() -> review.items.get(1).getStatus() == 0);
        // The screen's own play button plays the items in turn: item 0 goes to status 1 first,
        // then item 1.
        Host.tap(review.playBtt);
        assertEquals(1, review.items.get(0).getStatus());
        Host.until(() -> review.items.get(1).getStatus() == 1);

        Host.tap(review.backButton);
        // Back returns result code 7763, and passing that code to the challenge finishes it as
        // well.
        assertEquals(7763, shadowOf(review).getResultCode());
        shadowOf(challenge).receiveResult(result, 7763, new Intent());
        assertTrue(challenge.isFinishing());
    }

    @Test
    public void aLostChallengeIsToldAndSharedAsLost() throws Exception {
        ArenaChallengeActivity challenge = play(3000);
        Intent result = shadowOf(challenge).getNextStartedActivity();
        assertFalse(result.getBooleanExtra("LESSON_USER_WIN", true));
        int points = Integer.parseInt(result.getStringExtra("LESSON_POINT"));
        // A quiet voice stays under 75 points and loses.
        assertTrue(points < 75);
        int userId = challenge.getAppPreferences().getInt("userid");
        assertTrue(noticeToMinh(userId).get("body").getAsString().endsWith("At the cafe and lost: you won."));
        // Opening Minh again from the same ranking shows this account with one loss and no wins.
        UserProfile user = challengeMinh().matchInfo.getUser();
        assertEquals(1, user.getLoseCount());
        assertEquals(0, user.getWinCount());

        ArenaChallengeFNResultActivity review = Robolectric.buildActivity(ArenaChallengeFNResultActivity.class, result).setup().get();
        Host.tap(review.shareBtt);
        Host.tap(review.findViewById(R.id.shareFB));
        Host.until(() -> shadowOf(review).peekNextStartedActivity() != null);
        // The Facebook share intent carries a link whose page states the points and "(lose)".
        String link = shadowOf(review).getNextStartedActivity().getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link");
        try (Scanner page = new Scanner(new URL(link).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains(": " + points + " points (lose)"));
        }
        Host.tap(review.shareBtt);
        Host.tap(review.findViewById(R.id.shareZalo));
        // The Zalo share is wrapped in a chooser intent; its text starts with
        // share_zalo_message_format filled with "user" plus the id, the points and the lesson
        // name.
        Intent zalo = shadowOf(review).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(zalo.getStringExtra(Intent.EXTRA_TEXT).startsWith(review.getString(R.string.share_zalo_message_format, "user" + userId, points, "At the cafe")));
    }
}
