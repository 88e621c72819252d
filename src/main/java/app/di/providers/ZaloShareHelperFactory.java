/*
 * Dagger factory with no dependencies, so one shared factory instance is held in InstanceHolder
 * and created when create() first touches that class. get() still makes a new ZaloShareHelper on
 * every call.
 */
package app.di.providers;

import dagger.internal.Factory;

public final class ZaloShareHelperFactory implements Factory<ZaloShareHelper> {
  @Override
  public ZaloShareHelper get() {
    return newInstance();
  }

  public static ZaloShareHelperFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ZaloShareHelper newInstance() {
    return new ZaloShareHelper();
  }

  public static final class InstanceHolder {
    public static final ZaloShareHelperFactory INSTANCE = new ZaloShareHelperFactory();

    public static ZaloShareHelperFactory getInstance() {
      return INSTANCE;
    }
  }
}
