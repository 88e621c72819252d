package app.lesson.model;

import com.google.gson.JsonObject;

import app.media.viewmodel.ListViewModel;
import app.di.providers.ApiClient;
import app.di.providers.Resource;

import d.u.b0;

import java.io.File;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Only uploadAudio reports failure, by posting null. The other requests drop errors, so their
 * observers never get a value on failure.
 */
public class LessonViewModel extends ListViewModel {
    public b0<JsonObject> lessonData = new b0<>();
    public b0<JsonObject> uploadResult = new b0<>();
    public b0<JsonObject> speechResult = new b0<>();
    public b0<JsonObject> submitResult = new b0<>();

    public LessonViewModel(ApiClient apiClient) {
        this.repository = apiClient;
    }

    public void uploadAudio(File file, String str) {
        result.p(Resource.loading());
        // Observers of uploadResult must treat null as a failed upload.
        disposables.b(repository.uploadAudioForAssessment(file, str).K5(b.d())
                .c4(a.b())
                .a2(disposable -> {})
                .G5(response -> uploadResult.p(response), throwable -> uploadResult.p(null)));
    }

    /**
     * Loads lesson detail into speechResult. Unlike uploadAudio and fetchLesson, it posts no
     * loading state.
     */
    public void fetchSpeech(String str) {
        disposables.b(repository.getLessonDetail(str).K5(b.d())
                .c4(a.b())
                .a2(disposable -> {})
                .G5(response -> speechResult.p(response), throwable -> {}));
    }

    public void fetchLesson(String str) {
        result.p(Resource.loading());
        disposables.b(repository.getRecordHistory(str).K5(b.d())
                .c4(a.b())
                .a2(disposable -> {})
                .G5(response -> lessonData.p(response), throwable -> {}));
    }

    /**
     * Fire and forget: the response and any error are both discarded.
     */
    public void reportProgress(JsonObject jsonObject) {
        disposables.b(repository.postFeedback(jsonObject).K5(b.d())
                .c4(a.b())
                .a2(disposable -> {})
                .G5(response -> {}, throwable -> {}));
    }

    public void submitAnswer(JsonObject jsonObject) {
        disposables.b(repository.submitRecord(jsonObject).K5(b.d())
                .c4(a.b())
                .a2(disposable -> {})
                .G5(response -> submitResult.p(response), throwable -> {}));
    }
}
