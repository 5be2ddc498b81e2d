/*
 * Builds MetadataTypeManager objects for Dagger injection from six providers: Android context,
 * network DAO, InFlight, upcoming flight manager, default flight param provider and app
 * configuration. The instance method get() resolves every provider at call time and passes the
 * values to provideInstance, which calls the constructor. The static create builds a factory
 * around the providers. The static newMetadataTypeManager skips providers and uses values the
 * caller already holds. MetadataTypeManager caches its metadata services per instance, so whether
 * callers share those caches depends on how the object produced here is scoped by its consumers.
 */
package aero.panasonic.companion.model.media.parsing;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.model.media.DefaultFlightParamProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetadataTypeManager_Factory implements Factory<MetadataTypeManager> {
  /**
   * Providers are held unresolved; none is fetched until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

  private final Provider<DefaultFlightParamProvider> defaultFlightParamProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * Parameter order is context, network DAO, InFlight, upcoming flight manager, default params,
   * configuration; it must match the order used by provideInstance and the constructor.
   */
  public MetadataTypeManager_Factory(Provider<Context> contextProvider,
      Provider<NetworkDao> networkDaoProvider, Provider<InFlight> inFlightProvider,
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider,
      Provider<DefaultFlightParamProvider> defaultFlightParamProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.inFlightProvider = inFlightProvider;
    this.upcomingFlightManagerProvider = upcomingFlightManagerProvider;
    this.defaultFlightParamProvider = defaultFlightParamProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public MetadataTypeManager get() {
    // Every call fetches all six providers again and builds a new MetadataTypeManager, so a new
    // instance starts with empty service caches.
    return provideInstance(contextProvider, networkDaoProvider, inFlightProvider, upcomingFlightManagerProvider, defaultFlightParamProvider, appConfigurationProvider);
  }

  public static MetadataTypeManager provideInstance(Provider<Context> contextProvider,
      Provider<NetworkDao> networkDaoProvider, Provider<InFlight> inFlightProvider,
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider,
      Provider<DefaultFlightParamProvider> defaultFlightParamProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // Provider values are passed in the constructor's own parameter order, which differs from the
    // field declaration order only by name, not by position.
    return new MetadataTypeManager(contextProvider.get(), networkDaoProvider.get(), inFlightProvider.get(), upcomingFlightManagerProvider.get(), defaultFlightParamProvider.get(), appConfigurationProvider.get());
  }

  public static MetadataTypeManager_Factory create(Provider<Context> contextProvider,
      Provider<NetworkDao> networkDaoProvider, Provider<InFlight> inFlightProvider,
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider,
      Provider<DefaultFlightParamProvider> defaultFlightParamProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // Only stores the providers; nothing is resolved until get() is called on the returned
    // factory.
    return new MetadataTypeManager_Factory(contextProvider, networkDaoProvider, inFlightProvider, upcomingFlightManagerProvider, defaultFlightParamProvider, appConfigurationProvider);
  }

  public static MetadataTypeManager newMetadataTypeManager(Context context, NetworkDao networkDao,
      InFlight inFlight, UpcomingFlightManager upcomingFlightManager,
      DefaultFlightParamProvider defaultFlightParamProvider, AppConfiguration appConfiguration) {
    // Builds directly from already-resolved values, bypassing all providers.
    return new MetadataTypeManager(context, networkDao, inFlight, upcomingFlightManager, defaultFlightParamProvider, appConfiguration);
  }
}
