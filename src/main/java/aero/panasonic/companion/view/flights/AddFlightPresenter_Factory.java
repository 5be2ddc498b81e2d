/*
 * Builds AddFlightPresenter instances for Dagger from three providers: airline routes, the
 * upcoming-flight manager and city names. get delegates to the static provideInstance, which
 * resolves each provider once and calls the constructor, so every get returns a newly constructed
 * presenter. create wraps providers in a factory, while newAddFlightPresenter builds a presenter
 * straight from already-resolved values.
 */
package aero.panasonic.companion.view.flights;

import aero.panasonic.companion.model.flight.AirlineRoutesProvider;
import aero.panasonic.companion.model.flight.CityNameProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFlightPresenter_Factory implements Factory<AddFlightPresenter> {
  private final Provider<AirlineRoutesProvider> airlineRoutesProvider;

  private final Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

  private final Provider<CityNameProvider> cityNameProvider;

  public AddFlightPresenter_Factory(Provider<AirlineRoutesProvider> airlineRoutesProvider,
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider,
      Provider<CityNameProvider> cityNameProvider) {
    this.airlineRoutesProvider = airlineRoutesProvider;
    this.upcomingFlightManagerProvider = upcomingFlightManagerProvider;
    this.cityNameProvider = cityNameProvider;
  }

  @Override
  public AddFlightPresenter get() {
    return provideInstance(airlineRoutesProvider, upcomingFlightManagerProvider, cityNameProvider);
  }

  public static AddFlightPresenter provideInstance(
      Provider<AirlineRoutesProvider> airlineRoutesProvider,
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider,
      Provider<CityNameProvider> cityNameProvider) {
    // Arguments are resolved left to right, so the routes provider is asked first. An exception
    // there stops the other two providers from being called.
    return new AddFlightPresenter(airlineRoutesProvider.get(), upcomingFlightManagerProvider.get(), cityNameProvider.get());
  }

  public static AddFlightPresenter_Factory create(
      Provider<AirlineRoutesProvider> airlineRoutesProvider,
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider,
      Provider<CityNameProvider> cityNameProvider) {
    return new AddFlightPresenter_Factory(airlineRoutesProvider, upcomingFlightManagerProvider, cityNameProvider);
  }

  public static AddFlightPresenter newAddFlightPresenter(
      AirlineRoutesProvider airlineRoutesProvider,
      UpcomingFlightManager upcomingFlightManager, CityNameProvider cityNameProvider) {
    return new AddFlightPresenter(airlineRoutesProvider, upcomingFlightManager, cityNameProvider);
  }
}
