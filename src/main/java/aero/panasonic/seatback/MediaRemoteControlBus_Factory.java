/*
 * Dagger factory with no dependencies for the remote control bus: create() always returns the one
 * shared factory instance, while get() and both static builders construct a new bus on each call.
 */
package aero.panasonic.seatback;

import dagger.internal.Factory;

public final class MediaRemoteControlBus_Factory implements Factory<MediaRemoteControlBus> {
  private static final MediaRemoteControlBus_Factory INSTANCE = new MediaRemoteControlBus_Factory();

  @Override
  public MediaRemoteControlBus get() {
    return provideInstance();
  }

  public static MediaRemoteControlBus provideInstance() {
    return new MediaRemoteControlBus();
  }

  public static MediaRemoteControlBus_Factory create() {
    return INSTANCE;
  }

  public static MediaRemoteControlBus newMediaRemoteControlBus() {
    return new MediaRemoteControlBus();
  }
}
