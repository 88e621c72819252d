/*
 * Holds the state of one learning session: the question and word list for a session, the score
 * returned for a recording, the stored speech result and the results of score submissions. Each
 * request method posts loading to the inherited result and runs its ApiClient call on the io
 * scheduler. On the main thread it then posts success or error to result before storing the
 * response in its own LiveData. All requests share that one result, so with two in flight the
 * state shows whichever posted last; subscriptions go into the inherited disposables.
 */
package app.media.viewmodel.arenalearn.viewmodel;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.model.lesson.SessionRecord;
import app.model.lesson.SpeechResult;
import app.model.lesson.SentenceScore;

import java.io.File;

import io.reactivex.schedulers.Schedulers;

public class ArenaLearnViewModel extends ListViewModel {

    /**
     * Plain index set and read through setPosition and getPosition; nothing else in this class
     * moves it.
     */
    public int position;
    public MutableLiveData<SpeechResult> speechResult;
    public MutableLiveData<SessionRecord> words;
    /**
     * Starts at 0 and is exposed through getAnswerResult; no method here writes it.
     */
    public MutableLiveData<Integer> score;
    public MutableLiveData<SentenceScore> answer;
    public MutableLiveData<SessionRecord> question;
    public MutableLiveData<JsonObject> listenResult;
    public MutableLiveData<JsonObject> readResult;
    /**
     * Starts at -1 and is exposed through getTimeLeft; no method here writes it.
     */
    public MutableLiveData<Integer> timeLeft;

    public ArenaLearnViewModel(ApiClient repository) {
        position = 0;
        score = new MutableLiveData<>(0);
        // question, answer and speechResult start as empty objects so getValue is non-null before
        // the first load; words, listenResult and readResult start with no value.
        question = new MutableLiveData<>(new SessionRecord());
        timeLeft = new MutableLiveData<>(-1);
        answer = new MutableLiveData<>(new SentenceScore());
        speechResult = new MutableLiveData<>(new SpeechResult());
        words = new MutableLiveData<>();
        listenResult = new MutableLiveData<>();
        readResult = new MutableLiveData<>();
        this.repository = repository;
    }

    public MutableLiveData<Resource> getState() {
        return result;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sends the recording together with the sentence text for scoring; the returned SentenceScore
     * goes into answer.
     */
    public void uploadRecording(File audioFile, SessionRecord.SentenceItem sentenceItem) {
        result.postValue(Resource.loading());
        disposables.add(repository.uploadAudioForScoring(audioFile, sentenceItem.getSentence())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(resultResponse -> {
                    // Success is posted before the data, so a state observer that reads answer at
                    // that moment still sees the previous score.
                    getState().postValue(Resource.success());
                    answer.postValue(resultResponse.data);
                }, throwable -> {
                    result.postValue(Resource.error(throwable));
                })
        );
    }

    /**
     * Returns question, the same LiveData loadQuestion fills, not the score field, which
     * getAnswerResult returns.
     */
    public MutableLiveData<SessionRecord> getScore() {
        return question;
    }


    /**
     * Looks the session up with getLessonBySlug and stores the returned SessionRecord in question.
     */
    public void loadQuestion(String sessionId) {
        result.postValue(Resource.loading());

        disposables.add(
                repository.getLessonBySlug(sessionId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(resultBody -> {
                            result.postValue(Resource.success());
                            question.postValue(resultBody.data);
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }

    /**
     * Requests only page 1 of the session's list and stores that page's SessionRecord in words.
     */
    public void loadWords(String sessionId) {
        result.postValue(Resource.loading());
        disposables.add(
                repository.getLessonPageList(sessionId, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(resultBody -> {
                            result.postValue(Resource.success());
                            words.postValue(resultBody.data);
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }


    public MutableLiveData<SessionRecord> getWords() {
        return words;
    }

    public MutableLiveData<Integer> getAnswerResult() {
        return score;
    }

    public MutableLiveData<Integer> getTimeLeft() {
        return timeLeft;
    }

    public MutableLiveData<SentenceScore> getAnswer() {
        return answer;
    }

    /**
     * Returns speechResult, which only submitAnswer writes.
     */
    public MutableLiveData<SpeechResult> getResult() {
        return speechResult;
    }

    /**
     * On failure speechResult is set to null before the error state, so observers of getResult must
     * handle null.
     */
    public void submitAnswer(File audioFile, SessionRecord.SentenceItem sentenceItem, SentenceScore answer, String id) {
        result.postValue(Resource.loading());

        // Sends the audio with the given id, the sentence item's id and the given SentenceScore;
        // the returned SpeechResult goes into speechResult.
        disposables.add(
                repository.uploadRecording(audioFile, id, sentenceItem.getId(), answer)
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(resultResponse -> {
                            getState().postValue(Resource.success());
                            speechResult.postValue(resultResponse.data);
                        }, throwable -> {
                            speechResult.postValue(null);
                            result.postValue(Resource.error(throwable));
                        })
        );
    }




    /**
     * target picks where the result goes: 1 writes listenResult, 2 writes readResult. Any other
     * value updates only the state. On failure the chosen target is set to null after the error state.
     */
    public void loadRecord(int score, String type, int target) {
        result.postValue(Resource.loading());
        disposables.add(
                repository.submitScore(score, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(response -> {
                            getState().postValue(Resource.success());
                            if (target == 1) {
                                listenResult.postValue(response);
                            } else if (target == 2) {
                                readResult.postValue(response);
                            }
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                            // Example with target 2: the state becomes error first, then
                            // readResult becomes null, while listenResult keeps its last value.
                            if (target == 1) {
                                listenResult.postValue(null);
                            } else if (target == 2) {
                                readResult.postValue(null);
                            }
                        })
        );
    }

    public int getPosition() {
        return position;
    }
}
