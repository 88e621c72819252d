/*
 * Feeds the preferences helper into NetworkModule.provideOkHttpClient. get() resolves
 * storeProvider first, so building the client also builds the helper and the preference lookup
 * beneath it. The client's interceptor captures that helper and reads tokens from it for the
 * client's whole life.
 */
package app.di.network;

import app.di.providers.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<PreferencesHelper> storeProvider;

  public ProvideOkHttpClientFactory(NetworkModule module,
      Provider<PreferencesHelper> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<PreferencesHelper> storeProvider) {
    return new ProvideOkHttpClientFactory(module, storeProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
                                                    PreferencesHelper sharedPrefs) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(sharedPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Without memoization each get() would build a separate client with its own interceptors; the
    // component's DoubleCheck wrapper prevents that.
    return provideOkHttpClient(module, storeProvider.get());
  }
}
