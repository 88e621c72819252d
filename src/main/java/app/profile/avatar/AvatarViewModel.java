/*
 * Changes the profile avatar in two ways. uploadAvatar sends a file and publishes the avatar
 * address from the response on avatarUrl. uploadFromUrl sends a path and hands back the response
 * inside the state Resource. Both methods report loading, success and failure through the shared
 * result LiveData.
 */
package app.profile.avatar;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import java.io.File;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AvatarViewModel extends ListViewModel {

    /**
     * Starts as an empty string rather than null, so observers receive a non-null value before any
     * upload.
     */
    public MutableLiveData<String> avatarUrl = new MutableLiveData<>("");

    public AvatarViewModel(ApiClient apiClient) {
        this.repository = apiClient;

    }

    public void uploadAvatar(File file) {
        result.postValue(Resource.loading());
        disposables.add(repository.uploadAvatar(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                result.postValue(Resource.loading());
            })
            .subscribe(response -> {
                // getState() returns result, so this is the same LiveData that the loading and
                // error branches post to.
                getState().postValue(Resource.success());
                avatarUrl.postValue(response.getData().getAvatar());
            }, throwable -> {
                result.postValue(Resource.error(throwable));
            }));

    }

    public void uploadFromUrl(String item_path) {

        result.postValue(Resource.loading());
        disposables.add(repository.getCourseAccess(item_path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                result.postValue(Resource.loading());
            })
            .subscribe(data -> {
                // Unlike uploadAvatar, this path carries the response inside the Resource and
                // leaves avatarUrl unchanged.
                getState().postValue(Resource.successWithData(data));
            }, throwable -> {
                result.postValue(Resource.error(throwable));
            }));

    }

    public MutableLiveData<Resource> getState() {
        return result;
    }
}
