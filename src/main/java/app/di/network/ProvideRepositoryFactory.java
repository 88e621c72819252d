/*
 * Builds the ApiClient by resolving apiServiceProvider and handing the service to
 * NetworkModule.provideRepository. That resolve pulls the whole chain beneath: Retrofit, Gson, the
 * HTTP client and the preferences helper, each built on its first request. The component wraps
 * this factory in DoubleCheck, so every view-model factory shares one ApiClient.
 */
package app.di.network;

import app.di.providers.ApiClient;
import app.di.providers.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<ApiClient> {
    public final NetworkModule module;

    public final Provider<ApiService> apiServiceProvider;

    public ProvideRepositoryFactory(NetworkModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static ProvideRepositoryFactory create(NetworkModule module,
            Provider<ApiService> apiServiceProvider) {
        return new ProvideRepositoryFactory(module, apiServiceProvider);
    }

    public static ApiClient provideRepository(NetworkModule instance,
                                                        ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiClient get() {
        return provideRepository(module, apiServiceProvider.get());
    }
}
