package app.di.network;

import app.di.providers.ZaloShareHelper;

import j.l.g_2;
import j.l.p_2;

/**
 * Provides ZaloShareHelper from AppModule.
 */
public final class ProvideConfigFactory implements g_2<ZaloShareHelper> {
  public final AppModule module;

  public ProvideConfigFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideConfigFactory create(AppModule module) {
    return new ProvideConfigFactory(module);
  }

  public static ZaloShareHelper provideConfig(AppModule instance) {
    return p_2.c(instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ZaloShareHelper get() {
    // Each call returns a new ZaloShareHelper; the module method does not use the Context it
    // holds.
    return provideConfig(module);
  }
}
