/*
 * Builds CurrentFlightInfoProvider objects for Dagger from four providers: a Context, the InFlight
 * services object, a CityNameProvider and a UserDataStore. Each get() resolves all four in that
 * order and returns a new CurrentFlightInfoProvider. The factory holds no state beyond the
 * providers themselves. The CityNameProvider asked for here is the same type that
 * AirlineRoutesProviderV1_Factory requests.
 */
package aero.panasonic.companion.model.flight;

import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentFlightInfoProvider_Factory implements Factory<CurrentFlightInfoProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<CityNameProvider> cityNameProviderProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  public CurrentFlightInfoProvider_Factory(Provider<Context> contextProvider, Provider<InFlight> inFlightProvider, Provider<CityNameProvider> cityNameProviderProvider, Provider<UserDataStore> userDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
    this.cityNameProviderProvider = cityNameProviderProvider;
    this.userDataStoreProvider = userDataStoreProvider;
  }

  @Override
  public CurrentFlightInfoProvider get() {
    return provideInstance(contextProvider, inFlightProvider, cityNameProviderProvider, userDataStoreProvider);
  }

  public static CurrentFlightInfoProvider provideInstance(Provider<Context> contextProvider, Provider<InFlight> inFlightProvider, Provider<CityNameProvider> cityNameProviderProvider, Provider<UserDataStore> userDataStoreProvider) {
    // The argument order matches the constructor: context, inFlight, cityNameProvider,
    // userDataStore. Swapping two get() calls of different types would not compile, since each
    // argument's type is fixed by the constructor.
    return new CurrentFlightInfoProvider(contextProvider.get(), inFlightProvider.get(), cityNameProviderProvider.get(), userDataStoreProvider.get());
  }

  public static CurrentFlightInfoProvider_Factory create(Provider<Context> contextProvider, Provider<InFlight> inFlightProvider, Provider<CityNameProvider> cityNameProviderProvider, Provider<UserDataStore> userDataStoreProvider) {
    return new CurrentFlightInfoProvider_Factory(contextProvider, inFlightProvider, cityNameProviderProvider, userDataStoreProvider);
  }

  /**
   * For callers that already hold the four values; no provider is touched.
   */
  public static CurrentFlightInfoProvider newCurrentFlightInfoProvider(Context context, InFlight inFlight, CityNameProvider cityNameProvider, UserDataStore userDataStore) {
    return new CurrentFlightInfoProvider(context, inFlight, cityNameProvider, userDataStore);
  }
}
