/*
 * Dagger factory that builds a new PreferencesHelper on each get, using whatever SharedPreferences
 * the injected provider returns at that moment; create and provideHelper expose the same two steps
 * statically.
 */
package app.di.providers;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesHelperProvider implements Factory<PreferencesHelper> {
  public final Provider<SharedPreferences> preferencesProvider;

  public PreferencesHelperProvider(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferencesHelper get() {
    // The provider is asked again on every call, so no helper is cached here.
    return provideHelper(preferencesProvider.get());
  }

  public static PreferencesHelperProvider create(
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesHelperProvider(preferencesProvider);
  }

  public static PreferencesHelper provideHelper(SharedPreferences preferences) {
    return new PreferencesHelper(preferences);
  }
}
