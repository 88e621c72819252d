/*
 * Stand-in for GiraffePlayer2's VideoInfo (not served by Maven Central): display options of a
 * VideoView.
 */
package tcking.github.com.giraffeplayer2;

public class VideoInfo {
    private boolean showTopBar;
    private Object fingerprint;
    private String uri;

    public VideoInfo setShowTopBar(boolean showTopBar) {
        this.showTopBar = showTopBar;
        return this;
    }

    void setFingerprint(Object fingerprint) {
        this.fingerprint = fingerprint;
    }

    void setUri(String uri) {
        this.uri = uri;
    }
}
