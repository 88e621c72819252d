package app.main.viewmodel;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import o.d.e1.b;
import o.d.s0.d.a;

public class SearchViewModel extends ListViewModel {

    public SearchViewModel(ApiClient repo) {
        repository = repo;
    }

    public void searchItems(String type) {
        // Loading is posted here at once as well as from the a2 callback.
        result.p(Resource.loading());
        disposables.b(repository.getLessonTrail(type)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> result.p(Resource.loading()))
                .G5(
                        resp -> {
                            // A response that arrives but fails isSuccessful becomes an error
                            // carrying the response's message.
                            if (isSuccessful(resp)) {
                                result.p(Resource.successWithData(resp));
                            } else {
                                result.p(Resource.error(new Throwable(resp.message)));
                            }
                        },
                        throwable -> result.p(Resource.error(throwable))
                )
        );
    }

    public b0<Resource> getResult() {
        return result;
    }
}
