package app.main.viewmodel;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import java.io.File;

import o.d.e1.b;
import o.d.s0.d.a;

public class ItemViewModel extends ListViewModel {

    public ItemViewModel(ApiClient repo) {
        repository = repo;
    }

    public void loadByName(String name) {
        // Unlike the other two requests here, every response is posted as success without an
        // isSuccessful check.
        disposables.b(repository.getMediaList(name)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> result.p(Resource.loading()))
                .G5(resp -> {
                    result.p(Resource.successWithData(resp));
                }, throwable -> result.p(Resource.error(throwable))));
    }

    public void loadSubmitted(String submited) {
        // Post type 2 is fixed here, the same value as CourseViewModel's default targetType.
        disposables.b(repository.completePost(submited, 2)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> result.p(Resource.loading()))
                .G5(resp -> {
                    if (isSuccessful(resp)) {
                        result.p(Resource.successWithData(resp));
                    } else {
                        result.p(Resource.error(new Throwable(resp.message)));
                    }
                }, throwable -> result.p(Resource.error(throwable))));
    }

    public void uploadFile(File file, String secret) {
        // A response that fails isSuccessful becomes an error carrying the response's message.
        disposables.b(repository.uploadAudioRecord(file, secret)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> result.p(Resource.loading()))
                .G5(resp -> {
                    if (isSuccessful(resp)) {
                        result.p(Resource.successWithData(resp));
                    } else {
                        result.p(Resource.error(new Throwable(resp.message)));
                    }
                }, throwable -> result.p(Resource.error(throwable))));
    }

    public b0<Resource> getResult() {
        return result;
    }
}
