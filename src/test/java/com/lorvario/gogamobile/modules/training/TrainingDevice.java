package com.lorvario.gogamobile.modules.training;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The device side of the training screens in tests: a microphone that hears a steady 440 Hz tone
 * (or silence), players that know every sound (800 ms long), and taps on list rows and words.
 */
public final class TrainingDevice {

    /** Every sound plays for 800 ms, loaded at once. */
    public static void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
    }

    /**
     * From now on the microphone hears a tone of that peak (0: silence), which the stand-in server
     * scores at peak / sqrt(2) / 40, at most 100: 12000 scores 100, 4243 scores 75.
     */
    public static void microphone(int peak) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, sample++) {
                    short value = (short) (Math.sin(2 * Math.PI * 440 * sample / 44100) * peak);
                    data[offset + i] = (byte) value;
                    data[offset + i + 1] = (byte) (value >> 8);
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /**
     * Runs the main looper five times faster than the clock (the microphone still hears in real
     * time) until the condition holds, 20 s of the app's time at most.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) run(100);
        assertTrue("the app didn't get there in time", condition.call());
    }

    /** Lets that many milliseconds of the app's time pass, five times faster than the clock. */
    public static void run(long ms) throws Exception {
        for (long left = ms; left > 0; left -= 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(100, left), TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The row at that position, the list laid out as on a tall screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the index-th clickable word of the text. */
    public static void tapWord(TextView text, int index) {
        Spannable spannable = (Spannable) text.getText();
        ClickableSpan[] words = spannable.getSpans(0, spannable.length(), ClickableSpan.class);
        Arrays.sort(words, Comparator.comparingInt(spannable::getSpanStart));
        Selection.setSelection(spannable, spannable.getSpanStart(words[index]), spannable.getSpanEnd(words[index]));
        words[index].onClick(text);
    }
}
