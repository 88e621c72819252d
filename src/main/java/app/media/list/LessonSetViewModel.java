/*
 * Loads a lesson set and submits scores through the injected ApiClient, publishing each reply on
 * LiveData. loadItems reports loading, then success or the error, on the status LiveData and
 * stores the reply's data in items. fetchData submits a score and routes the JSON reply by its
 * type argument; it posts no status and drops failures.
 */
package app.media.list;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.model.lesson.SessionRecord;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LessonSetViewModel extends app.media.viewmodel.ListViewModel {
    private MutableLiveData<SessionRecord> items = new MutableLiveData<>(new SessionRecord());
    /**
     * Starts at -1, and no code in this class changes it.
     */
    public MutableLiveData<Integer> count = new MutableLiveData<>(-1);

    public MutableLiveData<JsonObject> detail = new MutableLiveData<>();
    public MutableLiveData<JsonObject> extra = new MutableLiveData<>();

    public LessonSetViewModel(ApiClient apiClient) {
        super();
        repository = apiClient;
    }

    public void loadItems(String type) {
        result.postValue(Resource.loading());

        // The second argument to getLessonSet is fixed at 3 for every call.
        disposables.add(repository.getLessonSet(type, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription1 -> result.postValue(Resource.loading()))
                .subscribe(response -> {
                    getStatusLive().postValue(Resource.success());
                    items.postValue(response.data);

                }, throwable -> {
                    result.postValue(Resource.error(throwable));
                })
        );
    }

    public MutableLiveData<SessionRecord> getItems() {
        return items;
    }

    public MutableLiveData<Integer> getCount() {
        return count;
    }

    public void fetchData(int code, String param, int type) {
        disposables.add(repository.submitScore(code, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                })
                .subscribe(data -> {
                    // Type 1 sends the reply to detail and type 2 to extra; any other type
                    // discards it, so fetchData(code, param, 3) posts nothing.
                    if (type == 1) {
                        detail.postValue(data);
                    } else if (type == 2) {
                        extra.postValue(data);
                    }
                }, throwable -> {
                })
        );
    }

    public MutableLiveData<Resource> getStatusLive() {
        return result;
    }
}
