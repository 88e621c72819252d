package app.di.network;

import app.di.providers.MediaManager;

import j.l.g_2;
import j.l.p_2;

/**
 * Provides MediaManager from AppModule with no dependencies.
 */
public final class ProvideLocalStoreFactory implements g_2<MediaManager> {
    public final AppModule module;

    public ProvideLocalStoreFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideLocalStoreFactory create(AppModule module) {
        return new ProvideLocalStoreFactory(module);
    }

    public static MediaManager provideLocalStore(AppModule instance) {
        return p_2.c(instance.provideLocalStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediaManager get() {
        // Each call returns a new MediaManager, because the module method constructs one each
        // time.
        return provideLocalStore(module);
    }
}
