/*
 * Holds the practice session state: sentence rounds, words, the score for a recording, the stored
 * speech result, a round index and a level value. loadSentences, loadWords, uploadRecording and
 * submitAnswer post loading to the inherited result and run their ApiClient call on the io
 * scheduler. On the main thread they post success or error before storing data. loadPlayback and
 * loadRecord leave result untouched and ignore failures. advance and reset move through rounds by
 * reading progress and writing level through setProgress.
 */
package app.media.viewmodel.arenapractice.viewmodel;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.model.lesson.RoundsResponse;
import app.model.lesson.SessionRecord;
import app.model.lesson.SpeechResult;
import app.model.lesson.SentenceScore;

import java.io.File;

import lv.chi.photopicker.utils.SingleLiveEvent;

public class ArenaPracticeViewModel extends ListViewModel {

    /**
     * Written only by setProgress; starts at -1.
     */
    public MutableLiveData<Integer> level;
    public MutableLiveData<RoundsResponse> sentences;
    public MutableLiveData<SessionRecord> words;
    public MutableLiveData<SentenceScore> sessionLaunch;
    public MutableLiveData<SpeechResult> recording;
    /**
     * Current round index, starting at -1 so the first advance moves to round 0.
     */
    public MutableLiveData<Integer> progress;
    public String courseId;
    public String levelId;
    public MutableLiveData<JsonObject> listenResult;
    public MutableLiveData<JsonObject> readResult;
    /**
     * A SingleLiveEvent instead of a plain MutableLiveData, filled only by loadPlayback.
     */
    public SingleLiveEvent<JsonObject> playbackResult;

    public ArenaPracticeViewModel(ApiClient repository) {

        level = new MutableLiveData<>(-1);
        sentences = new MutableLiveData<>(new RoundsResponse());
        words = new MutableLiveData<>(new SessionRecord());
        sessionLaunch = new MutableLiveData<>(new SentenceScore());
        recording = new MutableLiveData<>(new SpeechResult());
        progress = new MutableLiveData<>(-1);
        listenResult = new MutableLiveData<>();
        readResult = new MutableLiveData<>();
        playbackResult = new SingleLiveEvent<>();
        this.repository = repository;
    }


    /**
     * Requires sentences to hold a RoundsResponse whose getRounds returns a list. Trace with 3
     * rounds: progress goes -1, 0, 1, 2; the next call sees that 2 is not below 2 and calls
     * setProgress(2), leaving progress at 2. With 0 rounds the first call goes straight to
     * setProgress(2).
     */
    public void advance() {
        int size = this.sentences.getValue().getRounds().size();
        int value = this.progress.getValue();

        if (value < size - 1) {
            value++;
            this.progress.postValue(value);
        } else {
            setProgress(2);
        }
    }

    public MutableLiveData<Resource> getState() {
        return result;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void reset() {
        // Needs progress to hold a value, which the constructor guarantees. Example: progress -1
        // or 0 gives level 0, progress 2 gives level 1.
        int step = this.progress.getValue().intValue() > 0 ? 1 : 0;
        this.setProgress(step);
        // Fresh empty objects rather than null, so observers of sessionLaunch and recording keep
        // getting non-null values.
        sessionLaunch.postValue(new SentenceScore());
        recording.postValue(new SpeechResult());

    }



    public void uploadRecording(File audioFile, SessionRecord.SentenceItem sentenceItem) {
        result.postValue(Resource.loading());
        // Sends the recording with the sentence text; the returned SentenceScore goes into
        // sessionLaunch.
        disposables.add(repository.uploadAudioForScoring(audioFile, sentenceItem.getSentence())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(resultResponse -> {
                    getState().postValue(Resource.success());
                    sessionLaunch.postValue(resultResponse.data);
                }, throwable -> {
                    result.postValue(Resource.error(throwable));
                })
        );
    }

    /**
     * Uses the levelId argument, not the levelId field, passes the fixed values 2 and an empty
     * string, and stores the RoundsResponse in sentences.
     */
    public void loadSentences(String levelId) {
        result.postValue(Resource.loading());
        disposables.add(
                repository.getLessonRecords(levelId, 2, "")
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(resultBody -> {
                            result.postValue(Resource.success());
                            // Replacing sentences changes the round count that advance compares
                            // against; progress is not reset here.
                            sentences.postValue(resultBody.data);
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }

    /**
     * Also takes levelId as an argument and passes the fixed value 2; the returned SessionRecord
     * goes into words.
     */
    public void loadWords(String levelId) {
        result.postValue(Resource.loading());
        disposables.add(
                repository.getLessonSet(levelId, 2)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(resultResponse -> {
                            getState().postValue(Resource.success());
                            words.postValue(resultResponse.data);
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }
    /**
     * Posts nothing to result and drops errors, so a failed playback load leaves playbackResult as
     * it was.
     */
    public void loadPlayback(String page) {
        disposables.add(
                repository.getLessonData(page)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                        })
                        .subscribe(response -> playbackResult.postValue(response), throwable -> {
                        })
        );
    }

    public String getCourseId() {
        return courseId;
    }

    public String getLevelId() {
        return levelId;
    }

    /**
     * The returned SpeechResult goes into recording; on failure recording keeps its last value and
     * only the state turns to error.
     */
    public void submitAnswer(File audioFile, SessionRecord.SentenceItem sentenceItem, SentenceScore answer, String id) {
        result.postValue(Resource.loading());

        disposables.add(
                repository.uploadRecording(audioFile, id, sentenceItem.getId(), answer)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(resultResponse -> {
                            getState().postValue(Resource.success());
                            recording.postValue(resultResponse.data);
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }



    /**
     * Runs without touching the shared state, and failures change nothing. target of 1 writes
     * listenResult and 2 writes readResult; other values store nothing.
     */
    public void loadRecord(int score, String type, int target) {
        disposables.add(
                repository.submitScore(score, type)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                        })
                        .subscribe(response -> {
                            if (target == 1) {
                                listenResult.postValue(response);
                            } else if (target == 2) {
                                readResult.postValue(response);
                            }
                        }, throwable -> {
                        })
        );
    }

    /**
     * Posts to level; progress is changed only by advance.
     */
    public void setProgress(int level) {
        this.level.postValue(level);
    }


}
