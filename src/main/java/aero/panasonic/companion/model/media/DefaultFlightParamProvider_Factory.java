/*
 * Supplies DefaultFlightParamProvider instances to Dagger, combining a SeatClassManager with a
 * Jackson ObjectMapper. The two providers are stored unread, and each get call goes through
 * provideInstance. provideInstance fetches one value from each provider and builds a new
 * DefaultFlightParamProvider with the seat-class manager first and the mapper second. create
 * packages providers into a factory, and newDefaultFlightParamProvider takes the two values
 * directly.
 */
package aero.panasonic.companion.model.media;

import aero.panasonic.companion.userdata.seatclass.SeatClassManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultFlightParamProvider_Factory implements Factory<DefaultFlightParamProvider> {
  private final Provider<SeatClassManager> seatClassManagerProvider;
  private final Provider<ObjectMapper> mMapperProvider;

  public DefaultFlightParamProvider_Factory(
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<ObjectMapper> mMapperProvider) {
    this.seatClassManagerProvider = seatClassManagerProvider;
    this.mMapperProvider = mMapperProvider;
  }

  @Override
  public DefaultFlightParamProvider get() {
    return provideInstance(seatClassManagerProvider, mMapperProvider);
  }

  public static DefaultFlightParamProvider provideInstance(
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<ObjectMapper> mMapperProvider) {
    // Both providers are read on every call, so a provider that returns fresh objects gives each
    // new instance its own mapper.
    return new DefaultFlightParamProvider(seatClassManagerProvider.get(), mMapperProvider.get());
  }

  public static DefaultFlightParamProvider_Factory create(
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<ObjectMapper> mMapperProvider) {
    return new DefaultFlightParamProvider_Factory(seatClassManagerProvider, mMapperProvider);
  }

  public static DefaultFlightParamProvider newDefaultFlightParamProvider(
      SeatClassManager seatClassManager, ObjectMapper mMapper) {
    return new DefaultFlightParamProvider(seatClassManager, mMapper);
  }
}
