/*
 * Drives a short countdown before a lesson match and loads that match. startCountdown posts 3 to
 * countdown and hands tickRunnable to the handler, which lowers the value every 500 ms until it
 * reaches 0. fetchResult separately loads a LessonMatch for courseId and sessionId. It reports
 * progress through the inherited result state and stores the data in lessonMatch.
 */
package app.arena.countdown;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.model.lesson.LessonMatch;

public class CountdownViewModel extends ListViewModel {

    public String courseId;
    public String sessionId;
    public String levelId;
    public MutableLiveData<Integer> countdown;
    /**
     * Starts as an empty LessonMatch, so getResultValue returns a non-null object before
     * fetchResult succeeds.
     */
    public MutableLiveData<LessonMatch> lessonMatch;
    public Handler handler;
    public Runnable tickRunnable;

    public CountdownViewModel(ApiClient repository) {
        this.lessonMatch = new MutableLiveData<>(new LessonMatch());
        this.repository = repository;
        countdown = new MutableLiveData<Integer>(3);
        // With no argument the Handler binds to the looper of the thread that builds the view
        // model, and every tick then runs on that thread.
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                int count = countdown.getValue() - 1;
                countdown.postValue(count);

                // Stopping at 0 or below ends the chain of reposts; each earlier tick reschedules
                // this same runnable.
                if (count <= 0) return;
                handler.postDelayed(this, 500);
            }
        };
    }

    public MutableLiveData<Integer> getCountdown() {
        return countdown;
    }

    public MutableLiveData<LessonMatch> getResult() {
        return lessonMatch;
    }


    /**
     * courseId and sessionId must be set through their setters first; levelId is stored but not
     * sent.
     */
    public void fetchResult() {
        result.postValue(Resource.loading());

        // The state is set to loading twice: once before the call and again on subscribe. It
        // becomes success before the lesson match is stored in lessonMatch.
        disposables.add(
                repository.getTopics(courseId, sessionId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(resultBody -> {
                            result.postValue(Resource.success());
                            lessonMatch.postValue(resultBody.getData());
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }

    public String getCourseId() {
        return courseId;
    }

    public String getLevelId() {
        return levelId;
    }

    public LessonMatch getResultValue() {
        return lessonMatch.getValue();
    }

    public String getSessionId() {
        return sessionId;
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Trace: 3 is posted now, the first tick at 1000 ms posts 2, then 1 at 1500 ms and 0 at 2000
     * ms, where the chain stops.
     */
    public void startCountdown() {
        countdown.postValue(3);
        handler.postDelayed(tickRunnable, 1000);
    }
}
