package app.di.network;

import android.content.Context;

import app.di.providers.AppUtils;

import j.l.g_2;
import j.l.p_2;

import p.b.c_2;

/**
 * Builds AppUtils from the module and contextProvider's Context.
 */
public final class ProvideSessionFactory implements g_2<AppUtils> {
  public final AppModule module;

  public final c_2<Context> contextProvider;

  public ProvideSessionFactory(AppModule module, c_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideSessionFactory create(AppModule module,
      c_2<Context> contextProvider) {
    return new ProvideSessionFactory(module, contextProvider);
  }

  public static AppUtils provideSession(AppModule instance,
      Context context) {
    return p_2.c(instance.provideSession(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppUtils get() {
    // The Context is taken from contextProvider on every call, and a new AppUtils is built each
    // time.
    return provideSession(module, contextProvider.get());
  }
}
