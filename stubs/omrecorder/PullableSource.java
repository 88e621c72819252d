/*
 * Stand-in for OmRecorder's PullableSource (not served by Maven Central): the microphone the
 * recording pulls its audio from.
 */
package omrecorder;

import android.media.AudioRecord;

public interface PullableSource {
    AudioRecordConfig config();

    AudioRecord preparedToBePulled();

    int pullSizeInBytes();

    class Default implements PullableSource {
        private final AudioRecordConfig config;
        private final int pullSizeInBytes;

        public Default(AudioRecordConfig config) {
            this.config = config;
            this.pullSizeInBytes = Math.max(AudioRecord.getMinBufferSize(config.frequency(), config.channelPositionMask(), config.audioEncoding()), 2048);
        }

        @Override
        public AudioRecordConfig config() {
            return config;
        }

        @Override
        public AudioRecord preparedToBePulled() {
            AudioRecord audioRecord = new AudioRecord(config.audioSource(), config.frequency(), config.channelPositionMask(), config.audioEncoding(), pullSizeInBytes);
            audioRecord.startRecording();
            return audioRecord;
        }

        @Override
        public int pullSizeInBytes() {
            return pullSizeInBytes;
        }
    }
}
