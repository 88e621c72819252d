/*
 * Dagger factory that builds an AlarmScheduler from a Context supplied by an injected provider;
 * get asks the provider for a Context and constructs a new scheduler on every call, caching
 * nothing.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<AlarmScheduler> {
    public final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static AlarmScheduler newInstance(Context context) {
        return new AlarmScheduler(context);
    }

    @Override
    public AlarmScheduler get() {
        return newInstance(this.contextProvider.get());
    }
}
