package com.lorvario.gogamobile.modules.arena;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.modules.arena.adapter.ArenaLessonInfoAdapter;
import com.lorvario.gogamobile.modules.arena.view.ArenaFragment;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The Arena tab as a user reaches it, and the device the arena screens speak and listen through:
 * a microphone that hears a steady tone, and a media player that plays every source for 600 ms.
 */
public final class ArenaDevice {

    /** The Arena tab of a new account's main screen, its topics loaded. */
    public static ArenaFragment openArena() throws Exception {
        Host.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArenaFragment arena = (ArenaFragment) main.pagerAdapter.getPages().get(0);
        Host.until(() -> arena.subjectPagerAdapter != null && arena.subjectPagerAdapter.getPageCount() > 0);
        Host.idle();
        return arena;
    }

    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the first topic's lessons, as a tap on its cell does. */
    public static void openTopic(ArenaFragment arena) throws Exception {
        Host.tap(row(arena.subjectPagerAdapter.fragments.get(0).rvArenaSubject, 0).itemView);
        Host.until(() -> arena.lessons.size() == 3);
        Host.idle();
    }

    public static ArenaLessonInfoAdapter.ViewHolder lesson(ArenaFragment arena, String id) {
        for (int i = 0; i < arena.lessons.size(); i++) {
            if (arena.lessons.get(i).getId().equals(id)) return (ArenaLessonInfoAdapter.ViewHolder) row(arena.rvArenaList, i);
        }
        return null;
    }

    /** From now on the microphone hears a 440 Hz tone of that amplitude, in real time (44.1 kHz, 16 bit). */
    public static void speak(int amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, sample++) {
                    short value = (short) (Math.sin(2 * Math.PI * 440 * sample / 44100) * amplitude);
                    data[offset + i] = (byte) value;
                    data[offset + i + 1] = (byte) (value >> 8);
                }
                try {
                    Thread.sleep(size / 2 * 1000L / 44100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        // The first microphone of a run takes Robolectric a while to set up: long enough, on the
        // recording's own thread, to miss a short recording.
        new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096).release();
    }
}
