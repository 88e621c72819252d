/*
 * Drives one MediaPlayer for streamed playback and an OmRecorder WAV recorder writing a fixed temp
 * file, publishing their state as LiveData updated from player listeners and Handler runnables.
 * playUrl resets the player and prepares a source; the prepared listener publishes the duration
 * and starts playback when autoPlay is set, and progressUpdater then posts position and percent
 * every second. On completion the track replays if looping; otherwise the player resets and the
 * CompletionListener is asked for the next track after 200 ms. playTrack records for a given
 * number of seconds counted by positionTicker, and the position and duration LiveData are shared
 * between playback and recording.
 */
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

import omrecorder.AudioRecordConfig;
import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.PullableSource;
import omrecorder.Recorder;

public class AudioPlayerViewModel extends ListViewModel {
    private MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    private MutableLiveData<Integer> bufferProgress = new MutableLiveData<>(0);
    private MutableLiveData<Integer> duration = new MutableLiveData<>(0);
    private MutableLiveData<Integer> position = new MutableLiveData<>(0);
    private MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Set true once a source is prepared and exposed by getPreparedLive, while started tracks
     * actual playback and is exposed by getPlayingLive.
     */
    private MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> started = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> completed = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> looping = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> running = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> finished = new MutableLiveData<>(false);
    private MutableLiveData<String> title = new MutableLiveData<>("");
    /**
     * Stays 0 until playUrl fails to load a source, which posts 1.
     */
    public MutableLiveData<Integer> error = new MutableLiveData<>(0);

    private CompletionListener listener;
    private int trackIndex = 0;
    private MediaPlayer mediaPlayer;
    private Boolean prepared = false;
    private Boolean autoPlay = false;
    private Boolean asyncPrepare = false;
    private String currentUrl;
    /**
     * Built with the no-argument constructor, so it runs its runnables on the looper of the thread
     * that constructs this ViewModel.
     */
    private Handler handler = new Handler();

    private Recorder recorder;
    private tcking.github.com.giraffeplayer2.GiraffePlayer audioPlayerConfig;

    private static final String TAG = "MediaViewModel";

    public AudioPlayerViewModel(ApiClient apiClient) {
        super();
        repository = apiClient;
        mediaPlayer = new MediaPlayer();
        initListeners();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Drops every pending runnable, including progressUpdater and positionTicker, so none runs
        // after the player is released.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    private void initListeners() {
        mediaPlayer.setOnPreparedListener(mp -> {
            duration.postValue(mp.getDuration());
            loading.postValue(false);
            // Here playing means prepared: it turns true even when autoPlay is off and nothing
            // starts.
            playing.postValue(true);

            if (autoPlay) {
                play();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (looping.getValue()) {
                play();
            } else {
                // stopAndReset marks the track completed before the next track is requested.
                stopAndReset();
                playNextDelayed();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferProgress.postValue(percent));
        // Starting on seek completion is what resumes playback after seekToPercent pauses, and
        // what starts it after restart.
        mediaPlayer.setOnSeekCompleteListener(MediaPlayer::start);
    }

    private PullableSource buildRecordConfig() {
        return new PullableSource.Default(new AudioRecordConfig.Default(1, 2, 16, 44100));
    }

    private void onAmplitude(float amplitude) {
        // Amplitude updates are ignored.
    }

    private void deleteTempFile() {
        // deleteOnExit only schedules deletion for when the VM exits; the file is not removed at
        // this point.
        getTempFile().deleteOnExit();
    }

    public void startRecording() {
        // Only builds the recorder; playTrack starts it. Each amplitude reading is divided by 200
        // and handed to onAmplitude, which discards it.
        recorder = OmRecorder.wav(new PullTransport.Default(buildRecordConfig(), (amplitude) -> onAmplitude((float) (amplitude.maxAmplitude() / 200.0))), getTempFile());
    }

    public void playNextDelayed() {
        if (listener != null) {
            // Posts listener.next on a new Handler bound to the calling thread's looper, 200 ms
            // later.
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
            // Removing first keeps a single update chain, so calling play twice does not double
            // the one-second ticks.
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
        // Pauses whatever GiraffePlayer is current before this class plays or records.
        if (tcking.github.com.giraffeplayer2.PlayerManager.getInstance().getCurrentPlayer() != null) {
            tcking.github.com.giraffeplayer2.PlayerManager.getInstance().getCurrentPlayer().pause();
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
            int currentPosition = mediaPlayer.getCurrentPosition();
            position.postValue(currentPosition);
            // Percent of the track played: position 30000 ms of a 120000 ms duration gives 25. The
            // runnable reschedules itself every 1000 ms until it is removed.
            progress.postValue((int) (currentPosition * 100.0 / duration.getValue()));
            handler.postDelayed(progressUpdater, 1000);
        }
    };

    public void pausePlayback() {
        started.postValue(false);
        mediaPlayer.pause();
        stopProgressUpdates();
    }

    public void play() {
        stopActivePlayback();
        started.postValue(true);
        mediaPlayer.start();
        startProgressUpdates();
    }

    public void restart() {
        mediaPlayer.seekTo(0);
        started.postValue(true);
        position.postValue(0);
    }

    public void seekToPercent(int value) {
        // Seeks only once a source is prepared; otherwise the call does nothing.
        if (playing.getValue()) {
            mediaPlayer.pause();
            // Maps a percent to milliseconds: 25 percent of a 200000 ms duration is 50000 ms.
            // Multiplying before dividing keeps precision in integer math.
            int valueInMillis = (duration.getValue() * value) / 100;
            mediaPlayer.seekTo(valueInMillis);

            Log.d("SEEK_TO", "seek to value " + value);
            Log.d("SEEK_TO", "seek to " + valueInMillis);
        }
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public void setLooping(Boolean value) {
        this.looping.postValue(value);
        // The LiveData update is posted and lands later, while the player's own looping flag
        // changes at once.
        this.mediaPlayer.setLooping(value);
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAsyncPrepare(Boolean asyncPrepare) {
        this.asyncPrepare = asyncPrepare;
    }

    public void setTitle(String title) {
        this.title.postValue(title);
        currentUrl = title;
    }

    public void playUrl(String url) {
        stopActivePlayback();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        try {
            loading.postValue(true);
            mediaPlayer.reset();
            if (url != null) {
                String now1 = url.trim();

                Log.i("AUDIO_PLAY Model", "url = " + now1);
                mediaPlayer.setDataSource(now1);
                // prepareAsync returns at once and leaves loading true until the prepared listener
                // runs; prepare blocks the calling thread until the source is ready.
                if (asyncPrepare) {
                    mediaPlayer.prepareAsync();
                } else {
                    mediaPlayer.prepare();
                }
            } else {
                // A null URL loads nothing; 2 s later stopAndReset runs, ending the track as a
                // load failure does but without setting error.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopAndReset();
                    }
                }, 2000);
            }

        } catch (IOException ioe) {
            // A failure to load the source clears state, marks the track completed so that what
            // waits for its end goes on, and sets error to 1.
            stopAndReset();
            error.postValue(1);
            Log.d("jdoe model", "" + ioe.getMessage());
        }
    }

    // Records into the temp file and stops by itself after the given number of seconds.
    public void playTrack(int index) {
        stopActivePlayback();
        // trackIndex is stored before the running check, so it changes even when an active
        // recording makes the call return.
        trackIndex = index;

        if (running.getValue()) {
            return;
        }

        deleteTempFile();
        startRecording();

        // The argument becomes the recording length in seconds, stored in the same duration
        // LiveData that playback uses for milliseconds. For example, playTrack(5) ticks position
        // from 1 to 5 and stops at 5.
        duration.postValue(index);
        position.postValue(0);

        running.postValue(true);
        finished.postValue(false);

        recorder.startRecording();

        // The first tick comes one second after recording starts.
        handler.postDelayed(positionTicker, 1000);
    }

    public void resetPlayer() {
        position.postValue(0);
        completed.postValue(false);
        playing.postValue(false);
        started.postValue(false);

        mediaPlayer.stop();
        mediaPlayer.reset();
        stopProgressUpdates();
    }

    private Runnable positionTicker = () -> {
        // Reads the last posted position, adds one second, and stops the recording when it equals
        // the length held in duration; otherwise it ticks again a second later.
        int lastPosition = position.getValue();
        int cacheSize = duration.getValue();
        position.postValue(++lastPosition);

        if (lastPosition == cacheSize) {
            stopRecording();
        } else {
            handler.postDelayed(this.positionTicker, 1000);
        }
    };

    /**
     * Runs 200 ms after a normal stop and marks the recording finished, unlike cancelRunnable,
     * which only clears running.
     */
    private Runnable stopRunnable = () -> {
        running.postValue(false);
        finished.postValue(true);
    };

    private Runnable cancelRunnable = () -> {
        running.postValue(false);
    };

    public void pauseOrCancel() {
        if (started.getValue()) {
            pausePlayback();
        }
        // Pauses playback if started and cancels any active recording; the two checks are
        // independent, so both can happen in one call.
        if (running.getValue()) {
            cancelRecording();
        }
    }

    public void stopRecording() {
        // Returns early when no recording is active, so recorder is not touched before playTrack
        // has created it.
        if (!running.getValue()) {
            return;
        }

        try {
            recorder.stopRecording();
            // The ticker is removed so it cannot call stopRecording again, and running stays true
            // for 200 ms until stopRunnable clears it.
            handler.removeCallbacks(positionTicker);
            handler.postDelayed(stopRunnable, 200);
        } catch (IOException ex) {
            Log.d(TAG, "" + ex.getMessage());
        }
    }

    public void onSourceChanged(tcking.github.com.giraffeplayer2.GiraffePlayer source, boolean stopPrevious) {
        // Resets playback only while the player is actually playing, then cancels any active
        // recording.
        if (mediaPlayer.isPlaying()) {
            resetPlayer();
        }

        if (running.getValue()) {
            cancelRecording();
        }
    }

    public void cancelRecording() {
        if (!running.getValue()) {
            return;
        }

        try {
            // Position goes back to 0 before stopping, and finished is left false so a cancel is
            // told apart from a completed recording.
            position.postValue(0);
            recorder.stopRecording();
            handler.removeCallbacks(positionTicker);
            handler.postDelayed(cancelRunnable, 200);
        } catch (Exception ex) {
            Log.d(TAG, "" + ex.getMessage());
        }
    }

    public void stopAndReset() {
        // Unlike resetPlayer, this posts progress 100 and completed true, marking the track as
        // finished rather than just cleared.
        progress.postValue(100);
        position.postValue(0);
        playing.postValue(false);
        started.postValue(false);
        completed.postValue(true);
        mediaPlayer.stop();
        mediaPlayer.reset();
        stopProgressUpdates();
    }

    @NonNull
    public File getTempFile() {
        // Always the same temp.wav in the external storage root, so every recording uses this one
        // path.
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
        // Returns started, the actual-playback flag, despite the name; getPreparedLive returns
        // playing.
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
