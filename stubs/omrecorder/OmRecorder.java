/*
 * Stand-in for OmRecorder (package omrecorder), which Maven Central does not serve: records the
 * microphone into a WAV file (16-bit PCM with a RIFF header written when recording stops).
 */
package omrecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class OmRecorder {

    /**
     * This stub's recorder only starts and stops; OmRecorder's recorders can also pause and
     * resume.
     */
    public static Recorder wav(PullTransport pullTransport, File file) {
        return new Recorder() {
            private Thread thread;

            @Override
            public void startRecording() {
                thread = new Thread(() -> {
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(new byte[44]);
                        pullTransport.start(out);
                    } catch (IOException ignored) {
                        // The file keeps what was written before the failure.
                    }
                });
                thread.start();
            }

            @Override
            public void stopRecording() throws IOException {
                pullTransport.stop();
                try {
                    if (thread != null) thread.join(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                writeHeader(file, pullTransport.pullableSource().config());
            }
        };
    }

    private static void writeHeader(File file, AudioRecordConfig config) throws IOException {
        int channels = config.channelPositionMask() == android.media.AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bits = config.audioEncoding() == android.media.AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        int rate = config.frequency();
        try (RandomAccessFile wav = new RandomAccessFile(file, "rw")) {
            long dataSize = Math.max(0, wav.length() - 44);
            byte[] h = new byte[44];
            put(h, 0, "RIFF");
            putInt(h, 4, (int) (dataSize + 36));
            put(h, 8, "WAVEfmt ");
            putInt(h, 16, 16);
            h[20] = 1;
            h[22] = (byte) channels;
            putInt(h, 24, rate);
            putInt(h, 28, rate * channels * bits / 8);
            h[32] = (byte) (channels * bits / 8);
            h[34] = (byte) bits;
            put(h, 36, "data");
            putInt(h, 40, (int) dataSize);
            wav.seek(0);
            wav.write(h);
        }
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    private static void putInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) b[at + i] = (byte) (v >> (8 * i));
    }
}
