package app.arena.repository;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.model.lesson.RoundsResponse;
import app.model.lesson.SentenceScore;
import app.model.lesson.SessionRecord;
import app.model.lesson.SpeechResult;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * An arena challenge against one opponent: the rounds loaded for the lesson, the round being
 * played, and the scoring of the user's recordings. challengeState is 0 before the start, 1 while
 * a round is to be played and 2 once the last round is finished.
 */
public class ArenaChallengeRepository extends ListViewModel {
    public MutableLiveData<Integer> currentRound = new MutableLiveData<>(0);
    public MutableLiveData<RoundsResponse> rounds = new MutableLiveData<>(new RoundsResponse());
    public MutableLiveData<SentenceScore> recordResult = new MutableLiveData<>(new SentenceScore());
    public MutableLiveData<SpeechResult> speechResult = new MutableLiveData<>(new SpeechResult());
    public MutableLiveData<Integer> challengeState = new MutableLiveData<>(0);
    public String lessonId;
    public String otherUserId;

    public ArenaChallengeRepository(ApiClient repository) {
        this.repository = repository;
    }

    public MutableLiveData<Integer> currentRound() {
        return currentRound;
    }

    public MutableLiveData<RoundsResponse> rounds() {
        return rounds;
    }

    public MutableLiveData<SentenceScore> recordResult() {
        return recordResult;
    }

    public MutableLiveData<SpeechResult> speechResult() {
        return speechResult;
    }

    public MutableLiveData<Integer> getChallengeState() {
        return challengeState;
    }

    public String lessonId() {
        return lessonId;
    }

    /**
     * The opponent, whose recordings are the ones that can fail to play.
     */
    public String userErrorId() {
        return otherUserId;
    }

    /**
     * Loads the lesson's sentences for a challenge against the given opponent, split in rounds.
     */
    public void loadRounds(String lessonId, String otherUserId) {
        this.lessonId = lessonId;
        this.otherUserId = otherUserId;
        disposables.add(repository.getLessonRecords(lessonId, ApiClient.ARENA_CHALLENGE, otherUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(response -> {
                    result.postValue(Resource.success());
                    rounds.postValue(response.data);
                }, throwable -> result.postValue(Resource.error(throwable))));
    }

    /**
     * Scores the user's recording of the sentence; the words and error rate go to recordResult.
     */
    public void submitRecording(File audio, SessionRecord.SentenceItem sentence) {
        disposables.add(repository.uploadAudioForScoring(audio, sentence.getSentence())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> recordResult.postValue(response.data),
                        throwable -> result.postValue(Resource.error(throwable))));
    }

    /**
     * Records the scored sentence in the challenge; the points it earned go to speechResult.
     */
    public void submitRecord(File audio, SessionRecord.SentenceItem sentence, SentenceScore score, String arenaId) {
        disposables.add(repository.uploadRecording(audio, arenaId, sentence.getId(), score, ApiClient.ARENA_CHALLENGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> speechResult.postValue(response.data),
                        throwable -> result.postValue(Resource.error(throwable))));
    }

    /**
     * Moves on to the next round, or ends the challenge after the last one. The results of the
     * finished round are cleared so the next round's screen does not take them for its own.
     */
    public void finishRound() {
        recordResult.setValue(new SentenceScore());
        speechResult.setValue(new SpeechResult());
        int next = currentRound.getValue() + 1;
        if (next < rounds.getValue().getRounds().size()) {
            currentRound.setValue(next);
            challengeState.setValue(1);
        } else {
            challengeState.setValue(2);
        }
    }
}
