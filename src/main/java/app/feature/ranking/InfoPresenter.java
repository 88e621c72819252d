package app.feature.ranking;

import com.google.gson.JsonObject;

import d.u.b0;

import app.di.providers.ApiClient;
import app.client.core.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Fetches one info object as raw JSON. Only the info holder receives the result, and an error
 * leaves it unchanged.
 */
public class InfoPresenter extends ListViewModel {
    public b0<JsonObject> info = new b0<>();

    public InfoPresenter(ApiClient repository) {
        this.repository = repository;
    }

    public void loadInfo() {
        result.p(Resource.loading());
        disposables.b(repository.getInfo()
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> {
                })
                .G5(response -> {
                    info.p(response);
                }, throwable -> {
                })
        );
    }
}
