package app.feature.items;

import d.u.b0;

import app.di.providers.ApiClient;
import app.client.core.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.ranking.RankResponse;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Fetches one rank response page, up to 50 entries from offset, and reports progress through the
 * status holder.
 */
public class ItemsPresenter extends ListViewModel {
    public int pageSize = 50;
    public int offset = 0;

    public b0<RankResponse> items = new b0<>(null);

    public ItemsPresenter(ApiClient repository) {
        this.repository = repository;
    }

    public void loadItems() {
        result.p(Resource.loading());
        disposables.b(
                repository.getRankResponse(pageSize, offset)
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(response -> {
                            // Status turns to success before items receives the payload.
                            result.p(Resource.success());
                            items.p(response.getData());
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }

    public b0<RankResponse> getItems() {
        return items;
    }

    public b0<Resource> getStatus() {
        return result;
    }
}
