package app.lesson;

import com.google.gson.JsonObject;

import d.u.b0;

import app.di.providers.ApiClient;
import app.media.viewmodel.ListViewModel;

import o.d.e1.b;
import o.d.s0.d.a;

public class LessonViewModel extends ListViewModel {

    public b0<JsonObject> lessonData = new b0<>();
    public LessonViewModel(ApiClient repository) {
        this.repository = repository;
    }
    /**
     * Fetches lesson info by id and passes the response to lessonData. The error handler is empty,
     * so a failed request leaves lessonData as it was.
     */
    public void loadLesson(String id) {
        disposables.b(
                repository.getLessonInfo(id)
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> {

                        })
                        .G5(response -> {
                            lessonData.p(response);
                        }, error -> {

                        }));
    }
}
