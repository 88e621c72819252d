package app.media.viewmodel.arenalearn.viewmodel;

import com.google.gson.JsonObject;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.model.lesson.SessionRecord;
import app.model.lesson.SpeechResult;
import app.model.lesson.WerResult;

import java.io.File;

import o.d.e1.b;

/**
 * Every request shares the single inherited result state. When two calls overlap, whichever
 * finishes last decides that state. timeLeft starts at -1, and words starts with no value, unlike
 * the other holders.
 */
public class ArenaLearnViewModel extends ListViewModel {

    public int position;
    public b0<SpeechResult> result3;
    public b0<SessionRecord> words;
    public b0<Integer> score;
    public b0<WerResult> answer;
    public b0<SessionRecord> question;
    public b0<JsonObject> listenResult;
    public b0<JsonObject> readResult;
    public b0<Integer> timeLeft;

    public ArenaLearnViewModel(ApiClient repository) {
        position = 0;
        score = new b0<>(0);
        question = new b0<>(new SessionRecord());
        timeLeft = new b0<>(-1);
        answer = new b0<>(new WerResult());
        result3 = new b0<>(new SpeechResult());
        words = new b0<>();
        listenResult = new b0<>();
        readResult = new b0<>();
        this.repository = repository;
    }

    public b0<Resource> getState() {
        return result;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * sentenceItem is dereferenced before the request is built, so a null item throws at once and
     * no loading-to-error path follows. On success the scored answer replaces the holder returned
     * by getAnswer.
     */
    public void uploadRecording(File audioFile, SessionRecord.SentenceItem sentenceItem) {
        result.p(Resource.loading());
        disposables.b(repository.uploadAudioForScoring(audioFile, sentenceItem.getSentence())
                .K5(b.d())
                .c4(o.d.s0.d.a.b())
                .a2(disposable -> result.p(Resource.loading()))
                .G5(resultResponse -> {
                    getState().p(Resource.success());
                    answer.p(resultResponse.data);
                }, throwable -> {
                    result.p(Resource.error(throwable));
                })
        );
    }

    /**
     * Returns the question holder, not score. getAnswerResult is what returns score.
     */
    public b0<SessionRecord> getScore() {
        return question;
    }


    /**
     * The session id is passed to getLessonBySlug as given. The loaded record is stored in
     * question only after the state reads success.
     */
    public void loadQuestion(String sessionId) {
        result.p(Resource.loading());

        disposables.b(
                repository.getLessonBySlug(sessionId)
                        .K5(b.d())
                        .c4(o.d.s0.d.a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(resultBody -> {
                            result.p(Resource.success());
                            question.p(resultBody.data);
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }

    /**
     * Only page 1 is requested, so later pages never reach words.
     */
    public void loadWords(String sessionId) {
        result.p(Resource.loading());
        disposables.b(
                repository.getLessonPageList(sessionId, 1)
                        .K5(b.d())
                        .c4(o.d.s0.d.a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(resultBody -> {
                            result.p(Resource.success());
                            words.p(resultBody.data);
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }


    public b0<SessionRecord> getWords() {
        return words;
    }

    public b0<Integer> getAnswerResult() {
        return score;
    }

    public b0<Integer> getTimeLeft() {
        return timeLeft;
    }

    public b0<WerResult> getAnswer() {
        return answer;
    }

    public b0<SpeechResult> getResult() {
        return result3;
    }

    /**
     * On failure result3 is set to null before the error state, so observers of getResult must
     * handle null.
     */
    public void submitAnswer(File audioFile, SessionRecord.SentenceItem sentenceItem, WerResult answer, String id) {
        result.p(Resource.loading());

        disposables.b(
                repository.uploadRecording(audioFile, id, sentenceItem.getId(), answer)
                        .K5(b.d())
                        .c4(o.d.s0.d.a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(resultResponse -> {
                            getState().p(Resource.success());
                            result3.p(resultResponse.data);
                        }, throwable -> {
                            result3.p(null);
                            result.p(Resource.error(throwable));
                        })
        );
    }




    /**
     * id5 picks the target: 1 writes listenResult, 2 writes readResult. Any other value updates
     * only the state. On failure the chosen target is set to null after the error state.
     */
    public void loadRecord(int id, String id2, int id5) {
        result.p(Resource.loading());
        disposables.b(
                repository.submitScore(id, id2)
                        .K5(b.d())
                        .c4(o.d.s0.d.a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(response -> {
                            getState().p(Resource.success());
                            if (id5 == 1) {
                                listenResult.p(response);
                            } else if (id5 == 2) {
                                readResult.p(response);
                            }
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                            if (id5 == 1) {
                                listenResult.p(null);
                            } else if (id5 == 2) {
                                readResult.p(null);
                            }
                        })
        );
    }

    public int getPosition() {
        return position;
    }
}
