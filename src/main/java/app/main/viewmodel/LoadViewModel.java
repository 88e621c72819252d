package app.main.viewmodel;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import o.d.e1.b;
import o.d.s0.d.a;

public class LoadViewModel extends ListViewModel {

    public LoadViewModel(ApiClient repo) {
        repository = repo;
    }

    public void loadData() {
        // Any response that arrives is posted as success; only a thrown error is posted as an
        // error state.
        disposables.b(repository.getAppConfig()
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
