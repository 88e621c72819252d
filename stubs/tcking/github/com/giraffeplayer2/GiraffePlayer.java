/*
 * Stand-in for GiraffePlayer2's GiraffePlayer (not served by Maven Central): the player of one
 * VideoView, playing its video with the platform's VideoView.
 */
package tcking.github.com.giraffeplayer2;

public class GiraffePlayer {
    final VideoView videoView;

    GiraffePlayer(VideoView videoView) {
        this.videoView = videoView;
    }

    public void start() {
        PlayerManager.getInstance().setCurrentPlayer(this);
        videoView.surface.start();
        videoView.listener.onStart(this);
    }

    public void pause() {
        if (videoView.surface.isPlaying()) {
            videoView.surface.pause();
            videoView.listener.onPause(this);
        }
    }
}
