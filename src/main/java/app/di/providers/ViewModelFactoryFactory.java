package app.di.providers;

import j.l.g_2;

import p.b.c_2;

public final class ViewModelFactoryFactory implements g_2<ViewModelFactory> {
  public final c_2<ApiClient> dependenciesProvider;

  public ViewModelFactoryFactory(c_2<ApiClient> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Creates a new ViewModelFactory on every get() from the provider's current ApiClient. Nothing
    // is cached.
    return newInstance(dependenciesProvider.get());
  }

  public static ViewModelFactoryFactory create(c_2<ApiClient> dependenciesProvider) {
    return new ViewModelFactoryFactory(dependenciesProvider);
  }

  public static ViewModelFactory newInstance(ApiClient dependencies) {
    return new ViewModelFactory(dependencies);
  }
}
