package app.media.viewmodel;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;

import java.io.File;
import java.io.IOException;

import w.c_2;
import w.f_2;
import w.h_2;
import w.i_2;
import w.k_2;

/**
 * Plays audio through one MediaPlayer and records timed clips into a fixed temp file. State is
 * held in observable holders that are read through the getters below.
 */
public class AudioPlayerViewModel extends ListViewModel {
    private MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    private MutableLiveData<Integer> bufferProgress = new MutableLiveData<>(0);
    private MutableLiveData<Integer> duration = new MutableLiveData<>(0);
    private MutableLiveData<Integer> position = new MutableLiveData<>(0);
    private MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> started = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> completed = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> looping = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> running = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> finished = new MutableLiveData<>(false);
    private MutableLiveData<String> title = new MutableLiveData<>("");
    private MutableLiveData<Integer> error = new MutableLiveData<>(0);

    private CompletionListener listener;
    private int trackIndex = 0;
    private MediaPlayer mediaPlayer;
    private Boolean prepared = false;
    private Boolean autoPlay = false;
    private Boolean asyncPrepare = false;
    private String currentUrl;
    private Handler handler = new Handler();

    private k_2 recorder;
    private z.a.a.a.d_2 audioPlayerConfig;

    private static final String TAG = "MediaViewModel";

    public AudioPlayerViewModel(ApiClient apiClient) {
        super();
        repository = apiClient;
        mediaPlayer = new MediaPlayer();
        initListeners();
    }

    private void initListeners() {
        // Once prepared, `playing` turns true. `playing` marks a prepared player, while `started`
        // marks actual playback, matching getPreparedLive and getPlayingLive.
        mediaPlayer.setOnPreparedListener(mp -> {
            duration.p(mp.getDuration());
            loading.p(false);
            playing.p(true);

            if (autoPlay) {
                play();
            }
        });
        // Without looping, the player is reset and marked completed first, and only 200 ms later
        // is the listener told to move on.
        mediaPlayer.setOnCompletionListener(mp -> {
            if (looping.e()) {
                play();
            } else {
                stopAndReset();
                playNextDelayed();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferProgress.p(percent));
        // Playback resumes after every finished seek, so seekToPercent and restart need no start
        // call of their own.
        mediaPlayer.setOnSeekCompleteListener(MediaPlayer::start);
    }

    private i_2 buildRecordConfig() {
        return new i_2.c_2(new c_2.a(1, 2, 16, 44100));
    }

    private void onAmplitude(float amplitude) {
        // Amplitude updates are ignored.
    }

    private void deleteTempFile() {
        // deleteOnExit only marks the file for removal when the VM exits. Any existing file is
        // left in place for now.
        getTempFile().deleteOnExit();
    }

    public void startRecording() {
        // Amplitude is scaled by 1/200 before it reaches onAmplitude.
        recorder = f_2.b(new h_2.b(buildRecordConfig(), (amplitude) -> onAmplitude((float) (amplitude.e() / 200.0))), getTempFile());
    }

    public void playNextDelayed() {
        if (listener != null) {
            // The listener is read when the delayed task runs, so a listener replaced within those
            // 200 ms gets the call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.next();
                }
            }, 200);
        }
    }

    public interface CompletionListener {
        void next();
    }

    private void startProgressUpdates() {
        try {
            // Removing first keeps a single updater chain even if play() is called twice.
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        } catch (Exception ex) {
        }
    }

    private void stopProgressUpdates() {
        try {
            handler.removeCallbacks(progressUpdater);
        } catch (Exception ex) {
        }
    }

    private void stopActivePlayback() {
        if (z.a.a.a.i_2.g().e() != null) {
            z.a.a.a.i_2.g().e().C0();
        }
    }

    public MutableLiveData<Boolean> getLooping() {
        return looping;
    }

    public MutableLiveData<Integer> getProgress() {
        return progress;
    }

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public Boolean getAsyncPrepare() {
        return asyncPrepare;
    }

    public MutableLiveData<Boolean> getFinished() {
        return finished;
    }

    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            position.p(mediaPlayer.getCurrentPosition());
            // Percent of duration: 30000 of 120000 ms gives 25. With a duration of 0 the double
            // division yields NaN or Infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            progress.p((int) (position.e() * 100.0 / duration.e()));
            // Repeats each second until stopProgressUpdates removes it.
            handler.postDelayed(progressUpdater, 1000);
        }
    };

    public void pausePlayback() {
        started.p(false);
        mediaPlayer.pause();
        stopProgressUpdates();
    }

    public void play() {
        stopActivePlayback();
        started.p(true);
        mediaPlayer.start();
        startProgressUpdates();
    }

    public void restart() {
        // Does not start the updater, so progress stays frozen unless the updater is already
        // running.
        mediaPlayer.seekTo(0);
        started.p(true);
        position.p(0);
    }

    public void seekToPercent(int value) {
        // Acts only once the player is prepared; otherwise the call is ignored.
        if (playing.e()) {
            mediaPlayer.pause();
            // Integer math: 200000 ms at 50 gives 100000. value is not clamped, and duration times
            // value overflows int past about 21.4 million ms.
            int valueInMillis = (duration.e() * value) / 100;
            mediaPlayer.seekTo(valueInMillis);

            Log.d("SEEK_TO", "seek to value " + value);
            Log.d("SEEK_TO", "seek to " + valueInMillis);
        }
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public void setLooping(Boolean value) {
        this.looping.p(value);
        this.mediaPlayer.setLooping(value);
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAsyncPrepare(Boolean asyncPrepare) {
        this.asyncPrepare = asyncPrepare;
    }

    public void setTitle(String title) {
        this.title.p(title);
        currentUrl = title;
    }

    public void playUrl(String url) {
        stopActivePlayback();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        try {
            loading.p(true);
            mediaPlayer.reset();
            if (url != null) {
                String now1 = url.trim();

                Log.i("AUDIO_PLAY Model", "url = " + now1);
                mediaPlayer.setDataSource(now1);
                // With asyncPrepare the call returns at once, and the prepared listener finishes
                // the setup later.
                if (asyncPrepare) {
                    mediaPlayer.prepareAsync();
                } else {
                    mediaPlayer.prepare();
                }
            } else {
                // A null url leaves the player reset and marks it completed after 2 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopAndReset();
                    }
                }, 2000);
            }

        } catch (IOException ioe) {
            // A failure to load the source clears state and sets error to 1.
            resetPlayer();
            error.p(1);
            Log.d("jdoe model", "" + ioe.getMessage());
        }
    }

    // Records into the temp file and stops by itself after the given number of seconds.
    public void playTrack(int index) {
        stopActivePlayback();
        // trackIndex is stored even when a recording is already running and the call returns
        // early.
        trackIndex = index;

        if (running.e()) {
            return;
        }

        deleteTempFile();
        startRecording();

        // The duration holder carries seconds here, while playback stores milliseconds in it.
        duration.p(index);
        position.p(0);

        running.p(true);
        finished.p(false);

        recorder.c();

        handler.postDelayed(positionTicker, 1000);
    }

    public void resetPlayer() {
        position.p(0);
        completed.p(false);
        playing.p(false);
        started.p(false);

        mediaPlayer.stop();
        mediaPlayer.reset();
        stopProgressUpdates();
    }

    private Runnable positionTicker = () -> {
        int lastPosition = position.e();
        int cacheSize = duration.e();
        // One step per second: index 5 stops after the fifth tick. A duration of 0 or less is
        // never matched, so ticking goes on until a stop or cancel removes it.
        position.p(++lastPosition);

        if (lastPosition == cacheSize) {
            stopRecording();
        } else {
            handler.postDelayed(this.positionTicker, 1000);
        }
    };

    /**
     * Only a normal stop sets finished; a cancel leaves it false.
     */
    private Runnable stopRunnable = () -> {
        running.p(false);
        finished.p(true);
    };

    private Runnable cancelRunnable = () -> {
        running.p(false);
    };

    public void pauseOrCancel() {
        if (started.e()) {
            pausePlayback();
        }
        if (running.e()) {
            cancelRecording();
        }
    }

    public void stopRecording() {
        if (!running.e()) {
            return;
        }

        try {
            recorder.a();
            handler.removeCallbacks(positionTicker);
            // running stays true for these 200 ms, so a playTrack call in that window returns
            // early.
            handler.postDelayed(stopRunnable, 200);
        } catch (IOException ex) {
            Log.d(TAG, "" + ex.getMessage());
        }
    }

    public void onSourceChanged(z.a.a.a.d_2 source, boolean stopPrevious) {
        if (mediaPlayer.isPlaying()) {
            resetPlayer();
        }

        if (running.e()) {
            cancelRecording();
        }
    }

    public void cancelRecording() {
        if (!running.e()) {
            return;
        }

        try {
            // A cancel zeroes the counter, whereas stopRecording keeps the count reached.
            position.p(0);
            recorder.a();
            handler.removeCallbacks(positionTicker);
            handler.postDelayed(cancelRunnable, 200);
        } catch (Exception ex) {
            Log.d(TAG, "" + ex.getMessage());
        }
    }

    public void stopAndReset() {
        // Unlike resetPlayer, this marks the track completed and progress as full.
        progress.p(100);
        position.p(0);
        playing.p(false);
        started.p(false);
        completed.p(true);
        mediaPlayer.stop();
        mediaPlayer.reset();
        stopProgressUpdates();
    }

    @NonNull
    public File getTempFile() {
        // Every recording uses this same path, so each one replaces the last.
        return new File(Environment.getExternalStorageDirectory(), "temp.wav");
    }

    public MutableLiveData<Integer> getBufferProgress() {
        return bufferProgress;
    }

    public MutableLiveData<Integer> getPositionLive() {
        return position;
    }

    public MutableLiveData<Integer> getDurationLive() {
        return duration;
    }

    public MutableLiveData<Boolean> getCompletedLive() {
        return completed;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getPlayingLive() {
        return started;
    }

    public MutableLiveData<Boolean> getPreparedLive() {
        return playing;
    }

    public MutableLiveData<Boolean> getRunningLive() {
        return running;
    }

    public CompletionListener getListener() {
        return listener;
    }
}
