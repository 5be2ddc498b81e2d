/*
 * Builds MetadataProviderV1 objects for Dagger injection from four providers: object mapper, seat
 * class manager, MetadataTypeManager and app configuration. The instance method get() resolves
 * each provider at call time and hands the resolved values to provideInstance, which calls the
 * constructor. The static create wraps the providers in a new factory. The static
 * newMetadataProviderV1 skips providers and builds straight from values the caller already holds.
 */
package aero.panasonic.companion.model.media.parsing;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetadataProviderV1_Factory implements Factory<MetadataProviderV1> {
  /**
   * The four providers are kept unresolved, so nothing is fetched until get() runs.
   */
  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<SeatClassManager> seatClassManagerProvider;

  private final Provider<MetadataTypeManager> metadataTypeManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public MetadataProviderV1_Factory(Provider<ObjectMapper> mapperProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<MetadataTypeManager> metadataTypeManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.mapperProvider = mapperProvider;
    this.seatClassManagerProvider = seatClassManagerProvider;
    this.metadataTypeManagerProvider = metadataTypeManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public MetadataProviderV1 get() {
    // Each call fetches all four providers again, so whether two MetadataProviderV1 objects share
    // dependencies depends on how those providers are scoped.
    return provideInstance(mapperProvider, seatClassManagerProvider, metadataTypeManagerProvider, appConfigurationProvider);
  }

  public static MetadataProviderV1 provideInstance(Provider<ObjectMapper> mapperProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<MetadataTypeManager> metadataTypeManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // Arguments must follow the constructor's parameter order: mapper, seat class manager,
    // metadata type manager, app configuration.
    return new MetadataProviderV1(mapperProvider.get(), seatClassManagerProvider.get(), metadataTypeManagerProvider.get(), appConfigurationProvider.get());
  }

  public static MetadataProviderV1_Factory create(Provider<ObjectMapper> mapperProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<MetadataTypeManager> metadataTypeManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new MetadataProviderV1_Factory(mapperProvider, seatClassManagerProvider, metadataTypeManagerProvider, appConfigurationProvider);
  }

  public static MetadataProviderV1 newMetadataProviderV1(ObjectMapper mapper,
      SeatClassManager seatClassManager, MetadataTypeManager metadataTypeManager,
      AppConfiguration appConfiguration) {
    // Builds from values the caller supplies, with no provider lookups.
    return new MetadataProviderV1(mapper, seatClassManager, metadataTypeManager, appConfiguration);
  }
}
