/*
 * Stand-in for OmRecorder's Recorder (not served by Maven Central).
 */
package omrecorder;

import java.io.IOException;

public interface Recorder {
    void startRecording();

    void stopRecording() throws IOException;
}
