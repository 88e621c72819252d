package app.feature.ranking;

import com.google.gson.JsonObject;

import d.u.b0;

import app.di.providers.ApiClient;
import app.client.core.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import o.d.e1.b;
import o.d.s0.d.a;

public class DataPresenter extends ListViewModel {
    public b0<JsonObject> data = new b0<>();

    public DataPresenter(ApiClient repository) {
        this.repository = repository;
    }

    /**
     * Fetches raw JSON for the given key. Only data receives the result, and an error leaves it
     * unchanged.
     */
    public void loadData(String key) {
        result.p(Resource.loading());
        disposables.b(repository.fetchData(key)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> {
                })
                .G5(response -> {
                    data.p(response);
                }, throwable -> {
                })
        );
    }
}
