/*
 * Passes the Context from contextProvider into AppModule.providePreferenceCache and returns the
 * helper it builds. The provider is resolved on every get(), and since the component memoizes
 * contextProvider every such helper receives the same Context. The DoubleCheck wrapper around this
 * factory means its get() runs once, and a null return throws NullPointerException.
 */
package app.di.network;

import android.content.Context;

import app.di.providers.FacebookShareHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePreferenceCacheFactory implements Factory<FacebookShareHelper> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public ProvidePreferenceCacheFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvidePreferenceCacheFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvidePreferenceCacheFactory(module, contextProvider);
  }

  public static FacebookShareHelper providePreferenceCache(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePreferenceCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FacebookShareHelper get() {
    return providePreferenceCache(module, contextProvider.get());
  }
}
