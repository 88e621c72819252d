package app.di.network;

import app.di.providers.ApiClient;
import app.di.providers.ApiService;

import j.l.g_2;
import j.l.p_2;

import p.b.c_2;

/**
 * Wraps the ApiService from apiServiceProvider in an ApiClient.
 */
public final class ProvideRepositoryFactory implements g_2<ApiClient> {
    public final NetworkModule module;

    public final c_2<ApiService> apiServiceProvider;

    public ProvideRepositoryFactory(NetworkModule module, c_2<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static ProvideRepositoryFactory create(NetworkModule module,
            c_2<ApiService> apiServiceProvider) {
        return new ProvideRepositoryFactory(module, apiServiceProvider);
    }

    public static ApiClient provideRepository(NetworkModule instance,
                                                        ApiService apiService) {
        return p_2.c(instance.provideRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiClient get() {
        // Each call builds a new ApiClient around the ApiService read at that moment. The
        // component assigns apiServiceProvider before creating this factory.
        return provideRepository(module, apiServiceProvider.get());
    }
}
