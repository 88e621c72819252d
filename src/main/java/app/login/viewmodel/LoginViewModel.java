/*
 * Sends the sign-in and sign-up requests to the ApiClient and reports each one through the
 * inherited result LiveData. Every call subscribes on the IO scheduler and is observed on the main
 * thread. Each posts a loading state when subscribed, then either success carrying the response or
 * an error carrying the throwable. Subscriptions are added to the inherited disposables container.
 * All three methods write to the same result, so overlapping calls overwrite each other's states.
 */
package app.login.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginViewModel extends ListViewModel {

    public LoginViewModel(ApiClient repo) {
        repository = repo;
    }

    /**
     * key goes to getSessionInfo unchanged, and the response's own success flag is not checked, so
     * any delivered response is posted as success.
     */
    public void loginWithEmail(String key) {
        disposables.add(repository.getSessionInfo(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(
                        resp -> result.postValue(Resource.successWithData(resp)),
                        throwable -> result.postValue(Resource.error(throwable))
                )
        );
    }

    /**
     * The email and password are sent through registerDevice; as above, the response itself is not
     * inspected.
     */
    public void loginWithCredentials(String email, String password) {
        disposables.add(repository.registerDevice(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(
                        resp -> result.postValue(Resource.successWithData(resp)),
                        throwable -> result.postValue(Resource.error(throwable))
                )
        );
    }

    /**
     * All four values are forwarded to createSession unchanged, so any matching of password and
     * confirmation happens outside this method.
     */
    public void registerAccount(String email, String password, String confirmPassword, String countryCode) {
        disposables.add(repository.createSession(email, password, confirmPassword, countryCode)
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
