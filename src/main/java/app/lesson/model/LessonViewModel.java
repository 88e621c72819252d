/*
 * Runs lesson-related ApiClient requests through RxJava. Each call subscribes on the io scheduler,
 * delivers on the main thread, is added to the inherited disposables and posts its response to one
 * LiveData field that the UI observes. uploadAudio also moves the inherited result status from
 * loading to success or error, while fetchLesson posts only loading there. reportProgress sends
 * its request without publishing anything.
 */
package app.lesson.model;

import com.google.gson.JsonObject;

import app.media.viewmodel.ListViewModel;
import app.di.providers.ApiClient;
import app.di.providers.Resource;

import androidx.lifecycle.MutableLiveData;

import java.io.File;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * uploadAudio, fetchLesson and submitAnswer report failure by posting null. The other requests
 * drop errors, so their observers never get a value on failure.
 */
public class LessonViewModel extends ListViewModel {
    /**
     * Filled by fetchLesson with the getRecordHistory response.
     */
    public MutableLiveData<JsonObject> lessonData = new MutableLiveData<>();
    public MutableLiveData<JsonObject> uploadResult = new MutableLiveData<>();
    /**
     * Filled by fetchSpeech with the getLessonDetail response.
     */
    public MutableLiveData<JsonObject> speechResult = new MutableLiveData<>();
    public MutableLiveData<JsonObject> submitResult = new MutableLiveData<>();

    public LessonViewModel(ApiClient apiClient) {
        // Every request method goes through this inherited repository field.
        this.repository = apiClient;
    }

    public void uploadAudio(File file, String str) {
        // Posted before subscribing, so observers of result see loading while the upload runs.
        result.postValue(Resource.loading());
        disposables.add(repository.uploadAudioForAssessment(file, str).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {})
                .subscribe(response -> {
                    result.postValue(Resource.success());
                    uploadResult.postValue(response);
                }, throwable -> {
                    result.postValue(Resource.error(throwable));
                    uploadResult.postValue(null);
                }));
    }

    public void fetchSpeech(String str) {
        disposables.add(repository.getLessonDetail(str).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {})
                .subscribe(response -> speechResult.postValue(response), throwable -> {}));
    }

    public void fetchLesson(String str) {
        // Nothing later in this method moves result off loading, whether the request succeeds or
        // fails.
        result.postValue(Resource.loading());
        disposables.add(repository.getRecordHistory(str).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {})
                .subscribe(response -> lessonData.postValue(response), throwable -> lessonData.postValue(null)));
    }

    public void reportProgress(JsonObject jsonObject) {
        // Both the response and any error are discarded.
        disposables.add(repository.postFeedback(jsonObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {})
                .subscribe(response -> {}, throwable -> {}));
    }

    public void submitAnswer(JsonObject jsonObject) {
        disposables.add(repository.submitRecord(jsonObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {})
                .subscribe(response -> submitResult.postValue(response), throwable -> submitResult.postValue(null)));
    }
}
