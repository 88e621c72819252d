package app.media.viewmodel;

import d.u.b0;
import d.u.n0;

import app.api.response.ApiResponse;
import app.di.providers.ApiClient;
import app.di.providers.Resource;

import o.d.u0.b;

public class ListViewModel extends n0 {
    public final b disposables;
    public final b0<Resource> result;
    public b0<Boolean> loading;
    public ApiClient repository;

    public ListViewModel() {
        this.result = new b0<>();
        this.disposables = new b();
        this.loading = new b0<>(false);
    }

    @Override
    public void d() {
        disposables.f();
    }

    /**
     * Only errorCode 0 counts as success. A body without "err" also parses to 0, and a null
     * response throws.
     */
    public boolean isSuccessful(ApiResponse apiResponse) {
        return apiResponse.errorCode == 0;
    }
}
