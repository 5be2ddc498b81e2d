/*
 * Supplies the SatelliteConnectivityProvider binding by passing a SatelliteConnectivityProviderV1
 * to AppModule.providesExConnectProvider. get() resolves the one dependency, and the proxy calls
 * the module and rejects a null return. The module's result is returned as is, and no instance is
 * kept between calls.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProviderV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesExConnectProviderFactory
    implements Factory<SatelliteConnectivityProvider> {
  private final AppModule module;

  /**
   * The constructor does not check this for null, so a null Provider only fails, with a
   * NullPointerException, when get() runs.
   */
  private final Provider<SatelliteConnectivityProviderV1> exConnectProviderV1Provider;

  public AppModule_ProvidesExConnectProviderFactory(
      AppModule module, Provider<SatelliteConnectivityProviderV1> exConnectProviderV1Provider) {
    this.module = module;
    this.exConnectProviderV1Provider = exConnectProviderV1Provider;
  }

  @Override
  public SatelliteConnectivityProvider get() {
    return provideInstance(module, exConnectProviderV1Provider);
  }

  public static SatelliteConnectivityProvider provideInstance(
      AppModule module, Provider<SatelliteConnectivityProviderV1> exConnectProviderV1Provider) {
    // The V1 instance is fetched from its Provider on each call, so repeated get() calls may
    // receive different objects, depending on that Provider.
    return proxyProvidesExConnectProvider(module, exConnectProviderV1Provider.get());
  }

  public static AppModule_ProvidesExConnectProviderFactory create(
      AppModule module, Provider<SatelliteConnectivityProviderV1> exConnectProviderV1Provider) {
    return new AppModule_ProvidesExConnectProviderFactory(module, exConnectProviderV1Provider);
  }

  /**
   * Accepts an already-resolved V1 instance, which skips the Provider step but still applies the
   * null check on the module's result.
   */
  public static SatelliteConnectivityProvider proxyProvidesExConnectProvider(
      AppModule instance, SatelliteConnectivityProviderV1 exConnectProviderV1) {
    return Preconditions.checkNotNull(
        instance.providesExConnectProvider(exConnectProviderV1),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
