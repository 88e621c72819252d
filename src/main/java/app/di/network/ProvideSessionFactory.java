/*
 * Builds the AppUtils binding through AppModule.provideSession, using the Context resolved via
 * contextProvider on each get(). The component memoizes both the context and this factory, so one
 * AppUtils exists per component, and checkNotNull fails with NullPointerException if the module
 * returns null.
 */
package app.di.network;

import android.content.Context;

import app.di.providers.AppUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSessionFactory implements Factory<AppUtils> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public ProvideSessionFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideSessionFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideSessionFactory(module, contextProvider);
  }

  public static AppUtils provideSession(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideSession(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppUtils get() {
    return provideSession(module, contextProvider.get());
  }
}
