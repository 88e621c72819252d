package app.media.viewmodel.arenapractice.viewmodel;

import com.google.gson.JsonObject;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.model.lesson.RoundsResponse;
import app.model.lesson.SessionRecord;
import app.model.lesson.SpeechResult;
import app.model.lesson.WerResult;

import java.io.File;

import s.a.a.k.b;

/**
 * progress starts at -1, before the first round, and only advance moves it. level is written only
 * through setProgress.
 */
public class ArenaPracticeViewModel extends ListViewModel {

    public b0<Integer> level;
    public b0<RoundsResponse> sentences;
    public b0<SessionRecord> words;
    public b0<WerResult> sessionLaunch;
    public b0<SpeechResult> recording;
    public b0<Integer> progress;
    public String courseId;
    public String levelId;
    public b0<JsonObject> listenResult;
    public b0<JsonObject> readResult;
    public b<JsonObject> playbackResult;

    public ArenaPracticeViewModel(ApiClient repository) {

        level = new b0<>(-1);
        sentences = new b0<>(new RoundsResponse());
        words = new b0<>(new SessionRecord());
        sessionLaunch = new b0<>(new WerResult());
        recording = new b0<>(new SpeechResult());
        progress = new b0<>(-1);
        listenResult = new b0<>();
        readResult = new b0<>();
        playbackResult = new b<>();
        this.repository = repository;
    }


    /**
     * Needs sentences to hold a non-null round list. With 4 rounds, progress goes 0, 1, 2, 3; the
     * call after 3 leaves progress at 3 and sets level to 2.
     */
    public void advance() {
        int size = this.sentences.e().getRounds().size();
        int value = this.progress.e();

        if (value < size - 1) {
            value++;
            this.progress.p(value);
        } else {
            setProgress(2);
        }
    }

    public b0<Resource> getState() {
        return result;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    /**
     * Sets level to 1 once progress is past the first round, otherwise 0. progress itself is not
     * reset. Fresh empty results replace both the scored answer and the submitted recording.
     */
    public void reset() {
        int step = this.progress.e().intValue() > 0 ? 1 : 0;
        this.setProgress(step);
        sessionLaunch.p(new WerResult());
        recording.p(new SpeechResult());

    }



    /**
     * A null sentenceItem throws before any request is made. On failure sessionLaunch keeps its
     * previous value.
     */
    public void uploadRecording(File audioFile, SessionRecord.SentenceItem sentenceItem) {
        result.p(Resource.loading());
        disposables.b(repository.uploadAudioForScoring(audioFile, sentenceItem.getSentence())
                .K5(o.d.e1.b.d())
                .c4(o.d.s0.d.a.b())
                .a2(disposable -> result.p(Resource.loading()))
                .G5(resultResponse -> {
                    getState().p(Resource.success());
                    sessionLaunch.p(resultResponse.data);
                }, throwable -> {
                    result.p(Resource.error(throwable));
                })
        );
    }

    /**
     * The loaded rounds replace sentences, which changes the bound advance uses on its next call.
     */
    public void loadSentences(String levelId) {
        result.p(Resource.loading());
        disposables.b(
                repository.getLessonRecords(levelId, 2, "")
                        .K5(o.d.e1.b.d())
                        .c4(o.d.s0.d.a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(resultBody -> {
                            result.p(Resource.success());
                            sentences.p(resultBody.data);
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }

    public void loadWords(String levelId) {
        result.p(Resource.loading());
        disposables.b(
                repository.getLessonSet(levelId, 2)
                        .K5(o.d.e1.b.d())
                        .c4(o.d.s0.d.a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(resultResponse -> {
                            getState().p(Resource.success());
                            words.p(resultResponse.data);
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }
    /**
     * Never touches the shared state. Errors are dropped, so playbackResult keeps its last value.
     */
    public void loadPlayback(String page) {
        disposables.b(
                repository.getLessonData(page)
                        .K5(o.d.e1.b.d())
                        .c4(o.d.s0.d.a.b())
                        .a2(disposable -> {
                        })
                        .G5(response -> playbackResult.p(response), throwable -> {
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
     * Unlike the learn flow, a failure leaves recording at its previous value instead of null.
     */
    public void submitAnswer(File audioFile, SessionRecord.SentenceItem sentenceItem, WerResult answer, String id) {
        result.p(Resource.loading());

        disposables.b(
                repository.uploadRecording(audioFile, id, sentenceItem.getId(), answer)
                        .K5(o.d.e1.b.d())
                        .c4(o.d.s0.d.a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(resultResponse -> {
                            getState().p(Resource.success());
                            recording.p(resultResponse.data);
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }



    /**
     * Runs without touching the shared state, and failures change nothing. id5 of 1 writes
     * listenResult and 2 writes readResult; other values store nothing.
     */
    public void loadRecord(int id, String id2, int id5) {
        disposables.b(
                repository.submitScore(id, id2)
                        .K5(o.d.e1.b.d())
                        .c4(o.d.s0.d.a.b())
                        .a2(disposable -> {
                        })
                        .G5(response -> {
                            if (id5 == 1) {
                                listenResult.p(response);
                            } else if (id5 == 2) {
                                readResult.p(response);
                            }
                        }, throwable -> {
                        })
        );
    }

    /**
     * Writes the level holder, not progress, despite the name.
     */
    public void setProgress(int level) {
        this.level.p(level);
    }


}
