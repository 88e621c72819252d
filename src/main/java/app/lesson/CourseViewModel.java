package app.lesson;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import lv.chi.photopicker.utils.SingleLiveEvent;

public class CourseViewModel extends ListViewModel {

    public MutableLiveData<JsonObject> courseMenu = new MutableLiveData<>();
    public SingleLiveEvent<JsonObject> lessonDetail = new SingleLiveEvent<>();
    public CourseViewModel(ApiClient repository) {
        this.repository = repository;
    }
    /**
     * Fetches one lesson through getLessonData and passes each response to lessonDetail. A failed
     * request leaves lessonDetail unchanged and posts its error to the status holder.
     */
    public void loadLessonDetail(String id) {
        disposables.add(
                repository.getLessonData(id)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {

                        })
                        .subscribe(response -> {
                            lessonDetail.postValue(response);
                        }, error -> {
                            result.postValue(Resource.error(error));
                        }));
    }

    /**
     * Loads the menu through getNotifications. A failure is posted in the same way and does not
     * touch courseMenu.
     */
    public void loadCourseMenu() {
        disposables.add(
                repository.getNotifications()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {

                        })
                        .subscribe(response -> {
                            courseMenu.postValue(response);
                        }, error -> {
                            result.postValue(Resource.error(error));
                        }));
    }
}
