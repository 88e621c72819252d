/*
 * Wraps a no-argument info request from the API client in RxJava, doing the call on an IO thread
 * and handling the reply on the main thread; info stays empty until loadInfo is called. Each call
 * adds another subscription to the inherited disposables, so overlapping calls both run and the
 * later reply overwrites info.
 */
package app.feature.ranking;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fetches one info object as raw JSON into the info holder. An error leaves it unchanged and
 * reaches the status holder.
 */
public class InfoPresenter extends ListViewModel {
    public MutableLiveData<JsonObject> info = new MutableLiveData<>();

    public InfoPresenter(ApiClient repository) {
        this.repository = repository;
    }

    public void loadInfo() {
        // This is the only loading post, because the doOnSubscribe hook below does nothing.
        result.postValue(Resource.loading());
        disposables.add(repository.getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    result.postValue(Resource.success());
                    info.postValue(response);
                }, throwable -> {
                    result.postValue(Resource.error(throwable));
                })
        );
    }
}
