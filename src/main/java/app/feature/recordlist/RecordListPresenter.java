/*
 * Pages through audio posts: each loadRecords call asks the API client for pageSize posts starting
 * at offset, publishes that page to records and moves offset past it. Loading, success and error
 * go to the inherited status holder, and the request runs on an IO thread with the reply handled
 * on the main thread.
 */
package app.feature.recordlist;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.ranking.AudioPost;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecordListPresenter extends ListViewModel {
    public int pageSize = 20;
    public int offset = 0;

    public MutableLiveData<ArrayList<AudioPost>> records = new MutableLiveData<>(null);

    public RecordListPresenter(ApiClient repository) {
        this.repository = repository;
    }

    public void loadRecords() {
        result.postValue(Resource.loading());
        disposables.add(
                repository.getAudioPosts(pageSize, offset)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(response -> {
                            result.postValue(Resource.success());
                            // records holds only the latest page, not everything loaded so far;
                            // observers must append it themselves.
                            records.postValue(response.data);
                            // Advances by the number of posts actually returned, so from offset 0
                            // a full page of 20 gives offset 20 and a short page of 7 then gives
                            // 27.
                            offset += response.data.size();
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }

    public MutableLiveData<Resource> getStatus() {
        return result;
    }
}
