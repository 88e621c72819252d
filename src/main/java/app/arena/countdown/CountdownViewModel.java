package app.arena.countdown;

import android.os.Handler;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.model.lesson.LessonMatch;

/**
 * Drives a countdown that starts at 3. The course and session ids must be set through the setters
 * before fetchResult runs.
 */
public class CountdownViewModel extends ListViewModel {

    public String courseId;
    public String sessionId;
    public String levelId;
    public b0<Integer> countdown;
    public b0<LessonMatch> result2;
    public Handler handler;
    public Runnable tickRunnable;

    public CountdownViewModel(ApiClient repository) {
        this.result2 = new b0<>(new LessonMatch());
        this.repository = repository;
        countdown = new b0<Integer>(3);
        // Handler() binds to the looper of the constructing thread, so every tick runs on that
        // thread.
        handler = new Handler();
        // Each tick lowers the count by one and re-queues itself 500 ms later until the new count
        // is 0 or less. From startCountdown, 2, 1 and 0 land at 1000, 1500 and 2000 ms.
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                int count = countdown.e() - 1;
                countdown.p(count);

                if (count <= 0) return;
                handler.postDelayed(this, 500);
            }
        };
    }

    public b0<Integer> getCountdown() {
        return countdown;
    }

    public b0<LessonMatch> getResult() {
        return result2;
    }


    public void fetchResult() {
        result.p(Resource.loading());

        // The state is set to loading twice: once before the call and again on subscribe. It
        // becomes success before the lesson match is stored in result2.
        disposables.b(
                repository.getTopics(courseId, sessionId)
                        .K5(o.d.e1.b.d())
                        .c4(o.d.s0.d.a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(resultBody -> {
                            result.p(Resource.success());
                            result2.p(resultBody.getData());
                        }, throwable -> {
                            result.p(Resource.error(throwable));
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
        return result2.e();
    }

    public String getSessionId() {
        return sessionId;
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Nothing cancels a pending tick, so calling this mid-countdown starts a second chain beside
     * the first.
     */
    public void startCountdown() {
        countdown.p(3);
        handler.postDelayed(tickRunnable, 1000);
    }
}
