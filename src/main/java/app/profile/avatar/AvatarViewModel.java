package app.profile.avatar;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import java.io.File;

import o.d.e1.b;
import o.d.s0.d.a;

public class AvatarViewModel extends ListViewModel {

    public b0<String> avatarUrl = new b0<>("");

    public AvatarViewModel(ApiClient apiClient) {
        this.repository = apiClient;

    }

    /**
     * Loading is reported before the request and again on subscription, so observers may see it
     * twice.
     */
    public void uploadAvatar(File file) {
        result.p(Resource.loading());
        disposables.b(repository.uploadAvatar(file)
            .K5(b.d())
            .c4(a.b())
            .a2(disposable -> {
                result.p(Resource.loading());
            })
            .G5(response -> {
                // getState() returns result, so this goes to the same holder as the other
                // branches.
                getState().p(Resource.success());
                avatarUrl.p(response.getData().getUrl());
            }, throwable -> {
                result.p(Resource.error(throwable));
            }));

    }

    /**
     * Sends item_path to getCourseAccess; the response rides inside the success state and
     * avatarUrl is left untouched.
     */
    public void uploadFromUrl(String item_path) {

        result.p(Resource.loading());
        disposables.b(repository.getCourseAccess(item_path)
            .K5(b.d())
            .c4(a.b())
            .a2(disposable -> {
                result.p(Resource.loading());
            })
            .G5(data -> {
                getState().p(Resource.successWithData(data));
            }, throwable -> {
                result.p(Resource.error(throwable));
            }));

    }

    public b0<Resource> getState() {
        return result;
    }
}
