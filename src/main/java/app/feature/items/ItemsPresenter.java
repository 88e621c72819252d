/*
 * Fetches one page of ranking data through the API client and publishes it to the items holder,
 * reporting loading, success or error through the inherited status holder. loadItems runs the
 * request on an IO thread and handles the reply on the main thread, adding its subscription to the
 * inherited disposables.
 */
package app.feature.items;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.ranking.RankResponse;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ItemsPresenter extends ListViewModel {
    public int pageSize = 50;
    /**
     * Not advanced here, so repeated loadItems calls ask for the same window until a caller
     * changes offset or pageSize.
     */
    public int offset = 0;

    public MutableLiveData<RankResponse> items = new MutableLiveData<>(null);

    public ItemsPresenter(ApiClient repository) {
        this.repository = repository;
    }

    public void loadItems() {
        // Loading is posted here and again from doOnSubscribe, so observers may see loading twice
        // before the result.
        result.postValue(Resource.loading());
        disposables.add(
                repository.getRankResponse(pageSize, offset)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(response -> {
                            result.postValue(Resource.success());
                            items.postValue(response.getData());
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }

    public MutableLiveData<RankResponse> getItems() {
        return items;
    }

    public MutableLiveData<Resource> getStatus() {
        return result;
    }
}
