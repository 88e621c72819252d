package app.feature.recordlist;

import d.u.b0;

import app.di.providers.ApiClient;
import app.client.core.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.ranking.AudioPost;

import java.util.ArrayList;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Pages through audio posts 20 at a time. The offset carries over between loadRecords calls.
 */
public class RecordListPresenter extends ListViewModel {
    public int pageSize = 20;
    public int offset = 0;

    public b0<ArrayList<AudioPost>> records = new b0<>(null);

    public RecordListPresenter(ApiClient repository) {
        this.repository = repository;
    }

    public void loadRecords() {
        result.p(Resource.loading());
        disposables.b(
                repository.getAudioPosts(pageSize, offset)
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(response -> {
                            result.p(Resource.success());
                            records.p(response.data);
                            // Offset moves past the records just received, e.g. 0 plus a full page
                            // of 20 gives 20, so the next call asks for the following page.
                            offset += response.data.size();
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }

    public b0<Resource> getStatus() {
        return result;
    }
}
