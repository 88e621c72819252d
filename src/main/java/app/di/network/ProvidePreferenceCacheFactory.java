package app.di.network;

import android.content.Context;

import app.di.providers.FacebookShareHelper;

import j.l.g_2;
import j.l.p_2;

import p.b.c_2;

/**
 * Builds a FacebookShareHelper from the module and a Context taken from contextProvider.
 */
public final class ProvidePreferenceCacheFactory implements g_2<FacebookShareHelper> {
  public final AppModule module;

  public final c_2<Context> contextProvider;

  public ProvidePreferenceCacheFactory(AppModule module, c_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvidePreferenceCacheFactory create(AppModule module,
      c_2<Context> contextProvider) {
    return new ProvidePreferenceCacheFactory(module, contextProvider);
  }

  public static FacebookShareHelper providePreferenceCache(AppModule instance, Context context) {
    return p_2.c(instance.providePreferenceCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FacebookShareHelper get() {
    // The context is read on every call, and every call builds a new FacebookShareHelper, since
    // the module method uses new.
    return providePreferenceCache(module, contextProvider.get());
  }
}
