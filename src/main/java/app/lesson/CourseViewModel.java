package app.lesson;

import com.google.gson.JsonObject;

import d.u.b0;

import app.di.providers.ApiClient;
import app.media.viewmodel.ListViewModel;

import o.d.s0.d.a;

import s.a.a.k.b;

public class CourseViewModel extends ListViewModel {

    public b0<JsonObject> courseMenu = new b0<>();
    public b<JsonObject> lessonDetail = new b<>();
    public CourseViewModel(ApiClient repository) {
        this.repository = repository;
    }
    /**
     * Fetches one lesson through getLessonData and passes each response to lessonDetail. The error
     * handler is empty, so a failed request leaves lessonDetail unchanged.
     */
    public void loadLessonDetail(String id) {
        disposables.b(
                repository.getLessonData(id)
                        .K5(o.d.e1.b.d())
                        .c4(a.b())
                        .a2(disposable -> {

                        })
                        .G5(response -> {
                            lessonDetail.p(response);
                        }, error -> {

                        }));
    }

    /**
     * Loads the menu through getNotifications. A failure is dropped in the same way and does not
     * touch courseMenu.
     */
    public void loadCourseMenu() {
        disposables.b(
                repository.getNotifications()
                        .K5(o.d.e1.b.d())
                        .c4(a.b())
                        .a2(disposable -> {

                        })
                        .G5(response -> {
                            courseMenu.p(response);
                        }, error -> {

                        }));
    }
}
