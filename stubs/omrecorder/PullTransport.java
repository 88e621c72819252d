/*
 * Stand-in for OmRecorder's PullTransport (not served by Maven Central): pulls audio from the
 * source into a stream and tells a listener of each block.
 */
package omrecorder;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;

public interface PullTransport {
    void start(OutputStream outputStream) throws IOException;

    void stop();

    PullableSource pullableSource();

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    class Default implements PullTransport {
        private final PullableSource source;
        private final OnAudioChunkPulledListener listener;
        /** A transport serves one recording: a stop() that comes before the pulling starts still ends it. */
        private volatile boolean pulling = true;

        public Default(PullableSource source, OnAudioChunkPulledListener listener) {
            this.source = source;
            this.listener = listener;
        }

        @Override
        public void start(OutputStream outputStream) throws IOException {
            AudioRecord audioRecord = source.preparedToBePulled();
            byte[] buffer = new byte[source.pullSizeInBytes()];
            try {
                while (pulling) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        outputStream.write(buffer, 0, read);
                        if (listener != null) listener.onAudioChunkPulled(new AudioChunk(buffer, read));
                    } else {
                        Thread.sleep(10);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                audioRecord.stop();
                audioRecord.release();
            }
        }

        @Override
        public void stop() {
            pulling = false;
        }

        @Override
        public PullableSource pullableSource() {
            return source;
        }
    }
}
