package app.di.network;

import com.google.gson.Gson;

import u.z_2;

import y.u_2;

import j.l.g_2;
import j.l.p_2;

import p.b.c_2;

public final class ServiceFactory implements g_2<u_2> {
  public final NetworkModule module;

  public final c_2<Gson> gsonProvider;

  public final c_2<z_2> clientProvider;

  /**
   * Only the providers are stored here. Gson and the client are fetched later, when get() runs.
   */
  public ServiceFactory(NetworkModule module, c_2<Gson> gsonProvider,
      c_2<z_2> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public u_2 get() {
    // Each call asks both providers again and passes their current values to the module.
    return provideService(module, gsonProvider.get(), clientProvider.get());
  }

  public static ServiceFactory create(NetworkModule module, c_2<Gson> gsonProvider,
      c_2<z_2> clientProvider) {
    return new ServiceFactory(module, gsonProvider, clientProvider);
  }

  public static u_2 provideService(NetworkModule instance, Gson gson,
      z_2 apiClient) {
    return p_2.c(instance.provideRetrofit(gson, apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
