package app.lesson;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.media.viewmodel.ListViewModel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LessonViewModel extends ListViewModel {

    public MutableLiveData<JsonObject> lessonData = new MutableLiveData<>();
    public LessonViewModel(ApiClient repository) {
        this.repository = repository;
    }
    /**
     * Fetches lesson info by id and passes the response to lessonData. A failed request posts
     * null, which the observers show as an error.
     */
    public void loadLesson(String id) {
        disposables.add(
                repository.getLessonInfo(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {

                        })
                        .subscribe(response -> {
                            lessonData.postValue(response);
                        }, error -> {
                            lessonData.postValue(null);
                        }));
    }
}
