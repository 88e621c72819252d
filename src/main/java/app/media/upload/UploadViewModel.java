package app.media.upload;

import com.google.gson.JsonObject;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.model.lesson.DuelInfo;

import java.io.File;

import o.d.s0.d.a;

import s.a.a.k.b;

/**
 * Holds upload settings given through setters and sends lesson, score and file requests. Only
 * submit reports through status.
 */
public class UploadViewModel extends app.media.viewmodel.ListViewModel {
    private b0<JsonObject> resultA = new b0<>();
    private b0<JsonObject> resultB = new b0<>();

    private b<JsonObject> responseEvent = new b<>();

    public b0<Resource> getStatusLive() {
        return status;
    }
    
    private boolean enabled,silent;

    private String token,name,path;
    private b0<DuelInfo> state = new b0<>(new DuelInfo());

    public UploadViewModel(ApiClient apiClient) {
        api = apiClient;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The response and any error are discarded.
     */
    public void uploadFile(File file, JsonObject data) {
        disposables.b(api.uploadThumbnail(file,data).K5(o.d.e1.b.d()).c4(a.b()).a2(subscription -> {

        }).G5(objectResponse -> {

        }, throwable -> {

        }));
    }

    public void submit() {
        status.p(Resource.loading());
        // token and path come from the setters; any not yet set are passed as null.
        disposables.b(api.getCategoryLessons(token,path)
                .K5(o.d.e1.b.d())
                .c4(a.b())
                .a2(subscription -> status.p(Resource.loading()))
                .G5(response -> {
                    status.p(Resource.success());
                    state.p(response.getData());
                }, throwable -> status.p(Resource.error(throwable)))
        );
    }

    public void fetchDetail(String key) {
        disposables.b(api.getLessonData(key)
                .K5(o.d.e1.b.d())
                .c4(a.b())
                .a2(scription -> {

                }).G5(response -> {
                    // Errors here are dropped without touching status.
                    responseEvent.p(response);
                },throwable -> {

                }));
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public b0<DuelInfo> getState() {
        return state;
    }

    /**
     * The status and token parameters shadow the fields of the same name. The result goes to
     * resultA for 1 and to resultB for 2, and is dropped otherwise, as are errors.
     */
    public void fetchPage(int token, String lessonId, int status) {
        disposables.b(api.submitScore(token, lessonId)
                .K5(o.d.e1.b.d())
                .c4(a.b())
                .a2(subscription -> {
    }).G5(data -> {
        if (status == 1) {
            resultA.p(data);
        } else if (status == 2) {
            resultB.p(data);
        }
    }, throwable -> {
    }));
}

    public String getPath() {
        return path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSilent() {
        return silent;
    }
}
