/*
 * Adapts AppModule.provideConfig to Dagger's Factory with no inputs; each get() calls the module
 * again, so a single shared instance depends on the component's DoubleCheck wrapper, and a null
 * return throws NullPointerException.
 */
package app.di.network;

import app.di.providers.ZaloShareHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideConfigFactory implements Factory<ZaloShareHelper> {
  public final AppModule module;

  public ProvideConfigFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideConfigFactory create(AppModule module) {
    return new ProvideConfigFactory(module);
  }

  public static ZaloShareHelper provideConfig(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ZaloShareHelper get() {
    return provideConfig(module);
  }
}
