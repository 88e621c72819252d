/*
 * Drives one MediaPlayer for path playback and an OmRecorder WAV recorder, and mirrors every piece
 * of state both into a public field and into a MutableLiveData that observers read. Public actions
 * such as play, beginRecording, togglePlayPause, seekTo, stopWithError, cancelPreparing and
 * stopPreparing change state only through private setters; each setter stores the field, posts the
 * value, and some also cascade into other flags depending on the current mode. Four Runnables on
 * one Handler drive time: progressTicker samples the player each second, positionTicker counts a
 * recording up by one per second, and preparingTicker and bufferTicker flip the finishing flags
 * after 100 ms. resetSelected with player true must run before anything that touches player,
 * because only initPlayer creates it and setLoop dereferences it.
 */
package app.di.providers;

import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import omrecorder.AudioRecordConfig;
import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.PullableSource;
import omrecorder.Recorder;

@Singleton
public class MediaManager {

    public static final String TAG = "MediaManager";
    /**
     * Stored in mode and modeLive; setPreparing, setDownloading and setCompleted cascade only in
     * MODE_RECORD, while setStoppedFlag and setActiveFlag cascade only in MODE_URL.
     */
    public static final int MODE_NONE = 0, MODE_URL = 1, MODE_FILE = 2, MODE_RECORD = 3;
    /**
     * Only LOOP_ONE turns on MediaPlayer looping; any value other than LOOP_NONE makes the
     * completion listener start the player again instead of ending playback.
     */
    public static final int LOOP_NONE = 0, LOOP_ONE = 1, LOOP_ALL = 2;
    /**
     * Recording length used by startAtDefault; positionTicker adds one per second, so 30 * 60 =
     * 1800 ticks run before the recording is cut off.
     */
    public static int DEFAULT_START = 30 * 60;

    /**
     * Null until initPlayer creates it; after that the same instance is stopped, reset and reused
     * for every track.
     */
    public MediaPlayer player;
    /**
     * Replaced by a new recorder on every initRecorder call, including each startRecording.
     */
    public Recorder recorder;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this manager, so every
     * ticker runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Boxed, so preparePlayer and the prepared listener unbox them; the constructor sets both to
     * false before either can be read.
     */
    public Boolean autoPlay, asyncPrepare;

    /* Output Flow */
    public MutableLiveData<Integer> modeLive = new MutableLiveData<>(0);
    /**
     * Each LiveData here matches a field under Storage; the setters write the field first and post
     * afterwards, so getters are current before observers are notified.
     */
    public MutableLiveData<String> urlLive = new MutableLiveData<>("");
    public MutableLiveData<Integer> durationLive = new MutableLiveData<>(0);
    public MutableLiveData<Integer> positionLive = new MutableLiveData<>(0);
    public MutableLiveData<Integer> progressLive = new MutableLiveData<>(0);
    public MutableLiveData<Integer> loopLive = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> preparedLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> playingLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> loadingLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> recordingLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> savingLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> preparingLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> downloadingLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> completedLive = new MutableLiveData<>(false);
    /**
     * Has no initial value, so observers get nothing until the recorder delivers its first audio
     * chunk.
     */
    public MutableLiveData<Float> levelLive = new MutableLiveData<>();
    public MutableLiveData<Integer> bufferLive = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> activeLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> errorLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> stoppedLive = new MutableLiveData<>(false);

    /*Output Flow*/
    /*Storage*/
    public int mode = 0;
    /**
     * lastUrl keeps the raw path given to playUrl, before trimming, and togglePlayPause replays
     * it; url holds play's second argument, which is only published and never handed to the
     * player.
     */
    public String url = "", lastUrl;
    /**
     * progress is not set on its own; setPosition derives it from position and duration as a whole
     * percent.
     */
    public int duration = 0, position = 0, progress = 0;
    /**
     * released is written only by setReleased and read only by release.
     */
    public boolean prepared = false, playing = false, loading = false, recording = false,
            saving = false, released = false, preparing = false, downloading = false,
            completed = false;
    public int loopMode = LOOP_NONE;
    public int bufferPercent = 0;
    public boolean active = false, error = false, stopped = false;
    /**
     * Created lazily by getTempFile and then reused for every recording.
     */
    public File tempFile;
    /*Storage*/

    @Inject
    public MediaManager() {
        // Defaults: prepare synchronously, and do not start the player once it reports prepared.
        asyncPrepare = autoPlay = false;
    }

    /**
     * Ignored while a recording is still preparing; duration is the number of one-second ticks
     * positionTicker counts before it cancels.
     */
    public void beginRecording(int duration) {
        if (preparing)
            return;
        // Mode must be set before setPreparing, because preparing mirrors into loading only when
        // mode is MODE_RECORD.
        setMode(MODE_RECORD);
        // Calls player.pause, so the player must already exist.
        pausePlayback();
        releaseAudioSession();
        setDuration(duration);
        setPosition(0);
        setPreparing(true);
        // The first position tick fires one second later.
        startPositionTicker();
        startRecording();
    }

    /**
     * path is what the player loads; url is only published. Because mode is already MODE_URL when
     * cancelPreparing runs, the later preparingTicker no longer mirrors into loading or saving.
     */
    public void play(String path, String url) {
        setMode(MODE_URL);
        releaseAudioSession();
        cancelPreparing();
        setUrl(url);
        playUrl(path);
    }

    /* Storage */

    public int getPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isSaving() {
        return saving;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPreparing() {
        return preparing;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public int getLoopMode() {
        return loopMode;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isError() {
        return error;
    }

    public boolean isStopped() {
        return stopped;
    }

    public int getProgress() {
        return progress;
    }

    public int getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }

    /* Storage */

    private void setPlaying(boolean playing) {
        // postValue delivers later on the main thread, and several posts before delivery collapse
        // to the last value; the field is current at once.
        this.playing = playing;
        this.playingLive.postValue(playing);
    }

    /**
     * Goes through setLoop, which calls player.setLooping, so initPlayer must have run.
     */
    public void setLoopMode(int mode) {
        this.setLoop(mode);
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAsyncPrepare(Boolean asyncPrepare) {
        this.asyncPrepare = asyncPrepare;
    }

    /**
     * Passing true switches to MODE_FILE, shows loading and ends active playback and any preparing
     * recording; passing false only clears the flag.
     */
    public void setReleased(boolean released) {
        this.released = released;
        if (released) {
            this.setMode(MODE_FILE);
            this.setLoading(true);
            if (active) stopWithError();
            if (preparing) stopPreparing();
        }
    }

    /**
     * The external player is paused only if setReleased(true) was called earlier.
     */
    public void release() {
        if (active) stopWithError();
        if (preparing) stopPreparing();
        if (released) releaseAudioSession();
    }

    private void setDuration(int duration) {
        this.duration = duration;
        this.durationLive.postValue(duration);
    }

    private void setMode(int mode) {
        this.mode = mode;
        this.modeLive.postValue(mode);
    }

    private void setRecordingFlag(boolean recording) {
        this.recording = recording;
        this.recordingLive.postValue(recording);
    }

    private void setSavingFlag(boolean saving) {
        this.saving = saving;
        this.savingLive.postValue(saving);
    }

    private void setPosition(int position) {
        this.position = position;
        // Worked example: position 450 with duration 1800 gives 25; with duration 0 the division
        // yields NaN, which casts to 0.
        this.progress = (int) ((double) position * 100d / (double) duration);
        this.positionLive.postValue(position);
        this.progressLive.postValue(progress);
    }

    private void setPreparing(boolean preparing) {
        this.preparing = preparing;
        this.preparingLive.postValue(preparing);
        // In record mode loading follows preparing, so loadingLive is true for the whole
        // countdown.
        if (mode == MODE_RECORD)
            setLoading(preparing);
    }

    private void setDownloading(boolean downloading) {
        this.downloading = downloading;
        this.downloadingLive.postValue(downloading);
        // In record mode saving follows downloading.
        if (mode == MODE_RECORD)
            setSavingFlag(downloading);
    }

    private void setCompleted(boolean completed) {
        this.completed = completed;
        this.completedLive.postValue(completed);
        if (mode == MODE_RECORD) {
            // In record mode the recording flag follows completed, so bufferTicker turns
            // recordingLive true when a recording finishes.
            setRecordingFlag(completed);
        }
    }

    private void setPrepared(boolean prepared) {
        this.prepared = prepared;
        this.preparedLive.postValue(prepared);
    }

    private void setLoop(int mode) {
        this.loopMode = mode;
        this.loopLive.postValue(mode);
        // Dereferences player, so this setter, setLoopMode and resetAll all need initPlayer to
        // have run.
        player.setLooping(mode == LOOP_ONE);
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        this.loadingLive.postValue(loading);
    }

    private void setUrl(String url) {
        this.url = url;
        this.urlLive.postValue(url);
    }

    private void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
        this.bufferLive.postValue(bufferPercent);
    }

    private void setStoppedFlag(boolean state) {
        this.stopped = state;
        this.stoppedLive.postValue(state);
        // In URL mode saving follows stopped, so a finished track also posts saving as true.
        if (mode == MODE_URL)
            setSavingFlag(state);
    }

    private void setErrorFlag(boolean state) {
        this.error = state;
        this.errorLive.postValue(state);
    }

    private void setActiveFlag(boolean state) {
        this.active = state;
        this.activeLive.postValue(state);
        // In URL mode loading follows active; the flag also starts or stops progressTicker.
        if (mode == MODE_URL)
            setLoading(state);
        if (active)
            startProgressTicker();
        else
            stopProgressTicker();
    }

    /**
     * While the track is active, this pauses it; a prepared but paused track resumes from its
     * current position.
     */
    public void togglePlayPause() {
        // pausePlayback leaves playing true, so playing without active marks a paused track; when
        // nothing is playing, the raw lastUrl is loaded again through play with the current url.
        if (playing && active) pausePlayback();
        else if (playing) onSeekComplete();
        else play(lastUrl, url);
    }

    /**
     * percent is 0 to 100 of duration and is ignored unless playing. Example: duration 200000 ms
     * and percent 25 seek to 50000 ms. The seek-complete listener then calls onSeekComplete, which
     * restarts the player.
     */
    public void seekTo(int percent) {
        if (playing) {
            // Outside URL mode the stored duration may be a recording length, so it is refreshed
            // from the player first.
            if (mode != MODE_URL)
                setDuration(player.getDuration());
            pausePlayer();
            int new_position = (int) (percent * duration / 100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // SEEK_CLOSEST_SYNC exists only from API 26; older versions use the plain seekTo.
                player.seekTo(new_position, MediaPlayer.SEEK_CLOSEST_SYNC);
            } else player.seekTo(new_position);
        }
    }

    private void playUrl(String url) {
        try {
            lastUrl = url;
            // stop and reset return the player to the idle state, which setDataSource requires.
            stopPlayer();
            // Activating before preparing also starts progressTicker, so position sampling begins
            // while the track is still loading.
            setActiveFlag(true);
            url = url.trim();
            Log.i("AUDIO_PLAY MANAGER", "url = " + url);
            player.setDataSource(url);
            // prepared is true while preparation is under way; the prepared listener sets it back
            // to false.
            setPrepared(true);
            preparePlayer();
        } catch (IOException e) {
            // An IOException from setDataSource or prepare lands here and marks the track as
            // failed.
            stopWithError();
            Log.d("jdoe manager", "" + e.getMessage());
        }
    }

    /**
     * Ends playback: clears playing and active, sets error, and stops and resets the player.
     */
    public void stopWithError() {
        setPlaying(false);
        setActiveFlag(false);
        setErrorFlag(true);
        stopPlayer();
        stopProgressTicker();
    }

    /**
     * Besides the stopWithError steps, sets stopped, which in URL mode also posts saving as true.
     */
    public void onCompletion() {
        setPlaying(false);
        setActiveFlag(false);
        setErrorFlag(true);
        setStoppedFlag(true);
        stopPlayer();
        stopProgressTicker();
    }

    /**
     * Serves both the seek listener and resuming from togglePlayPause, and always switches to URL
     * mode; startProgressTicker removes before posting, so the second start leaves only one
     * pending tick.
     */
    public void onSeekComplete() {
        setMode(MODE_URL);
        setActiveFlag(true);
        startPlayer();
        startProgressTicker();
    }

    /**
     * Leaves playing true, which togglePlayPause uses to tell a paused track from a stopped one.
     */
    public void pausePlayback() {
        setActiveFlag(false);
        pausePlayer();
        stopProgressTicker();
    }

    public void startAtDefault() {
        beginRecording(DEFAULT_START);
    }

    /**
     * Stops recording early; after 100 ms bufferTicker clears preparing and sets completed.
     */
    public void stopPreparing() {
//        will make buffer ---> completed
        if (preparing) {
            stopPositionTicker();
            startBufferTicker();
            stopRecorder();
        }
    }

    /**
     * Stops recording; after 100 ms preparingTicker clears preparing and sets downloading.
     */
    public void cancelPreparing() {
//        will make preparing ---> downloading
        if (preparing) {
            stopRecorder();
            stopPositionTicker();
            startPreparingTicker();
        }
    }

    private void initPlayer() {
        // Idempotent: a second call keeps the existing player and its listeners.
        if (player != null) return;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            setDuration(mp.getDuration());
            setPlaying(true);
            // With autoPlay false the track stays unstarted, yet playing is already true.
            setPrepared(false);
            if (autoPlay) {
                startPlayer();
            }
        });
        player.setOnCompletionListener(mp -> {
            // LOOP_ALL and LOOP_ONE both restart the same track here.
            if (loopMode == LOOP_NONE) {
                onCompletion();
            } else {
                startPlayer();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            setBufferPercent(percent);
        });
        player.setOnSeekCompleteListener(mp -> {
            onSeekComplete();
        });
        // Publishes loop and mode resets as soon as the player exists.
        setLoop(LOOP_NONE);
        setMode(MODE_NONE);
    }

    private void initRecorder() {
        // deleteOnExit only schedules deletion for when the VM exits; it does not remove the
        // existing file now.
        deleteTempFile();
        recorder = OmRecorder
                .wav(new PullTransport.Default(buildRecorderConfig(), data -> {
                    // Example: a chunk with maxAmplitude 10000 posts a level of 50.0.
                    setLevel((float) (data.maxAmplitude() / 200.0));
                }), getTempFile());
    }

    private void resetAll() {
        // MODE_NONE is set first, so the following flag setters clear only their own flag and
        // cascade into nothing.
        setMode(MODE_NONE);
        setDuration(0);
        setPosition(0);
        setLoop(LOOP_NONE);
        setPlaying(false);
        setLoading(false);
        setRecordingFlag(false);
        setSavingFlag(false);
        setPreparing(false);
        setCompleted(false);
        // Set at once, not posted: a screen that observes right after a reset must not receive the
        // last recording's true and upload a sentence it hasn't loaded.
        this.downloading = false;
        this.downloadingLive.setValue(false);
        setBufferPercent(0);
        // Also cancels any pending progressTicker.
        setActiveFlag(false);
        setErrorFlag(false);
        setStoppedFlag(false);
    }

    /**
     * Order matters: resetAll calls setLoop, which needs the player that the first step creates.
     */
    public void resetSelected(boolean player, boolean record, boolean all) {
        if (player) initPlayer();
        if (record) initRecorder();
        if (all) resetAll();
    }

    private void setLevel(float l) {
        levelLive.postValue(l);
    }

    private PullableSource buildRecorderConfig() {
        // Microphone input as 16-bit PCM, mono, 44100 Hz.
        AudioRecordConfig.Default defaultRequest =
                new AudioRecordConfig.Default(
                        MediaRecorder.AudioSource.MIC,
                        AudioFormat.ENCODING_PCM_16BIT,
                        AudioFormat.CHANNEL_IN_MONO,
                        44100);
        return new PullableSource.Default(defaultRequest);
    }

    private void startProgressTicker() {
        try {
            // Removing first keeps at most one progressTicker pending; the post runs the first
            // tick without delay.
            handler.removeCallbacks(progressTicker);
            handler.post(progressTicker);
        } catch (Exception s) {
        }
    }

    private void stopProgressTicker() {
        try {
            handler.removeCallbacks(progressTicker);
        } catch (Exception s) {
            Log.d(TAG, "" + s.getMessage());
        }
    }

    private void startPositionTicker() {
        try {
            handler.removeCallbacks(positionTicker);
            // Removing first keeps one countdown; the first increment comes after 1000 ms.
            handler.postDelayed(positionTicker, 1000);
        } catch (Exception s) {
        }
    }

    private void stopPositionTicker() {
        try {
            handler.removeCallbacks(positionTicker);
        } catch (Exception s) {
        }
    }

    private void startBufferTicker() {
        try {
            handler.removeCallbacks(bufferTicker);
            // bufferTicker runs once, 100 ms later.
            handler.postDelayed(bufferTicker, 100);
        } catch (Exception s) {
            Log.d(TAG, "" + s.getMessage());
        }
    }

    private void startPreparingTicker() {
        try {
            handler.removeCallbacks(preparingTicker);
            // preparingTicker runs once, 100 ms later.
            handler.postDelayed(preparingTicker, 100);
        } catch (Exception s) {
            Log.d(TAG, "" + s.getMessage());
        }
    }

    private void deleteTempFile() {
        getTempFile().deleteOnExit();
    }

    private void releaseAudioSession() {
        // Pauses the current player held by the external player manager singleton, if there is
        // one.
        if (tcking.github.com.giraffeplayer2.PlayerManager.getInstance().getCurrentPlayer() != null)
            tcking.github.com.giraffeplayer2.PlayerManager.getInstance().getCurrentPlayer().pause();
    }

    private void pausePlayer() {
        player.pause();
    }

    private void startPlayer() {
        player.start();
    }

    private void stopPlayer() {
        player.stop();
        player.reset();
    }

    private void startRecording() {
        initRecorder();
        recorder.startRecording();
    }

    private void stopRecorder() {
        try {
            // An IOException from stopping is logged and swallowed, so the tickers still follow.
            recorder.stopRecording();
        } catch (IOException e) {
            Log.d(TAG, "" + e.getMessage());
        }
    }

    private void preparePlayer() throws IOException {
        // asyncPrepare is unboxed here; async preparation returns at once and the prepared
        // listener finishes the setup.
        if (asyncPrepare) player.prepareAsync();
        else player.prepare();
    }

    public Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // getCurrentPosition is in milliseconds, so position and seekTo use the player's time
            // scale.
            setPosition(player.getCurrentPosition());
            // Reschedules itself each second until stopProgressTicker removes it.
            handler.postDelayed(progressTicker, 1000);
        }
    };

    // Counts the recording time up by one every second until the duration is reached
    public Runnable positionTicker = () -> {
        // Example: at position 1799 with duration 1800 the tick sets 1800, matches total and
        // cancels; the match is exact, so it stops only when current equals total.
        int current = position, total = duration;
        current = current + 1;
        setPosition(current);
        Log.d("MEDIA-MANAGER", "current = " + current + " - total = " + total);
        if (current == total) {
            cancelPreparing();
        } else {
            handler.postDelayed(this.positionTicker, 1000);
        }
    };

    public Runnable preparingTicker = () -> {
        // In record mode clearing preparing also clears loading, and setting downloading also sets
        // saving.
        setPreparing(false);
        setDownloading(true);
    };

    public Runnable bufferTicker = () -> {
        // In record mode setting completed also sets the recording flag.
        setPreparing(false);
        setCompleted(true);
    };

    @NonNull
    public File getTempFile() {
        if (tempFile == null) {
            // Fixed name in the external storage root, so every recording writes to the same path.
            tempFile = new File(Environment.getExternalStorageDirectory(), "temp.wav");
        }
        return tempFile;
    }

    public MutableLiveData<Integer> getModeLive() {
        // Hands out the mutable object itself, so callers can also set or post values on it.
        return modeLive;
    }

    public MutableLiveData<Integer> getProgressLive() {
        return progressLive;
    }

    public MutableLiveData<Integer> getPositionLive() {
        return positionLive;
    }

    public MutableLiveData<Integer> getDurationLive() {
        return durationLive;
    }

    public MutableLiveData<Boolean> getPreparedLive() {
        return preparedLive;
    }

    public MutableLiveData<Boolean> getPlayingLive() {
        return playingLive;
    }

    public MutableLiveData<Boolean> getLoadingLive() {
        return loadingLive;
    }

    public MutableLiveData<Integer> getLoopLive() {
        return loopLive;
    }

    public MutableLiveData<Boolean> getCompletedLive() {
        return completedLive;
    }

    public MutableLiveData<Boolean> getDownloadingLive() {
        return downloadingLive;
    }

    public MutableLiveData<Boolean> getPreparingLive() {
        return preparingLive;
    }

    public MutableLiveData<Boolean> getRecordingLive() {
        return recordingLive;
    }

    public MutableLiveData<Boolean> getSavingLive() {
        return savingLive;
    }

    public MutableLiveData<String> getUrlLive() {
        return urlLive;
    }

    public MutableLiveData<Float> getLevelLive() {
        return levelLive;
    }

    public MutableLiveData<Integer> getBufferLive() {
        return bufferLive;
    }

    public MutableLiveData<Boolean> getActiveLive() {
        return activeLive;
    }

    public MutableLiveData<Boolean> getErrorLive() {
        return errorLive;
    }

    public MutableLiveData<Boolean> getStoppedLive() {
        return stoppedLive;
    }
}
