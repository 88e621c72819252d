package app.feature.ranking;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fetches one info object as raw JSON. Only the info holder receives the result, and an error
 * leaves it unchanged.
 */
public class InfoPresenter extends ListViewModel {
    public MutableLiveData<JsonObject> info = new MutableLiveData<>();

    public InfoPresenter(ApiClient repository) {
        this.repository = repository;
    }

    public void loadInfo() {
        result.postValue(Resource.loading());
        disposables.add(repository.getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    info.postValue(response);
                }, throwable -> {
                })
        );
    }
}
