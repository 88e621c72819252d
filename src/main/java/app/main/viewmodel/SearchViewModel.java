/*
 * Loads the lesson trail for a type and reports it through result. A response that is not
 * successful becomes an error carrying the server message.
 */
package app.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchViewModel extends ListViewModel {

    public SearchViewModel(ApiClient repo) {
        repository = repo;
    }

    public void searchItems(String type) {
        // Loading is posted here straight away and again when the subscription starts, so
        // observers may receive it twice.
        result.postValue(Resource.loading());
        disposables.add(repository.getLessonTrail(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(
                        resp -> {
                            // A failed response becomes an error whose Throwable message is
                            // resp.message.
                            if (isSuccessful(resp)) {
                                result.postValue(Resource.successWithData(resp));
                            } else {
                                result.postValue(Resource.error(new Throwable(resp.message)));
                            }
                        },
                        throwable -> result.postValue(Resource.error(throwable))
                )
        );
    }

    public MutableLiveData<Resource> getResult() {
        return result;
    }
}
