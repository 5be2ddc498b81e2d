/*
 * Builds CurrentAndFutureFlightInfoProvider objects for Dagger out of an
 * UpcomingFlightInfoProvider, a CurrentFlightInfoProvider and a NetworkDao. The factory stores the
 * three providers and resolves them only inside provideInstance, in that order. Every get()
 * therefore yields a fresh object whose parts are whatever the providers return at that moment.
 * newCurrentAndFutureFlightInfoProvider takes the three parts ready-made and calls the same
 * constructor.
 */
package aero.panasonic.companion.model.flight;

import aero.panasonic.companion.model.network.NetworkDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentAndFutureFlightInfoProvider_Factory implements Factory<CurrentAndFutureFlightInfoProvider> {
  private final Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProviderProvider;

  /**
   * The same CurrentFlightInfoProvider type is also injected into CurrentOnlyFlightInfoProvider.
   * Whether both receive one object depends on how this provider is scoped.
   */
  private final Provider<CurrentFlightInfoProvider> currentFlightInfoProviderProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  public CurrentAndFutureFlightInfoProvider_Factory(Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProviderProvider, Provider<CurrentFlightInfoProvider> currentFlightInfoProviderProvider, Provider<NetworkDao> networkDaoProvider) {
    this.upcomingFlightInfoProviderProvider = upcomingFlightInfoProviderProvider;
    this.currentFlightInfoProviderProvider = currentFlightInfoProviderProvider;
    this.networkDaoProvider = networkDaoProvider;
  }

  @Override
  public CurrentAndFutureFlightInfoProvider get() {
    return provideInstance(upcomingFlightInfoProviderProvider, currentFlightInfoProviderProvider, networkDaoProvider);
  }

  public static CurrentAndFutureFlightInfoProvider provideInstance(Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProviderProvider, Provider<CurrentFlightInfoProvider> currentFlightInfoProviderProvider, Provider<NetworkDao> networkDaoProvider) {
    // A provider that throws here aborts the construction, and no partly built object is returned.
    return new CurrentAndFutureFlightInfoProvider(upcomingFlightInfoProviderProvider.get(), currentFlightInfoProviderProvider.get(), networkDaoProvider.get());
  }

  public static CurrentAndFutureFlightInfoProvider_Factory create(Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProviderProvider, Provider<CurrentFlightInfoProvider> currentFlightInfoProviderProvider, Provider<NetworkDao> networkDaoProvider) {
    return new CurrentAndFutureFlightInfoProvider_Factory(upcomingFlightInfoProviderProvider, currentFlightInfoProviderProvider, networkDaoProvider);
  }

  public static CurrentAndFutureFlightInfoProvider newCurrentAndFutureFlightInfoProvider(UpcomingFlightInfoProvider upcomingFlightInfoProvider, CurrentFlightInfoProvider currentFlightInfoProvider, NetworkDao networkDao) {
    return new CurrentAndFutureFlightInfoProvider(upcomingFlightInfoProvider, currentFlightInfoProvider, networkDao);
  }
}
