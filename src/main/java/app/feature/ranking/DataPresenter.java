/*
 * Fetches a raw JSON object for a caller-given key through the API client, runs the request on an
 * IO thread and handles the reply on the main thread. The subscribe hook is empty, so loading is
 * posted only once, before the request starts.
 */
package app.feature.ranking;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DataPresenter extends ListViewModel {
    public MutableLiveData<JsonObject> data = new MutableLiveData<>();

    public DataPresenter(ApiClient repository) {
        this.repository = repository;
    }

    /**
     * Fetches raw JSON for the given key into data. An error leaves data unchanged and reaches
     * the status holder.
     */
    public void loadData(String key) {
        result.postValue(Resource.loading());
        disposables.add(repository.fetchData(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    result.postValue(Resource.success());
                    // Success is posted before data, so a status observer is told of success
                    // before the new object reaches data.
                    data.postValue(response);
                }, throwable -> {
                    result.postValue(Resource.error(throwable));
                })
        );
    }
}
