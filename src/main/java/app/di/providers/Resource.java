package app.di.providers;

import app.api.response.ApiResponse;

import o.d.t0.f_2;
import o.d.t0.g_2;

public class Resource {
    @g_2
    public final ApiResponse data;

    @g_2
    public final Throwable error;
    public final LoadState status;

    public Resource(LoadState loadState, @g_2 ApiResponse data, @g_2 Throwable throwable) {
        this.status = loadState;
        this.data = data;
        this.error = throwable;
    }

    public static Resource success() {
        return new Resource(LoadState.SUCCESS, null, null);
    }

    public static Resource error(@f_2 Throwable throwable) {
        return new Resource(LoadState.ERROR, null, throwable);
    }

    public static Resource loading() {
        return new Resource(LoadState.LOADING, null, null);
    }

    public static Resource successWithData(@f_2 ApiResponse data) {
        return new Resource(LoadState.SUCCESS, data, null);
    }
}
