/*
 * Wraps the preferences file in a PreferencesHelper: get() resolves sharedPreferencesProvider,
 * then calls AppModule.provideStore with the result. The component memoizes this factory, so its
 * single helper is the one the HTTP client's auth interceptor, the activities and the alarm
 * receivers all receive, and token changes made through one reach the others.
 */
package app.di.network;

import android.content.SharedPreferences;

import app.di.providers.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideStoreFactory implements Factory<PreferencesHelper> {
  public final AppModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProvideStoreFactory(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static ProvideStoreFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProvideStoreFactory(module, sharedPreferencesProvider);
  }

  public static PreferencesHelper provideStore(AppModule instance,
      SharedPreferences pref) {
    return Preconditions.checkNotNull(instance.provideStore(pref), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferencesHelper get() {
    return provideStore(module, sharedPreferencesProvider.get());
  }
}
