package app.main.viewmodel;

import d.u.b0;

import app.dialog.LanguageManager;
import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.model.response.ApiResponse;
import app.ranking.UserInfo;

import o.d.e1.b;
import o.d.s0.d.a;

public class UserViewModel extends ListViewModel {
    public b0<UserInfo> userLive = new b0<>(null);
    public b0<ApiResponse> settingsLive = new b0<>(null);

    public UserViewModel(ApiClient repo) {
        repository = repo;
    }

    public void loadUser() {
        // Fills settingsLive only; errors are ignored and result is never touched.
        disposables.b(repository.getLanguages()
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> {

                })
                .G5(
                        resp -> settingsLive.p(resp),
                        throwable -> {
                        }
                )
        );
    }

    public void refreshUserState() {
        // Loading is posted, but nothing in this method later replaces it with success or error.
        result.p(Resource.loading());
        disposables.b(repository.getUserProfile()
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> {

                })
                .G5(
                        resp -> {
                            // The next two lines read userLive, so it is set first.
                            userLive.p(resp.data);
                            LanguageManager.getInstance().setLanguage(userLive.e().user.getLanguage());
                            LanguageManager.getInstance().setConfig(userLive.e());
                        },
                        throwable -> {

                        }
                )
        );
    }
}
