/*
 * Holds upload-screen settings set by callers and runs four ApiClient requests, each subscribed on
 * an io thread and observed on the main thread. submit reads the stored token and path, so
 * setToken and setPath must come first; it reports loading, then success or the error, on the
 * status LiveData and puts the DuelInfo reply in state. fetchDetail posts its JSON reply to a
 * SingleLiveEvent, and fetchPage routes a score reply to one of two LiveData fields by status.
 * uploadFile, fetchDetail and fetchPage post no status and drop errors; uploadFile also ignores
 * its reply.
 */
package app.media.upload;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.model.lesson.DuelInfo;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;

import lv.chi.photopicker.utils.SingleLiveEvent;

public class UploadViewModel extends app.media.viewmodel.ListViewModel {
    private MutableLiveData<JsonObject> resultA = new MutableLiveData<>();
    private MutableLiveData<JsonObject> resultB = new MutableLiveData<>();

    private SingleLiveEvent<JsonObject> responseEvent = new SingleLiveEvent<>();

    public MutableLiveData<Resource> getStatusLive() {
        return result;
    }
    
    /**
     * Stored by setEnabled and setSilent and only returned by isEnabled and isSilent; no request
     * here reads them.
     */
    private boolean enabled,silent;

    private String token,name,path;
    /**
     * Starts as an empty DuelInfo until submit delivers a reply.
     */
    private MutableLiveData<DuelInfo> state = new MutableLiveData<>(new DuelInfo());

    public UploadViewModel(ApiClient apiClient) {
        repository = apiClient;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void uploadFile(File file, JsonObject data) {
        disposables.add(repository.uploadThumbnail(file,data).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> {

        }).subscribe(objectResponse -> {

        }, throwable -> {

        }));
    }

    public void submit() {
        result.postValue(Resource.loading());
        // Both arguments come from fields, so a token or path that was never set is passed to the
        // client as null.
        disposables.add(repository.getCategoryLessons(token,path)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> result.postValue(Resource.loading()))
                .subscribe(response -> {
                    result.postValue(Resource.success());
                    state.postValue(response.getData());
                }, throwable -> result.postValue(Resource.error(throwable)))
        );
    }

    public void fetchDetail(String key) {
        disposables.add(repository.getLessonData(key)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(scription -> {

                }).subscribe(response -> {
                    responseEvent.postValue(response);
                },throwable -> {

                }));
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public MutableLiveData<DuelInfo> getState() {
        return state;
    }

    /**
     * The int token parameter shadows the String token field; the field is not used here.
     */
    public void fetchPage(int token, String lessonId, int status) {
        disposables.add(repository.submitScore(token, lessonId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
    }).subscribe(data -> {
        // Status 1 posts to resultA and 2 to resultB; any other status drops the reply.
        if (status == 1) {
            resultA.postValue(data);
        } else if (status == 2) {
            resultB.postValue(data);
        }
    }, throwable -> {
    }));
}

    public String getPath() {
        return path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSilent() {
        return silent;
    }
}
