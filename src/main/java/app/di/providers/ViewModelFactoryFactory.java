/*
 * Dagger factory for ViewModelFactory: each get() asks the provider for an ApiClient and wraps it
 * in a new ViewModelFactory, and newInstance does the same for an ApiClient already in hand.
 */
package app.di.providers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactoryFactory implements Factory<ViewModelFactory> {
  public final Provider<ApiClient> dependenciesProvider;

  public ViewModelFactoryFactory(Provider<ApiClient> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(dependenciesProvider.get());
  }

  public static ViewModelFactoryFactory create(Provider<ApiClient> dependenciesProvider) {
    return new ViewModelFactoryFactory(dependenciesProvider);
  }

  public static ViewModelFactory newInstance(ApiClient dependencies) {
    return new ViewModelFactory(dependencies);
  }
}
