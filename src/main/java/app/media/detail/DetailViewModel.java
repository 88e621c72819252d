package app.media.detail;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.model.lesson.RankResponse;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Loads round rankings for the name given through setName.
 */
public class DetailViewModel extends app.media.viewmodel.ListViewModel {
    private b0<RankResponse> detailLiveData = new b0<>(new RankResponse());
    
    public DetailViewModel(ApiClient apiClient) {
        super();
        api = apiClient;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    private String name;
    private String key;

    /**
     * name is null until setName is called, and is passed to the API as it stands.
     */
    public void loadMedia() {
        status.p(Resource.loading());
        disposables.b(api.getLessonRounds(name)
                .K5(b.d())
                .c4(a.b())
                .a2(subscription -> status.p(Resource.loading()))
                .G5(response -> {
                    status.p(Resource.success());
                    detailLiveData.p(response.getData());
                }, throwable -> status.p(Resource.error(throwable)))
        );
    }

    /**
     * The key argument is sent, not the key field. No loading state is set before the request,
     * though success and error still update status.
     */
    public void loadDetail(String key) {
        disposables.b(api.getLessonRoundsByUser(name,key)
                .K5(b.d())
                .c4(a.b())

                .a2(subscription -> {

                })
                .G5(response -> {

                    status.p(Resource.success());
                    detailLiveData.m(response.getData());
                }, throwable -> status.p(Resource.error(throwable)))
        );
    }

    public b0<RankResponse> getDetailLiveData() {
        return detailLiveData;
    }

    public b0<Resource> getStatusLive() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
