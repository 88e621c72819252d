/*
 * Loads language settings and the user profile. loadUser posts the getLanguages response to
 * settingsLive and ignores failures. refreshUserState posts the profile to userLive and pushes the
 * user's language and the profile into the LanguageManager singleton. It then reports success or
 * error through result.
 */
package app.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.dialog.LanguageManager;
import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.model.response.ApiResponse;
import app.ranking.UserInfo;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserViewModel extends ListViewModel {
    /**
     * Starts as null, so observers see null until the first profile arrives.
     */
    public MutableLiveData<UserInfo> userLive = new MutableLiveData<>(null);
    public MutableLiveData<ApiResponse> settingsLive = new MutableLiveData<>(null);

    public UserViewModel(ApiClient repo) {
        repository = repo;
    }

    public void loadUser() {
        disposables.add(repository.getLanguages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(
                        resp -> settingsLive.postValue(resp),
                        throwable -> {
                        }
                )
        );
    }

    public void refreshUserState() {
        // Loading is posted before subscribing, whereas loadUser posts no loading state at all.
        result.postValue(Resource.loading());
        disposables.add(repository.getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(
                        resp -> {
                            userLive.postValue(resp.data);
                            // resp.data and its user must be present; a null there throws after
                            // userLive has already been posted, so success is never posted.
                            LanguageManager.getInstance().setLanguage(resp.data.user.getLanguage());
                            LanguageManager.getInstance().setConfig(resp.data);
                            result.postValue(Resource.success());
                        },
                        throwable -> {
                            result.postValue(Resource.error(throwable));
                        }
                )
        );
    }
}
