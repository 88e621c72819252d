package app.feature.records;

import d.u.b0;

import app.di.providers.ApiClient;
import app.client.core.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.client.core.data.model.ranking.RankItem;
import app.ranking.RankList;
import app.ranking.RecordResponse;

import java.util.ArrayList;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Loads a page of record responses and a rank list by key. Every request reports through the one
 * status holder returned by getStatus.
 */
public class RecordsPresenter extends ListViewModel {
    /**
     * pageSize and offset are sent as they stand on each loadItems call. Nothing in this class
     * changes them.
     */
    public int pageSize = 100;
    public int offset = 0;

    public b0<ArrayList<RecordResponse>> items = new b0<>(null);
    public b0<ArrayList<RankItem>> records = new b0<>(null);
    public b0<RankList> detail = new b0<>(null);

    public RecordsPresenter(ApiClient repository) {
        this.repository = repository;
    }

    public void loadItems() {
        result.p(Resource.loading());
        disposables.b(
                repository.getRecordResponses(pageSize, offset)
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(response -> {
                            // Success is posted before the payload, so a status observer runs
                            // before items changes.
                            result.p(Resource.success());
                            items.p(response.getData());
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }

    public void loadDetail(String key) {
        result.p(Resource.loading());
        disposables.b(
                repository.getRankList(key)
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(response -> {
                            // Same order as loadItems: status first, then detail.
                            result.p(Resource.success());
                            detail.p(response.getData());
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }

    public b0<ArrayList<RecordResponse>> getItems() {
        return items;
    }

    public b0<ArrayList<RankItem>> getRecords() {
        return records;
    }

    public b0<RankList> getDetail() {
        return detail;
    }

    public b0<Resource> getStatus() {
        return result;
    }
}
