package app.di.providers;

import android.content.Context;

import j.l.g_2;

import p.b.c_2;

public final class AppUtilsFactory implements g_2<AppUtils> {
  public final c_2<Context> contextProvider;

  public AppUtilsFactory(c_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUtils get() {
    // Creates a new AppUtils on every get() from the provider's current context. Nothing is
    // cached.
    return newInstance(contextProvider.get());
  }

  public static AppUtilsFactory create(c_2<Context> contextProvider) {
    return new AppUtilsFactory(contextProvider);
  }

  public static AppUtils newInstance(Context context) {
    return new AppUtils(context);
  }
}
