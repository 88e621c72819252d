/*
 * Supplies the Retrofit instance for dependency injection. Each get() call pulls a Gson and an
 * OkHttpClient from their providers and hands both to NetworkModule.provideRetrofit. The static
 * create wraps existing providers, and provideService builds straight from ready objects; both
 * paths end in the same null check.
 */
package app.di.network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<Retrofit> {
  public final NetworkModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<OkHttpClient> clientProvider;

  public ServiceFactory(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideService(module, gsonProvider.get(), clientProvider.get());
  }

  public static ServiceFactory create(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ServiceFactory(module, gsonProvider, clientProvider);
  }

  public static Retrofit provideService(NetworkModule instance, Gson gson,
      OkHttpClient apiClient) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, so get() never hands out a null Retrofit.
    return Preconditions.checkNotNull(instance.provideRetrofit(gson, apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
