/*
 * Shows destination weather for the current flight. present subscribes to flight info on the io
 * scheduler and handles results on the main thread. For a current flight it looks up the localized
 * arrival city, then requests weather, and sends either a weather result or an error to the
 * attached view. The arrival ICAO and the built Weather are cached, so a repeated ICAO replays the
 * cached result instead of requesting again. attachView must run before results can reach a view;
 * detachView drops the view and the subscriptions.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.flight.CityNameProvider
import aero.panasonic.companion.model.flight.Flight
import aero.panasonic.companion.model.flight.FlightInfo
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.weather.City
import aero.panasonic.companion.model.weather.Weather
import aero.panasonic.companion.model.weather.WeatherCitiesProvider
import aero.panasonic.companion.model.weather.WeatherImageProvider
import aero.panasonic.companion.model.weather.WeatherProvider
import aero.panasonic.companion.userdata.UserDataStore
import aero.panasonic.companion.util.StyleUtils
import aero.panasonic.companion.view.config.Module
import aero.panasonic.companion.view.weather.WeatherPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class FeaturedWeatherPresenter1(
  private val weatherProvider: WeatherProvider,
  private val cityNameProvider: CityNameProvider,
  private val flightInfoProvider: FlightInfoProvider,
  private val weatherCitiesProvider: WeatherCitiesProvider,
  private val userDataStore: UserDataStore,
  private val appConfiguration: AppConfiguration,
  private val weatherImageProvider: WeatherImageProvider
) : Module.Presenter<FeaturedWeatherPresenter1.WeatherView> {

  private val disposable = CompositeDisposable()
  private var view: WeatherView? = null
  private var cachedWeather: Weather? = null
  /**
   * An empty string means no destination has been requested. showNoCityError resets it to that, so
   * the next current flight starts a fresh lookup.
   */
  private var cachedIcao: String = ""

  override fun attachView(v: WeatherView) {
    this.view = v
  }

  override fun present() {
    disposable.add(flightInfoProvider.flightInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy (
            onError = {
              showNoCityError()
            },
            onNext =  {
              if (it is FlightInfo.Current) {
                // Only a FlightInfo.Current carries a flight; any other variant is handled the
                // same as a stream error.
                showWeather(it.currentFlightInfo.flight)
              }
              else {
                showNoCityError()
              }
            }
        )
    )
  }

  private fun showWeather(currentFlight: Flight) {
    val arrivalIcao = currentFlight.arrivalIcao
    // A matching ICAO skips both requests and goes to the else branch, which reuses cachedWeather.
    if (arrivalIcao != cachedIcao){
      // The key is stored before the async callbacks run, so emissions that arrive in the meantime
      // with the same ICAO take the cached branch.
      cachedIcao = arrivalIcao
      weatherCitiesProvider.requestLocalizedDestinationCity(cachedIcao,
          { currentDestinationCity: City? ->
            weatherProvider.requestWeather(currentFlight.arrivalIcao, currentFlight.arrivalCity,
                { (_, condition, conditionCode, highTemp, lowTemp, currentTemp, date), _ ->
              // Replace the reported city with the localized destination city name
              cachedWeather = Weather(
                  currentDestinationCity?.name ?: currentFlight.arrivalCity,
                  StyleUtils.toTitleCase(condition),
                  conditionCode,
                  highTemp,
                  lowTemp,
                  currentTemp,
                  date
              )

              val weather = cachedWeather
              // Weather counts as empty when three things hold: its condition code has no image,
              // its condition text is empty, and the high or low is zero. For example, image 0,
              // condition "", high 25 and low 0 gives an error.
              if (weather != null &&
                  weatherImageProvider.getImageId(weather.conditionCode) == 0 &&
                  weather.condition.isEmpty() &&
                  (weather.highTemp == 0 || weather.lowTemp == 0))
                // The error carries the localized city name, or arrivalCity when no city was
                // resolved.
                view?.showError(currentDestinationCity?.name ?: currentFlight.arrivalCity)
              else cachedWeather?.let { cachedWeather ->
                view?.showWeather(cachedWeather, getCurrentTempUnit())
              } ?: view?.showError(currentDestinationCity?.name ?: currentFlight.arrivalCity)
            }, {
              view?.showError(currentDestinationCity?.name ?: currentFlight.arrivalCity)
            })
          },
          {
            // Failing to resolve the destination city clears the cached ICAO, so a later emission
            // retries.
            showNoCityError()
          }
      )
    } else {
      cachedWeather?.let { cachedWeather ->
        if (weatherImageProvider.getImageId(cachedWeather.conditionCode) == 0 &&
            cachedWeather.condition.isEmpty() &&
            (cachedWeather.highTemp == 0 || cachedWeather.lowTemp == 0)) {
          // The elvis branch runs only when no view is attached, and there it just resets
          // cachedIcao.
          view?.showError(cachedWeather.city) ?: showNoCityError()
        } else {
          view?.showWeather(cachedWeather, getCurrentTempUnit())
        }
      }
    }
  }

  private fun showNoCityError() {
    cachedIcao = ""
    view?.showError("")
  }

  override fun detachView() {
    view = null
    // clear, unlike dispose, leaves the CompositeDisposable reusable, so present can add a
    // subscription after a reattach.
    disposable.clear()
  }

  interface WeatherView {
    fun showWeather(weather: Weather, tempUnit: WeatherPresenter.TempUnit)
    fun showError(cityName: String)
  }

  /**
   * The configured default unit's name is passed to the store. The returned name is mapped back
   * with valueOf, which throws IllegalArgumentException for an unknown name.
   */
  fun getCurrentTempUnit(): WeatherPresenter.TempUnit = WeatherPresenter.TempUnit.valueOf(
      userDataStore.getTemperatureUnit(appConfiguration.getDefaultWeatherTempUnit().name))
}
