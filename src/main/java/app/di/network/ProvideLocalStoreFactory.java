/*
 * Adapts AppModule.provideLocalStore to Dagger's Factory. It takes no dependencies, each get()
 * asks the module for a new object, and the component's DoubleCheck wrapper is what keeps that
 * object single; checkNotNull rejects a null result.
 */
package app.di.network;

import app.di.providers.MediaManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLocalStoreFactory implements Factory<MediaManager> {
    public final AppModule module;

    public ProvideLocalStoreFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideLocalStoreFactory create(AppModule module) {
        return new ProvideLocalStoreFactory(module);
    }

    public static MediaManager provideLocalStore(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideLocalStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediaManager get() {
        return provideLocalStore(module);
    }
}
