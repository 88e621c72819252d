package app.di.network;

import app.di.providers.PreferencesHelper;

import j.l.g_2;
import j.l.p_2;

import p.b.c_2;

import u.z_2;

/**
 * Builds the HTTP client from the NetworkModule and the PreferencesHelper in storeProvider.
 */
public final class ProvideOkHttpClientFactory implements g_2<z_2> {
  public final NetworkModule module;

  public final c_2<PreferencesHelper> storeProvider;

  public ProvideOkHttpClientFactory(NetworkModule module,
      c_2<PreferencesHelper> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static ProvideOkHttpClientFactory create(NetworkModule module,
      c_2<PreferencesHelper> storeProvider) {
    return new ProvideOkHttpClientFactory(module, storeProvider);
  }

  public static z_2 provideOkHttpClient(NetworkModule instance,
                                                    PreferencesHelper sharedPrefs) {
    return p_2.c(instance.provideOkHttpClient(sharedPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public z_2 get() {
    // Each call builds a complete new client whose interceptor reads tokens from the
    // PreferencesHelper returned by this get.
    return provideOkHttpClient(module, storeProvider.get());
  }
}
