package app.di.network;

import com.google.gson.Gson;

import j.l.g_2;
import j.l.p_2;

/**
 * Provides Gson through NetworkModule.provideGson.
 */
public final class ProvideGsonFactory implements g_2<Gson> {
    public final NetworkModule module;

    public ProvideGsonFactory(NetworkModule module) {
        this.module = module;
    }

    public static ProvideGsonFactory create(NetworkModule module) {
        return new ProvideGsonFactory(module);
    }

    public static Gson provideGson(NetworkModule instance) {
        return p_2.c(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Gson get() {
        // Each call builds a new Gson with the snake_case and lenient settings from NetworkModule.
        return provideGson(module);
    }
}
