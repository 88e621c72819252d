/*
 * Adapts NetworkModule.provideViewModelFactory to Dagger's Factory: get() resolves the ApiClient
 * from repositoryProvider and returns a ViewModelFactory around it, typed as
 * ViewModelProvider.Factory. Each get() yields a new factory object; the ApiClient inside is
 * shared only when repositoryProvider is memoized, as the component's is.
 */
package app.di.network;

import androidx.lifecycle.ViewModelProvider;

import app.di.providers.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
    public final NetworkModule module;

    public final Provider<ApiClient> repositoryProvider;

    public ProvideViewModelFactoryFactory(NetworkModule module, Provider<ApiClient> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProvideViewModelFactoryFactory create(NetworkModule module,
            Provider<ApiClient> repositoryProvider) {
        return new ProvideViewModelFactoryFactory(module, repositoryProvider);
    }

    public static ViewModelProvider.Factory provideViewModelFactory(NetworkModule instance,
                                                            ApiClient repository) {
        // A null return from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideViewModelFactory(module, repositoryProvider.get());
    }
}
