/*
 * Wraps NetworkModule.provideGson as a Factory; each get() builds a new Gson, so the one shared
 * instance comes from the component's DoubleCheck wrapper, and a null result throws
 * NullPointerException.
 */
package app.di.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Factory<Gson> {
    public final NetworkModule module;

    public ProvideGsonFactory(NetworkModule module) {
        this.module = module;
    }

    public static ProvideGsonFactory create(NetworkModule module) {
        return new ProvideGsonFactory(module);
    }

    public static Gson provideGson(NetworkModule instance) {
        return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
