package app.media.list;

import com.google.gson.JsonObject;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.model.lesson.SessionRecord;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Loads a lesson set and score results. Only loadItems updates the shared status.
 */
public class LessonSetViewModel extends app.media.viewmodel.ListViewModel {
    private b0<SessionRecord> items = new b0<>(new SessionRecord());
    /**
     * Starts at -1, and nothing in this class changes it.
     */
    private b0<Integer> count = new b0<>(-1);

    private b0<JsonObject> detail = new b0<>();
    private b0<JsonObject> extra = new b0<>();

    public LessonSetViewModel(ApiClient apiClient) {
        super();
        api = apiClient;
    }

    public void loadItems(String type) {
        status.p(Resource.loading());

        disposables.b(api.getLessonSet(type, 3)
                .K5(b.d())
                .c4(a.b())
                .a2(subscription1 -> status.p(Resource.loading()))
                .G5(response -> {
                    getStatusLive().p(Resource.success());
                    items.p(response.data);

                }, throwable -> {
                    status.p(Resource.error(throwable));
                })
        );
    }

    public b0<SessionRecord> getItems() {
        return items;
    }

    public b0<Integer> getCount() {
        return count;
    }

    public void fetchData(int code, String param, int type) {
        disposables.b(api.submitScore(code, param)
                .K5(b.d())
                .c4(a.b())
                .a2(subscription -> {
                })
                .G5(data -> {
                    // The result goes to detail for type 1 and to extra for type 2. Other types
                    // and all errors are dropped, and status is left untouched.
                    if (type == 1) {
                        detail.p(data);
                    } else if (type == 2) {
                        extra.p(data);
                    }
                }, throwable -> {
                })
        );
    }

    public b0<Resource> getStatusLive() {
        return status;
    }
}
