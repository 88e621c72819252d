/*
 * Exposes the Context held by AppModule as a Factory; get() returns the module's field each time,
 * and checkNotNull turns an AppModule built with a null Context into a NullPointerException on
 * first use.
 */
package app.di.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
    public final AppModule module;

    public ProvideContextFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideContextFactory create(AppModule module) {
        return new ProvideContextFactory(module);
    }

    public static Context provideContext(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
