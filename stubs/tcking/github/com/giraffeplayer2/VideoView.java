/*
 * Stand-in for GiraffePlayer2's VideoView (not served by Maven Central): a cover image over the
 * platform's VideoView; a tap on the cover plays the video and tells the listener.
 */
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VideoView extends FrameLayout {
    final android.widget.VideoView surface;
    private final ImageView coverView;
    private final VideoInfo videoInfo = new VideoInfo();
    private final GiraffePlayer player = new GiraffePlayer(this);
    PlayerListener listener = new DefaultPlayerListener();

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new android.widget.VideoView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surface.setOnPreparedListener(mp -> listener.onPrepared(player));
        surface.setOnCompletionListener(mp -> {
            coverView.setVisibility(VISIBLE);
            listener.onCompletion(player);
        });
        coverView.setOnClickListener(v -> {
            coverView.setVisibility(GONE);
            player.start();
        });
    }

    public VideoView setPlayerListener(PlayerListener listener) {
        this.listener = listener;
        return this;
    }

    public VideoView setVideoPath(String uri) {
        videoInfo.setUri(uri);
        surface.setVideoPath(uri);
        return this;
    }

    public VideoView setFingerprint(Object fingerprint) {
        videoInfo.setFingerprint(fingerprint);
        return this;
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
