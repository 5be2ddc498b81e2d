/*
 * Builds TailNumberNetworkDao instances for Dagger from providers of current flight info, server
 * availability and tail number validation. get delegates to the static provideInstance, which
 * resolves all three providers at call time, so each get creates a new DAO. create is the static
 * route to the factory, and newTailNumberNetworkDao takes the three dependencies already built.
 */
package aero.panasonic.companion.model.network;

import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TailNumberNetworkDao_Factory implements Factory<TailNumberNetworkDao> {
  private final Provider<CurrentFlightInfoProvider> currentFlightDataProvider;

  private final Provider<ServerAvailableProvider> serverAvailableProvider;

  private final Provider<TailNumberValidator> tailNumberValidatorProvider;

  /**
   * Stores the three providers without calling them, so building the factory does not yet create
   * or touch the flight, server or validator objects.
   */
  public TailNumberNetworkDao_Factory(Provider<CurrentFlightInfoProvider> currentFlightDataProvider,
      Provider<ServerAvailableProvider> serverAvailableProvider,
      Provider<TailNumberValidator> tailNumberValidatorProvider) {
    this.currentFlightDataProvider = currentFlightDataProvider;
    this.serverAvailableProvider = serverAvailableProvider;
    this.tailNumberValidatorProvider = tailNumberValidatorProvider;
  }

  @Override
  public TailNumberNetworkDao get() {
    return provideInstance(currentFlightDataProvider, serverAvailableProvider, tailNumberValidatorProvider);
  }

  public static TailNumberNetworkDao provideInstance(
      Provider<CurrentFlightInfoProvider> currentFlightDataProvider,
      Provider<ServerAvailableProvider> serverAvailableProvider,
      Provider<TailNumberValidator> tailNumberValidatorProvider) {
    // The three parameters have distinct types, so reordering these arguments would fail to
    // compile rather than silently wire the wrong object.
    return new TailNumberNetworkDao(currentFlightDataProvider.get(), serverAvailableProvider.get(), tailNumberValidatorProvider.get());
  }

  public static TailNumberNetworkDao_Factory create(
      Provider<CurrentFlightInfoProvider> currentFlightDataProvider,
      Provider<ServerAvailableProvider> serverAvailableProvider,
      Provider<TailNumberValidator> tailNumberValidatorProvider) {
    return new TailNumberNetworkDao_Factory(currentFlightDataProvider, serverAvailableProvider, tailNumberValidatorProvider);
  }

  public static TailNumberNetworkDao newTailNumberNetworkDao(
      CurrentFlightInfoProvider currentFlightDataProvider,
      ServerAvailableProvider serverAvailableProvider,
      TailNumberValidator tailNumberValidator) {
    return new TailNumberNetworkDao(currentFlightDataProvider, serverAvailableProvider, tailNumberValidator);
  }
}
