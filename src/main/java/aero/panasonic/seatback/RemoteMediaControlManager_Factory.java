/*
 * Dagger factory with no dependencies for the remote media control manager: create() hands out one
 * shared factory instance, while get() and both static methods construct a new manager on each
 * call.
 */
package aero.panasonic.seatback;

import dagger.internal.Factory;

public final class RemoteMediaControlManager_Factory implements Factory<RemoteMediaControlManager> {
  private static final RemoteMediaControlManager_Factory INSTANCE =
      new RemoteMediaControlManager_Factory();

  @Override
  public RemoteMediaControlManager get() {
    return provideInstance();
  }

  public static RemoteMediaControlManager provideInstance() {
    return new RemoteMediaControlManager();
  }

  public static RemoteMediaControlManager_Factory create() {
    return INSTANCE;
  }

  public static RemoteMediaControlManager newRemoteMediaControlManager() {
    return new RemoteMediaControlManager();
  }
}
