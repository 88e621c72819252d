package app.di.network;

import app.di.providers.ApiService;

import j.l.g_2;
import j.l.p_2;

import p.b.c_2;

import y.u_2;

/**
 * Produces the ApiService by passing the retrofitProvider value to the NetworkModule.
 */
public final class ProvideApiServiceFactory implements g_2<ApiService> {
    public final NetworkModule module;

    public final c_2<u_2> retrofitProvider;

    public ProvideApiServiceFactory(NetworkModule module, c_2<u_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProvideApiServiceFactory create(NetworkModule module,
            c_2<u_2> retrofitProvider) {
        return new ProvideApiServiceFactory(module, retrofitProvider);
    }

    public static ApiService provideApiService(NetworkModule instance,
                                                         u_2 retrofit) {
        return p_2.c(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiService get() {
        // retrofitProvider is read on every call. The component assigns it in initialize before
        // creating this factory.
        return provideApiService(module, retrofitProvider.get());
    }
}
