/*
 * Checks the recordings screen end to end: two silent WAV takes are uploaded through the app's own
 * ApiClient, the list is opened from the Settings menu, and one row's play button is tapped three
 * times to start, pause and resume playback. wav builds the audio files, play lays out the list
 * and finds a row's play button, and player reads the view model's private MediaPlayer so the test
 * can ask whether it is playing. Host.start runs before each test, and Host.signIn runs before the
 * Settings screen is opened.
 */
package com.lorvario.gogamobile.modules.recordList.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.settings.view.SettingFragment;
import com.lorvario.gogamobile.modules.settings.view.SettingsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.di.providers.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class RecordListTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** A WAV file of silence, 16 kHz 16-bit mono, that long. */
    private static File wav(File dir, int seconds) throws Exception {
        // 16000 samples a second at 2 bytes each for one channel gives 32000 bytes a second, so 2
        // s is 64000 bytes and 65 s is 2080000.
        int bytes = seconds * 32000;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The standard 44-byte PCM header, little-endian. The RIFF size counts everything after
        // its first 8 bytes (36 header bytes plus data, 64036 for 2 s). Then comes a 16-byte fmt
        // chunk with format 1, 1 channel, 16000 Hz, 32000 bytes/s and 2-byte frames of 16 bits,
        // followed by the data size.
        header.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(bytes);
        // The length is part of the name, so the two takes get separate files in the same cache
        // directory.
        File file = new File(dir, "take" + seconds + ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            // All-zero samples are silence.
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static View play(RecordListActivity records, int position) {
        RecyclerView rows = records.rvNotification;
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition finds nothing; a 5000 px height leaves room for the
        // rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.playImv);
    }

    private static MediaPlayer player(RecordListActivity records) throws Exception {
        // Reads the field from the view model's runtime class by reflection, because the test
        // needs the actual player to check isPlaying.
        Field field = records.mediaViewModel.getClass().getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(records.mediaViewModel);
    }

    @Test
    public void listPlayAndPauseMyRecordings() throws Exception {
        Host.signIn();
        SettingFragment settings = SettingsTest.open();
        ApiClient api = settings.getBaseActivity().getViewModelFactory().dependencies;
        // blockingFirst waits for each upload to finish, so both records exist before the list is
        // opened.
        api.uploadAudioRecord(wav(settings.getContext().getCacheDir(), 2), "l-1").blockingFirst();
        api.uploadAudioRecord(wav(settings.getContext().getCacheDir(), 65), "l-2").blockingFirst();

        Host.tap(SettingsTest.row(settings, 1));
        // Builds the list screen from the intent the Settings activity started when row 1 was
        // tapped.
        RecordListActivity records = Robolectric.buildActivity(RecordListActivity.class, shadowOf(settings.getActivity()).getNextStartedActivity()).setup().get();
        Host.until(() -> records.records.size() == 2);
        assertEquals("At work", records.records.get(0).getPost().title);
        View row = (View) play(records, 0).getParent();
        // The 65 s take shows as 01:05, so row 0 holds that take.
        assertEquals("01:05", ((TextView) row.findViewById(R.id.timeTxt)).getText().toString());
        assertEquals("Hello and welcome", records.records.get(1).getPost().title);

        String audio = records.records.get(0).audio;
        // Tells Robolectric's media player that this source lasts 65000 ms and prepares with no
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(65000, 0));
        Host.tap(play(records, 0));
        Host.idle();
        assertTrue(player(records).isPlaying());
        assertTrue(records.records.get(0).playing);
        assertEquals(View.VISIBLE, records.mediaPlayerControl.getVisibility());
        assertEquals("01:05", records.durationTxt.getText().toString());

        // A second tap on the same row pauses playback and hides the player control.
        Host.tap(play(records, 0));
        Host.idle();
        assertFalse(player(records).isPlaying());
        assertFalse(records.records.get(0).playing);
        assertEquals(View.GONE, records.mediaPlayerControl.getVisibility());

        // A third tap resumes playback, and the player still holds the same data source.
        Host.tap(play(records, 0));
        Host.idle();
        assertTrue(player(records).isPlaying());
        assertEquals(DataSource.toDataSource(audio), shadowOf(player(records)).getDataSource());
    }
}
