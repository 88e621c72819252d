package app.arena.round;

import android.os.Handler;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.media.viewmodel.ListViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One round of an arena challenge: the sentence being played (-1 before the first), whose turn it
 * is (0 the user's, another value the opponent's, -1 none yet), and the seconds of the user's turn
 * counted up to its duration.
 */
public class ArenaRoundViewModel extends ListViewModel {
    public MutableLiveData<Integer> currentIndex = new MutableLiveData<>(-1);
    public MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    public MutableLiveData<Integer> duration = new MutableLiveData<>(0);
    public MutableLiveData<Integer> recordState = new MutableLiveData<>(-1);
    public Handler handler = new Handler();

    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            int seconds = progress.getValue() + 1;
            progress.setValue(seconds);
            if (seconds < duration.getValue()) handler.postDelayed(this, 1000);
        }
    };

    public ArenaRoundViewModel(ApiClient repository) {
        this.repository = repository;
    }

    public MutableLiveData<Integer> currentIndex() {
        return currentIndex;
    }

    public MutableLiveData<Integer> progress() {
        return progress;
    }

    public MutableLiveData<Integer> duration() {
        return duration;
    }

    public MutableLiveData<Integer> recordState() {
        return recordState;
    }

    /**
     * Counts progress from 0 up to the duration, one step a second.
     */
    public void startTimer() {
        handler.removeCallbacks(ticker);
        progress.setValue(0);
        handler.postDelayed(ticker, 1000);
    }

    /**
     * Reports an opponent recording that could not be played (lesson_id, sentence_id,
     * user_error_id). The reply is not used.
     */
    public void submitError(JsonObject error) {
        disposables.add(repository.createAudioLog(error)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    @Override
    public void onCleared() {
        handler.removeCallbacks(ticker);
        super.onCleared();
    }
}
