/*
 * Checks the ranking screen's arena, this-week and past-week tabs, and a GG ranking page, against
 * challenges played through the app's own API client. The tone helper writes a WAV file, and
 * challenge uploads it for every sentence of a lesson's round and then returns the Arena record of
 * that round, so the server has scores to rank. Server records are changed only inside
 * synchronized(server), screens are built from the intents the previous screen started, and each
 * RecyclerView is laid out before a bound row is read. In week rankings row 0 repeats the user, so
 * a rank equals a list index from 1 on.
 */
package com.lorvario.gogamobile.modules.ranking.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.view.ArenaChallengeRankingActivity;
import com.lorvario.gogamobile.modules.ranking.submodules.arena.view.RankingArenaFragment;
import com.lorvario.gogamobile.modules.ranking.submodules.gg.view.RankingGGFragment;
import com.lorvario.gogamobile.modules.ranking.submodules.week.HistoryActivity;
import com.lorvario.gogamobile.modules.ranking.submodules.week.HistoryRankFragment;
import com.lorvario.gogamobile.modules.ranking.submodules.week.WeekRankFragment;
import com.lorvario.gogamobile.modules.settings.view.SettingFragment;
import com.lorvario.gogamobile.modules.settings.view.SettingsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;

import app.di.providers.ApiClient;
import app.di.providers.LoadState;
import app.feature.ranking.WeeklyRanking;
import app.media.viewmodel.BaseFragment;
import app.model.lesson.RoundsResponse;
import app.model.lesson.SessionRecord;
import app.model.lesson.UserProfile;
import server.Accounts;
import server.Arena;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** A second of a steady tone, loud enough for the pronunciation stand-in to score it 100. */
    private static File tone(File dir) throws Exception {
        // A 44-byte header precedes 32000 data bytes: 16000 mono 16-bit samples at 16000 Hz, or
        // one second, with a byte rate of 32000 and a block align of 2 written into the header.
        ByteBuffer wav = ByteBuffer.allocate(44 + 32000).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size field is the file length minus 8: the 36 header bytes after it plus the
        // 32000 data bytes.
        wav.put("RIFF".getBytes()).putInt(36 + 32000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(32000);
        // A 440 Hz sine with amplitude 8000, about a quarter of the 16-bit range.
        for (int i = 0; i < 16000; i++) wav.putShort((short) (8000 * Math.sin(i * 2 * Math.PI * 440 / 16000)));
        // The same file name is rewritten on each call, so every upload in challenge reads a
        // freshly written copy.
        File file = new File(dir, "tone.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }

    /** Plays a challenge of the lesson against that player through the app's API client, reading every sentence. */
    static Arena.Record challenge(ApiClient api, File dir, String lessonId, String opponentId) throws Exception {
        // blockingFirst waits for each request in turn, so the round exists before any recording
        // is uploaded, and all uploads finish before the record is read.
        RoundsResponse rounds = api.getLessonRecords(lessonId, 3, opponentId).blockingFirst().data;
        for (SessionRecord.SentenceItem sentence : rounds.info.lesson.sentences) {
            api.uploadRecording(tone(dir), rounds.info.id, sentence.id, null).blockingFirst();
        }
        // The Arena record is looked up by the round id the API returned.
        return Arena.get().record(rounds.info.id);
    }

    private static View row(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The user's rank among the rows of a week's ranking after its row 0, as a number. */
    private static String rankOf(ArrayList<WeeklyRanking.RankEntry> entries, int userId) {
        // The search starts at 1 because row 0 repeats the user; the index is the rank, so a user
        // at index 4 gives "4", and a user not listed gives "--".
        for (int i = 1; i < entries.size(); i++) if (entries.get(i).getUserId() == userId) return String.valueOf(i);
        return "--";
    }

    @Test
    public void arenaWeekAndPastWeekRankings() throws Exception {
        Accounts.User user = Host.signIn();
        SettingFragment settings = SettingsTest.open();
        ApiClient api = settings.getBaseActivity().getViewModelFactory().dependencies;
        File dir = settings.getContext().getCacheDir();
        challenge(api, dir, "al-1", "2");
        Arena.Record lastWeek = challenge(api, dir, "al-2", "4");
        StandInServer server = StandInServer.start();
        synchronized (server) {
            // Moving the al-2 record seven days back places it in last week, which the past-weeks
            // tab later lists.
            lastWeek.created.setTime(lastWeek.created.getTime() - 7 * 24 * 3600 * 1000L);
        }

        // Settings row 2 opens RankingActivity.
        Host.tap(SettingsTest.row(settings, 2));
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, shadowOf(settings.getActivity()).getNextStartedActivity()).setup().get();
        Host.idle();

        // Arena: the lessons the user challenged in, newest first; expanding one shows its players.
        RankingArenaFragment arena = (RankingArenaFragment) ranking.pagerAdapter.getTabs().get(0);
        Host.until(() -> arena.items.size() == 2);
        assertEquals("Asking the way", text(row(arena.rvList, 0), R.id.titleTxt));
        View cafe = row(arena.rvList, 1);
        assertEquals("At the cafe", text(cafe, R.id.titleTxt));
        // The rank shown on the al-1 row is read from that row's item itself.
        int rank = arena.items.get(1).getUserRank().getRank();
        assertEquals("Rank " + rank, text(cafe, R.id.rankTxt));
        Host.tap(cafe.findViewById(R.id.contentView));
        Host.until(() -> arena.items.get(1).isExpanded());
        ArrayList<UserProfile> players = arena.items.get(1).getUsers();
        assertEquals(user.id, players.get(0).getUserId());
        // In the expanded player list, index 0 is the user, and the user with rank r appears again
        // at index r + 1, so rank 1 would be at index 2.
        assertEquals(user.id, players.get(rank + 1).getUserId());
        assertEquals(100, players.get(rank + 1).getRoundedScore(), 0);
        Host.tap(row(arena.rvList, 1).findViewById(R.id.challengeBtt));
        Intent challenge = shadowOf(ranking).getNextStartedActivity();
        assertEquals(ArenaChallengeRankingActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("al-1", challenge.getStringExtra("LESSON_ID"));
        // The challenge button on the al-1 row hands that lesson's id and title to
        // ArenaChallengeRankingActivity.
        assertEquals("At the cafe", challenge.getStringExtra("LESSON_NAME"));

        // This week: the user's 2 coins of al-1, his rank in the header and in row 0.
        Host.tap(ranking.tabLayout.getChildAt(1));
        WeekRankFragment week = (WeekRankFragment) ranking.pagerAdapter.getTabs().get(1);
        Host.until(() -> week.rankEntries != null && week.rankEntries.size() > 1);
        assertEquals(user.fullName, week.txtUserName.getText().toString());
        assertEquals("2", week.txtUserScore.getText().toString());
        // The header rank matches the user's index in the loaded entries.
        assertEquals(rankOf(week.rankEntries, user.id), week.txtUserRank.getText().toString());
        assertTrue(week.txtTime.getText().toString().startsWith("Week "));

        // Past weeks: last week, in which the user alone played, and its ranking.
        ranking.viewPager.setCurrentItem(2, false);
        HistoryRankFragment history = (HistoryRankFragment) ranking.pagerAdapter.getTabs().get(2);
        Host.until(() -> history.items != null && !history.items.isEmpty());
        assertEquals(LoadState.SUCCESS, history.viewModel.result.getValue().status);
        View lastWeekRow = row(history.rvList, 0);
        // Each past-week row's time text starts with its week number followed by an opening
        // bracket.
        assertTrue(text(lastWeekRow, R.id.item_rank_history_time).startsWith("Week " + history.items.get(0).getWeek() + " ("));
        Host.tap(lastWeekRow);
        HistoryActivity past = Robolectric.buildActivity(HistoryActivity.class, shadowOf(ranking).getNextStartedActivity()).setup().get();
        Host.until(() -> past.rankItems.size() > 1);
        assertEquals(LoadState.SUCCESS, past.viewModel.result.getValue().status);
        // As the only player of last week, the user ranks 1 with a score of 2, and the row at
        // index 1 is the user's.
        assertEquals("1", past.txtUserRank.getText().toString());
        assertEquals("2", past.txtUserScore.getText().toString());
        assertEquals(user.id, past.rankItems.get(1).getUserId().intValue());
    }

    @Test
    public void theGGRankingWorksAsAPage() throws Exception {
        Accounts.User user = Host.signIn();
        // The activity is only created before its tabs are replaced with a single
        // RankingGGFragment; start, resume and visible run after that, so this page is the one
        // shown.
        ActivityController<RankingActivity> controller = Robolectric.buildActivity(RankingActivity.class).create();
        controller.get().pagerAdapter.setTabs(new ArrayList<>(Collections.<BaseFragment>singletonList(new RankingGGFragment())));
        controller.start().postCreate(null).resume().visible();
        RankingGGFragment gg = (RankingGGFragment) controller.get().pagerAdapter.getTabs().get(0);
        Host.until(() -> gg.items != null && gg.items.size() > 3);
        View own = row(gg.rvList, 0);
        assertEquals(user.fullName, text(own, R.id.usernameTxt));
        // With no GG, the user's own row shows "--" as rank and 0 as score.
        assertEquals("--", text(own, R.id.rankingTxt));
        assertEquals("0", text(own, R.id.rankTxt));
        // Row 2 holds the first ranked player, and item 2's getCode must be at least item 3's.
        View first = row(gg.rvList, 2);
        assertEquals("1", text(first, R.id.rankingTxt));
        assertTrue(gg.items.get(2).getCode() >= gg.items.get(3).getCode());
    }

    @Test
    public void theWeekRankingOrdersPlayersByTheirWeeksGG() throws Exception {
        Accounts.User user = Host.signIn();
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        ranking.viewPager.setCurrentItem(1, false);
        WeekRankFragment week = (WeekRankFragment) ranking.pagerAdapter.getTabs().get(1);
        Host.until(() -> week.rankEntries != null && week.rankEntries.size() > 4);
        // No GG this week: no rank.
        assertEquals("--", week.txtUserRank.getText().toString());
        // Row 0 repeats the user and shows the same "--".
        assertEquals("--", text(row(week.rvList, 0), R.id.rankingTxt));
        // From row 1 on, points fall, or on a tie user ids rise; two players on 5 points with ids
        // 3 and 7 would appear as 3, then 7.
        for (int i = 2; i < week.rankEntries.size(); i++) {
            WeeklyRanking.RankEntry above = week.rankEntries.get(i - 1), below = week.rankEntries.get(i);
            assertTrue(above.getPoints() > below.getPoints() || above.getPoints().equals(below.getPoints()) && above.getUserId() < below.getUserId());
        }
        // The first three are marked, as is the user's own row; the flag follows the player's language.
        View third = row(week.rvList, 3), fourth = row(week.rvList, 4);
        assertEquals("3", text(third, R.id.rankingTxt));
        assertEquals(R.drawable.bg_cell_ranking_player, shadowOf(third.findViewById(R.id.bgView).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_bg_gray_border_press, shadowOf(fourth.findViewById(R.id.bgView).getBackground()).getCreatedFromResId());
        // Only rows whose language is "vi" are checked for the flag_vi image.
        for (int i = 1; i < week.rankEntries.size(); i++) {
            if ("vi".equals(week.rankEntries.get(i).getLanguage())) {
                assertEquals(R.drawable.flag_vi, shadowOf(((ImageView) row(week.rvList, i).findViewById(R.id.user_rank_flag)).getDrawable()).getCreatedFromResId());
            }
        }

        // Once he earns GG, a refresh ranks him.
        challenge(ranking.getViewModelFactory().dependencies, ranking.getCacheDir(), "al-2", "4");
        // Refreshing is switched on before loadData, and the test waits for it to turn off again
        // as the sign that the load has ended.
        week.freshView.setRefreshing(true);
        week.presenter.loadData(null);
        Host.until(() -> !week.freshView.isRefreshing());
        String rank = rankOf(week.rankEntries, user.id);
        assertEquals(rank, week.txtUserRank.getText().toString());
        assertEquals(rank, text(row(week.rvList, 0), R.id.rankingTxt));
        // The user's row sits at the index equal to the user's rank and carries the player
        // background.
        View own = row(week.rvList, Integer.parseInt(rank));
        assertEquals(R.drawable.bg_cell_ranking_player, shadowOf(own.findViewById(R.id.bgView).getBackground()).getCreatedFromResId());
    }
}
