/*
 * Part of the stand-in server (see StandInServer): a plain stand-in for the pronunciation service,
 * which can't be had here. The rule, computed from the uploaded audio alone:
 * - the recording (a 16-bit PCM WAV) is split into as many equal parts as the reference text has
 *   words, and each word scores its part's loudness: 0 for silence, 100 for a steady tone at a
 *   quarter of full scale or louder (score = RMS / 4000 * 100, at most 100);
 * - a word's phones are its letters, each scored the same way on its share of the word's part;
 * - the sentence scores the mean of its words.
 */
package server;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

final class Scoring {

    /** A word of the reference text, its score, and its letters' scores. */
    static final class Word {
        final String text;
        final int score;
        final int[] letters;

        Word(String text, int score, int[] letters) {
            this.text = text;
            this.score = score;
            this.letters = letters;
        }
    }

    static List<Word> score(byte[] wav, String text) {
        short[] samples = samples(wav);
        String[] words = text.trim().split("\\s+");
        List<Word> result = new ArrayList<>();
        for (int w = 0; w < words.length; w++) {
            int from = samples.length * w / words.length;
            int to = samples.length * (w + 1) / words.length;
            String word = words[w];
            int[] letters = new int[word.length()];
            for (int l = 0; l < letters.length; l++) {
                letters[l] = loudness(samples, from + (to - from) * l / letters.length, from + (to - from) * (l + 1) / letters.length);
            }
            result.add(new Word(word, loudness(samples, from, to), letters));
        }
        return result;
    }

    static int mean(List<Word> words) {
        int sum = 0;
        for (Word word : words) sum += word.score;
        return words.isEmpty() ? 0 : Math.round((float) sum / words.size());
    }

    private static int loudness(short[] samples, int from, int to) {
        if (to <= from) return 0;
        double sum = 0;
        for (int i = from; i < to; i++) sum += (double) samples[i] * samples[i];
        return (int) Math.min(100, Math.round(Math.sqrt(sum / (to - from)) / 4000 * 100));
    }

    /** The samples of the WAV's data chunk (or of the whole upload, when it has no RIFF header). */
    private static short[] samples(byte[] wav) {
        ByteBuffer in = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int start = 0;
        int length = wav.length;
        if (wav.length >= 12 && new String(wav, 0, 4).equals("RIFF")) {
            in.position(12);
            while (in.remaining() >= 8) {
                String id = new String(wav, in.position(), 4);
                in.position(in.position() + 4);
                int size = in.getInt();
                if (id.equals("data")) {
                    start = in.position();
                    length = Math.min(size, wav.length - start);
                    break;
                }
                in.position(Math.min(wav.length, in.position() + size));
            }
        }
        short[] samples = new short[length / 2];
        in.position(start);
        for (int i = 0; i < samples.length; i++) samples[i] = in.getShort();
        return samples;
    }
}
