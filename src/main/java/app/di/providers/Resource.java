/*
 * Immutable holder of a request's load state with an optional ApiResponse or Throwable, built
 * through static factories that fix which field is set for each state.
 */
package app.di.providers;

import app.api.response.ApiResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class Resource {
    @Nullable
    public final ApiResponse data;

    @Nullable
    public final Throwable error;
    public final LoadState status;

    public Resource(LoadState loadState, @Nullable ApiResponse data, @Nullable Throwable throwable) {
        this.status = loadState;
        this.data = data;
        this.error = throwable;
    }

    /**
     * SUCCESS with data and error both null; successWithData is the only factory that fills data,
     * and error is the only one that sets a Throwable.
     */
    public static Resource success() {
        return new Resource(LoadState.SUCCESS, null, null);
    }

    public static Resource error(@NonNull Throwable throwable) {
        return new Resource(LoadState.ERROR, null, throwable);
    }

    public static Resource loading() {
        return new Resource(LoadState.LOADING, null, null);
    }

    public static Resource successWithData(@NonNull ApiResponse data) {
        return new Resource(LoadState.SUCCESS, data, null);
    }
}
