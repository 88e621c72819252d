/*
 * Loads two kinds of data through the API client: a page of record responses into items, and a
 * rank list for a caller-given key into detail. Both loads run on an IO thread, handle the reply
 * on the main thread and report to the same inherited status holder, so when both are in flight
 * the later post decides what status observers see.
 */
package app.feature.records;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.model.lesson.UserProfile;
import app.ranking.RankList;
import app.ranking.RecordResponse;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecordsPresenter extends ListViewModel {
    public int pageSize = 100;
    public int offset = 0;

    /**
     * The three holders start at null, so observers must handle null until a load succeeds.
     */
    public MutableLiveData<ArrayList<RecordResponse>> items = new MutableLiveData<>(null);
    public MutableLiveData<ArrayList<UserProfile>> records = new MutableLiveData<>(null);
    public MutableLiveData<RankList> detail = new MutableLiveData<>(null);

    public RecordsPresenter(ApiClient repository) {
        this.repository = repository;
    }

    /**
     * Requests pageSize entries from offset. Neither value is changed here, so repeated calls
     * fetch the same window unless a caller updates them.
     */
    public void loadItems() {
        result.postValue(Resource.loading());
        disposables.add(
                repository.getRecordResponses(pageSize, offset)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(response -> {
                            // Status is set before the data, so observers learn of success one
                            // post ahead of the new list.
                            result.postValue(Resource.success());
                            items.postValue(response.getData());
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }

    /**
     * Loads the rank list for the given key into detail. An error leaves detail unchanged and
     * posts to the shared status holder, as loadItems does.
     */
    public void loadDetail(String key) {
        result.postValue(Resource.loading());
        disposables.add(
                repository.getRankList(key)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(response -> {
                            result.postValue(Resource.success());
                            detail.postValue(response.getData());
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }

    public MutableLiveData<ArrayList<RecordResponse>> getItems() {
        return items;
    }

    public MutableLiveData<ArrayList<UserProfile>> getRecords() {
        return records;
    }

    public MutableLiveData<RankList> getDetail() {
        return detail;
    }

    public MutableLiveData<Resource> getStatus() {
        return result;
    }
}
