package app.di.network;

import android.content.SharedPreferences;

import app.di.providers.PreferencesHelper;

import j.l.g_2;
import j.l.p_2;

import p.b.c_2;

/**
 * Wraps the SharedPreferences from sharedPreferencesProvider in a PreferencesHelper.
 */
public final class ProvideStoreFactory implements g_2<PreferencesHelper> {
  public final AppModule module;

  public final c_2<SharedPreferences> sharedPreferencesProvider;

  public ProvideStoreFactory(AppModule module, c_2<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static ProvideStoreFactory create(AppModule module,
      c_2<SharedPreferences> sharedPreferencesProvider) {
    return new ProvideStoreFactory(module, sharedPreferencesProvider);
  }

  public static PreferencesHelper provideStore(AppModule instance,
      SharedPreferences pref) {
    return p_2.c(instance.provideStore(pref), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferencesHelper get() {
    // sharedPreferencesProvider is not wrapped, so each call opens preferences again and builds a
    // new PreferencesHelper around them.
    return provideStore(module, sharedPreferencesProvider.get());
  }
}
