/*
 * Dagger factory that builds a new AppUtils from the Context provider on every get() call;
 * newInstance runs the same construction with a Context already in hand.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUtilsFactory implements Factory<AppUtils> {
  public final Provider<Context> contextProvider;

  public AppUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUtils get() {
    return newInstance(contextProvider.get());
  }

  public static AppUtilsFactory create(Provider<Context> contextProvider) {
    return new AppUtilsFactory(contextProvider);
  }

  public static AppUtils newInstance(Context context) {
    return new AppUtils(context);
  }
}
