/*
 * Creates GetSearchMetadata objects for Dagger from seven providers: seat class manager, Android
 * Context, InFlight service, NetworkDao, upcoming flight manager, app configuration and default
 * flight parameters. Construction and create() only store the providers. get() hands them to the
 * static provideInstance, which calls each provider once and passes the results straight to the
 * GetSearchMetadata constructor. This factory caches nothing, so each get() resolves all seven
 * dependencies again and returns a new object.
 */
package aero.panasonic.companion.model.search;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.model.media.DefaultFlightParamProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSearchMetadata_Factory implements Factory<GetSearchMetadata> {
  /**
   * Each provider field feeds one GetSearchMetadata constructor parameter, and the fields appear
   * in the same order as those arguments in provideInstance.
   */
  private final Provider<SeatClassManager> seatClassManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * This field lacks the Provider suffix the other fields use, but it is still a Provider and is
   * resolved with get() like them.
   */
  private final Provider<DefaultFlightParamProvider> defaultFlightParamProvider;

  public GetSearchMetadata_Factory(Provider<SeatClassManager> seatClassManagerProvider,
      Provider<Context> contextProvider, Provider<InFlight> inFlightProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<DefaultFlightParamProvider> defaultFlightParamProvider) {
    this.seatClassManagerProvider = seatClassManagerProvider;
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.upcomingFlightManagerProvider = upcomingFlightManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.defaultFlightParamProvider = defaultFlightParamProvider;
  }

  @Override
  public GetSearchMetadata get() {
    // Delegates to the static provideInstance, so the construction path is shared with callers
    // that hold only the providers.
    return provideInstance(seatClassManagerProvider, contextProvider, inFlightProvider, networkDaoProvider, upcomingFlightManagerProvider, appConfigurationProvider, defaultFlightParamProvider);
  }

  public static GetSearchMetadata provideInstance(
      Provider<SeatClassManager> seatClassManagerProvider, Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<NetworkDao> networkDaoProvider,
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<DefaultFlightParamProvider> defaultFlightParamProvider) {
    // The seven get() calls run left to right in argument order. If any provider throws, no
    // GetSearchMetadata is built and the exception reaches the caller of get().
    return new GetSearchMetadata(seatClassManagerProvider.get(), contextProvider.get(), inFlightProvider.get(), networkDaoProvider.get(), upcomingFlightManagerProvider.get(), appConfigurationProvider.get(), defaultFlightParamProvider.get());
  }

  public static GetSearchMetadata_Factory create(
      Provider<SeatClassManager> seatClassManagerProvider, Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<NetworkDao> networkDaoProvider,
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<DefaultFlightParamProvider> defaultFlightParamProvider) {
    // Static entry point that wraps the seven providers in a new factory without resolving any of
    // them.
    return new GetSearchMetadata_Factory(seatClassManagerProvider, contextProvider, inFlightProvider, networkDaoProvider, upcomingFlightManagerProvider, appConfigurationProvider, defaultFlightParamProvider);
  }

  public static GetSearchMetadata newGetSearchMetadata(SeatClassManager seatClassManager,
      Context context, InFlight inFlight, NetworkDao networkDao,
      UpcomingFlightManager upcomingFlightManager, AppConfiguration appConfiguration,
      DefaultFlightParamProvider defaultFlightParamProvider) {
    // Direct construction from resolved values; none of the seven providers is involved.
    return new GetSearchMetadata(seatClassManager, context, inFlight, networkDao, upcomingFlightManager, appConfiguration, defaultFlightParamProvider);
  }
}
