/*
 * Dagger factory whose get builds a new MediaManager each time through the no-argument
 * constructor.
 */
package app.di.providers;

import dagger.internal.Factory;

public final class MediaManagerProvider implements Factory<MediaManager> {
  @Override
  public MediaManager get() {
    return createManager();
  }

  public static MediaManagerProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaManager createManager() {
    return new MediaManager(
        );
  }

  /**
   * The holder class creates the shared factory on the first getInstance call.
   */
  public static final class InstanceHolder {
    public static final MediaManagerProvider INSTANCE = new MediaManagerProvider();
  }
}
