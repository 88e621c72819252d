/*
 * Loads lesson-round data from the injected ApiClient and publishes it through LiveData for a
 * screen to observe. setName must be called first, since both loads pass the stored name to the
 * client. loadMedia reports loading, then success or the error, on the status LiveData returned by
 * getStatusLive; loadDetail reports only success or error. Either reply replaces the value of
 * detailLiveData.
 */
package app.media.detail;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.model.lesson.RankResponse;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DetailViewModel extends app.media.viewmodel.ListViewModel {
    /**
     * Starts with an empty RankResponse, so observers get a non-null value before any load
     * finishes.
     */
    private MutableLiveData<RankResponse> detailLiveData = new MutableLiveData<>(new RankResponse());
    
    public DetailViewModel(ApiClient apiClient) {
        super();
        repository = apiClient;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    private String name;
    private String key;

    public void loadMedia() {
        result.postValue(Resource.loading());
        disposables.add(repository.getLessonRounds(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> result.postValue(Resource.loading()))
                .subscribe(response -> {
                    result.postValue(Resource.success());
                    detailLiveData.postValue(response.getData());
                }, throwable -> result.postValue(Resource.error(throwable)))
        );
    }

    public void loadDetail(String key) {
        // Uses the key argument, not the field stored by setKey.
        disposables.add(repository.getLessonRoundsByUser(name,key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .doOnSubscribe(subscription -> {

                })
                .subscribe(response -> {

                    result.postValue(Resource.success());
                    // setValue is allowed here because observeOn delivers the reply on the main
                    // thread.
                    detailLiveData.setValue(response.getData());
                }, throwable -> result.postValue(Resource.error(throwable)))
        );
    }

    public MutableLiveData<RankResponse> getDetailLiveData() {
        return detailLiveData;
    }

    public MutableLiveData<Resource> getStatusLive() {
        return result;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
