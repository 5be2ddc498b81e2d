/*
 * Builds WeatherPresenter objects from six providers covering weather data, the city list, the
 * user data store, flight info, app configuration and weather images. get() forwards the stored
 * providers to provideInstance, which calls get() on each in constructor order and passes the
 * results to the WeatherPresenter constructor. newWeatherPresenter does the same with values
 * already in hand, and create() wraps the providers in a new factory.
 */
package aero.panasonic.companion.view.weather;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.weather.WeatherCitiesProvider;
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.model.weather.WeatherProvider;
import aero.panasonic.companion.userdata.UserDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherPresenter_Factory implements Factory<WeatherPresenter> {
  private final Provider<WeatherProvider> weatherProvider;

  private final Provider<WeatherCitiesProvider> weatherCitiesProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<FlightInfoProvider> flightInfoProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<WeatherImageProvider> weatherImageProvider;

  /**
   * Stores the providers without calling them, so none of the six dependencies is built until
   * get() runs.
   */
  public WeatherPresenter_Factory(Provider<WeatherProvider> weatherProvider,
      Provider<WeatherCitiesProvider> weatherCitiesProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<WeatherImageProvider> weatherImageProvider) {
    this.weatherProvider = weatherProvider;
    this.weatherCitiesProvider = weatherCitiesProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.flightInfoProvider = flightInfoProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.weatherImageProvider = weatherImageProvider;
  }

  @Override
  public WeatherPresenter get() {
    // No instance is kept, so every get() returns a new WeatherPresenter with freshly requested
    // dependencies; any scoping has to come from outside this class.
    return provideInstance(weatherProvider, weatherCitiesProvider, userDataStoreProvider,
        flightInfoProvider, appConfigurationProvider, weatherImageProvider);
  }

  public static WeatherPresenter provideInstance(Provider<WeatherProvider> weatherProvider,
      Provider<WeatherCitiesProvider> weatherCitiesProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<WeatherImageProvider> weatherImageProvider) {
    // Arguments follow the constructor order: weather, cities, user data, flight info,
    // configuration, images. A provider that throws stops the call before the presenter exists.
    return new WeatherPresenter(weatherProvider.get(), weatherCitiesProvider.get(),
        userDataStoreProvider.get(), flightInfoProvider.get(), appConfigurationProvider.get(),
        weatherImageProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns the concrete WeatherPresenter_Factory type.
   */
  public static WeatherPresenter_Factory create(Provider<WeatherProvider> weatherProvider,
      Provider<WeatherCitiesProvider> weatherCitiesProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<WeatherImageProvider> weatherImageProvider) {
    return new WeatherPresenter_Factory(weatherProvider, weatherCitiesProvider, userDataStoreProvider,
        flightInfoProvider, appConfigurationProvider, weatherImageProvider);
  }

  /**
   * Bypasses providers entirely, so the caller decides which instances the presenter shares with
   * other objects, such as the WeatherImageProvider that is also injected into WeatherActivity.
   */
  public static WeatherPresenter newWeatherPresenter(WeatherProvider weatherProvider,
      WeatherCitiesProvider weatherCitiesProvider, UserDataStore userDataStore,
      FlightInfoProvider flightInfoProvider, AppConfiguration appConfiguration,
      WeatherImageProvider weatherImageProvider) {
    return new WeatherPresenter(weatherProvider, weatherCitiesProvider, userDataStore,
        flightInfoProvider, appConfiguration, weatherImageProvider);
  }
}
