/*
 * Sends three independent requests: a media list by name, marking a post complete, and uploading
 * an audio file. Each reports loading, success carrying the response, or an error through the
 * inherited result LiveData. All three run on the IO scheduler, deliver on the main thread and
 * keep their subscriptions in disposables.
 */
package app.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import java.io.File;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ItemViewModel extends ListViewModel {

    public ItemViewModel(ApiClient repo) {
        repository = repo;
    }

    public void loadByName(String name) {
        disposables.add(repository.getMediaList(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(resp -> {
                    // Unlike the other two calls, the response's success flag is not checked, so
                    // any delivered response is posted as success.
                    result.postValue(Resource.successWithData(resp));
                }, throwable -> result.postValue(Resource.error(throwable))));
    }

    public void loadSubmitted(String submited) {
        // Completes the post with type 2, the same value CourseViewModel uses as its default
        // targetType.
        disposables.add(repository.completePost(submited, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(resp -> {
                    if (isSuccessful(resp)) {
                        result.postValue(Resource.successWithData(resp));
                    } else {
                        result.postValue(Resource.error(new Throwable(resp.message)));
                    }
                }, throwable -> result.postValue(Resource.error(throwable))));
    }

    public void uploadFile(File file, String secret) {
        disposables.add(repository.uploadAudioRecord(file, secret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(resp -> {
                    if (isSuccessful(resp)) {
                        // Unlike CourseViewModel.uploadFile, no quiz option is updated here, so
                        // callers read the outcome only from result.
                        result.postValue(Resource.successWithData(resp));
                    } else {
                        result.postValue(Resource.error(new Throwable(resp.message)));
                    }
                }, throwable -> result.postValue(Resource.error(throwable))));
    }

    public MutableLiveData<Resource> getResult() {
        return result;
    }
}
