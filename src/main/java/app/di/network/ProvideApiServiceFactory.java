/*
 * Adapts NetworkModule.provideApiService to Dagger's Factory: each get() pulls the current
 * Retrofit from its provider and calls the module through the static helper. On its own it would
 * create a service on every get(); the component's DoubleCheck wrapper makes it once.
 */
package app.di.network;

import app.di.providers.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideApiServiceFactory implements Factory<ApiService> {
    public final NetworkModule module;

    public final Provider<Retrofit> retrofitProvider;

    public ProvideApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProvideApiServiceFactory create(NetworkModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ProvideApiServiceFactory(module, retrofitProvider);
    }

    public static ApiService provideApiService(NetworkModule instance,
                                                         Retrofit retrofit) {
        // A null return from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiService get() {
        return provideApiService(module, retrofitProvider.get());
    }
}
