package app.di.network;

import d.u.q0;

import app.di.providers.ApiClient;

import j.l.g_2;
import j.l.p_2;

import p.b.c_2;

/**
 * Builds the view-model factory through NetworkModule from the ApiClient in repositoryProvider.
 */
public final class ProvideViewModelFactoryFactory implements g_2<q0.b> {
    public final NetworkModule module;

    public final c_2<ApiClient> repositoryProvider;

    public ProvideViewModelFactoryFactory(NetworkModule module, c_2<ApiClient> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProvideViewModelFactoryFactory create(NetworkModule module,
            c_2<ApiClient> repositoryProvider) {
        return new ProvideViewModelFactoryFactory(module, repositoryProvider);
    }

    public static q0.b provideViewModelFactory(NetworkModule instance,
                                                            ApiClient repository) {
        return p_2.c(instance.provideViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public q0.b get() {
        // Each call builds a new ViewModelFactory around the ApiClient that repositoryProvider
        // returns at that moment.
        return provideViewModelFactory(module, repositoryProvider.get());
    }
}
