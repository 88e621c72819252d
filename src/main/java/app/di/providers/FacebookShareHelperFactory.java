/*
 * Dagger factory for FacebookShareHelper: it holds a Context provider and, on each get, fetches a
 * Context and constructs a new helper, so any single-instance scoping must come from whatever
 * wraps this factory.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookShareHelperFactory implements Factory<FacebookShareHelper> {
    public final Provider<Context> contextProvider;

    public FacebookShareHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FacebookShareHelperFactory create(Provider<Context> contextProvider) {
        return new FacebookShareHelperFactory(contextProvider);
    }

    public static FacebookShareHelper newInstance(Context context) {
        return new FacebookShareHelper(context);
    }

    @Override
    public FacebookShareHelper get() {
        return newInstance(this.contextProvider.get());
    }
}
