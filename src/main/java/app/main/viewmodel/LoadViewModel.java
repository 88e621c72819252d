/*
 * Fetches the app configuration on each loadData call and publishes loading, then success with the
 * response or an error, through result.
 */
package app.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoadViewModel extends ListViewModel {

    public LoadViewModel(ApiClient repo) {
        repository = repo;
    }

    /**
     * The response is posted without checking its success flag, and each call starts a fresh
     * request.
     */
    public void loadData() {
        disposables.add(repository.getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(
                        resp -> result.postValue(Resource.successWithData(resp)),
                        throwable -> result.postValue(Resource.error(throwable))
                )
        );
    }

    public MutableLiveData<Resource> getResult() {
        return result;
    }

}
