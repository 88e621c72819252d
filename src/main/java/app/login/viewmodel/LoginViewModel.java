package app.login.viewmodel;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Each request posts loading, then either success with the response or the error, to the shared
 * result.
 */
public class LoginViewModel extends ListViewModel {

    public LoginViewModel(ApiClient repo) {
        repository = repo;
    }

    public void loginWithEmail(String key) {
        // Any response that arrives is posted as success, whatever its content; only a thrown
        // error becomes an error state.
        disposables.b(repository.getSessionInfo(key)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> result.p(Resource.loading()))
                .G5(
                        resp -> result.p(Resource.successWithData(resp)),
                        throwable -> result.p(Resource.error(throwable))
                )
        );
    }

    public void loginWithCredentials(String email, String password) {
        disposables.b(repository.registerDevice(email, password)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> result.p(Resource.loading()))
                .G5(
                        resp -> result.p(Resource.successWithData(resp)),
                        throwable -> result.p(Resource.error(throwable))
                )
        );
    }

    public void registerAccount(String fullName, String email, String password, String confirmPassword) {
        // All three requests write to the same result, so a later call replaces the state left by
        // an earlier one.
        disposables.b(repository.createSession(fullName, email, password, confirmPassword)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> result.p(Resource.loading()))
                .G5(
                        resp -> result.p(Resource.successWithData(resp)),
                        throwable -> result.p(Resource.error(throwable))
                )
        );
    }
    public b0<Resource> getResult() {
        return result;
    }
}
