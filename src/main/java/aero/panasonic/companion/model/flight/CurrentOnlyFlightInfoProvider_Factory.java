/*
 * Builds CurrentOnlyFlightInfoProvider objects for Dagger from a CurrentFlightInfoProvider and a
 * NetworkDao. Unlike CurrentAndFutureFlightInfoProvider_Factory, it asks for no
 * UpcomingFlightInfoProvider. Each get() resolves both providers and constructs a new object, and
 * newCurrentOnlyFlightInfoProvider does the same from values already in hand.
 */
package aero.panasonic.companion.model.flight;

import aero.panasonic.companion.model.network.NetworkDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentOnlyFlightInfoProvider_Factory implements Factory<CurrentOnlyFlightInfoProvider> {
  /**
   * Kept as a Provider, so the CurrentFlightInfoProvider is obtained at each get(). If this
   * provider is an unscoped CurrentFlightInfoProvider_Factory, every get() here also builds a new
   * CurrentFlightInfoProvider.
   */
  private final Provider<CurrentFlightInfoProvider> currentFlightInfoProviderProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  public CurrentOnlyFlightInfoProvider_Factory(Provider<CurrentFlightInfoProvider> currentFlightInfoProviderProvider, Provider<NetworkDao> networkDaoProvider) {
    this.currentFlightInfoProviderProvider = currentFlightInfoProviderProvider;
    this.networkDaoProvider = networkDaoProvider;
  }

  @Override
  public CurrentOnlyFlightInfoProvider get() {
    return provideInstance(currentFlightInfoProviderProvider, networkDaoProvider);
  }

  public static CurrentOnlyFlightInfoProvider provideInstance(Provider<CurrentFlightInfoProvider> currentFlightInfoProviderProvider, Provider<NetworkDao> networkDaoProvider) {
    return new CurrentOnlyFlightInfoProvider(currentFlightInfoProviderProvider.get(), networkDaoProvider.get());
  }

  public static CurrentOnlyFlightInfoProvider_Factory create(Provider<CurrentFlightInfoProvider> currentFlightInfoProviderProvider, Provider<NetworkDao> networkDaoProvider) {
    return new CurrentOnlyFlightInfoProvider_Factory(currentFlightInfoProviderProvider, networkDaoProvider);
  }

  public static CurrentOnlyFlightInfoProvider newCurrentOnlyFlightInfoProvider(CurrentFlightInfoProvider currentFlightInfoProvider, NetworkDao networkDao) {
    return new CurrentOnlyFlightInfoProvider(currentFlightInfoProvider, networkDao);
  }
}
